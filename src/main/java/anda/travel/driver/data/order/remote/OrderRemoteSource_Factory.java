/*
 * Supplies OrderRemoteSource instances from an OrderApi provider and a UserRepository provider.
 * Each get call queries both providers and builds a new source, keeping nothing between calls. The
 * static create method wraps the same two providers in a new factory.
 */
package anda.travel.driver.data.order.remote;

import anda.travel.driver.api.OrderApi;
import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRemoteSource_Factory implements Factory<OrderRemoteSource> {
  private final Provider<OrderApi> orderApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderRemoteSource_Factory(Provider<OrderApi> orderApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The asserts only check when assertions are enabled. Otherwise a null provider fails later,
    // in get, with a NullPointerException.
    assert orderApiProvider != null;
    this.orderApiProvider = orderApiProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderRemoteSource get() {
    // The order API comes first and the user repository second, matching the constructor.
    return new OrderRemoteSource(orderApiProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<OrderRemoteSource> create(Provider<OrderApi> orderApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderRemoteSource_Factory(orderApiProvider, userRepositoryProvider);
  }
}
