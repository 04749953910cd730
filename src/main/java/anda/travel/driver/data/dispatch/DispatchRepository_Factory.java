/*
 * Dagger factory for DispatchRepository. Each get takes a UserRepository and an OrderRepository
 * from the providers and constructs a new repository with them. create is a static wrapper around
 * the constructor.
 */
package anda.travel.driver.data.dispatch;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DispatchRepository_Factory implements Factory<DispatchRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public DispatchRepository_Factory(Provider<UserRepository> userRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public DispatchRepository get() {
    // Every call returns a new DispatchRepository whose stored dispatch starts as null. A dispatch
    // saved on one instance is therefore not visible through another instance.
    return new DispatchRepository(userRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  public static Factory<DispatchRepository> create(Provider<UserRepository> userRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
    return new DispatchRepository_Factory(userRepositoryProvider, orderRepositoryProvider);
  }
}
