/*
 * Supplies UserRemoteSource instances from DriverApi, RootApi and Context providers. Each get call
 * queries all three and builds a new source, keeping nothing between calls. The static create
 * method wraps the same providers in a new factory.
 */
package anda.travel.driver.data.user.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.RootApi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<RootApi> rootApiProvider;

  private final Provider<Context> contextProvider;

  public UserRemoteSource_Factory(Provider<DriverApi> driverApiProvider,
      Provider<RootApi> rootApiProvider, Provider<Context> contextProvider) {
    // The asserts only check when assertions are enabled. Otherwise a null provider fails later,
    // in get, with a NullPointerException.
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
    assert rootApiProvider != null;
    this.rootApiProvider = rootApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRemoteSource get() {
    // The arguments follow the constructor's order: driver API, root API, context.
    return new UserRemoteSource(driverApiProvider.get(), rootApiProvider.get(), contextProvider.get());
  }

  public static Factory<UserRemoteSource> create(Provider<DriverApi> driverApiProvider,
      Provider<RootApi> rootApiProvider, Provider<Context> contextProvider) {
    return new UserRemoteSource_Factory(driverApiProvider, rootApiProvider, contextProvider);
  }
}
