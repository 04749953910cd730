/*
 * Supplies OrderRepository instances from a provider for the local order source and a provider for
 * the remote one. Each get call queries both providers and builds a new repository, holding
 * nothing between calls. The static create method builds a new factory around the same two
 * providers.
 */
package anda.travel.driver.data.order;

import anda.travel.driver.data.order.local.OrderLocalSource;
import anda.travel.driver.data.order.remote.OrderRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderLocalSource> localSourceProvider;

  private final Provider<OrderRemoteSource> remoteSourceProvider;

  /**
   * The asserts only check when assertions are enabled. Otherwise a null provider fails later, as
   * a NullPointerException in get.
   */
  public OrderRepository_Factory(Provider<OrderLocalSource> localSourceProvider,
      Provider<OrderRemoteSource> remoteSourceProvider) {
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public OrderRepository get() {
    // Local source first, remote second, as the constructor declares. The two types differ, so a
    // swap would not compile.
    return new OrderRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Factory<OrderRepository> create(Provider<OrderLocalSource> localSourceProvider,
      Provider<OrderRemoteSource> remoteSourceProvider) {
    return new OrderRepository_Factory(localSourceProvider, remoteSourceProvider);
  }
}
