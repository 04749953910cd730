/*
 * Supplies UserRepository instances from four providers: local source, remote source, SP and
 * DriverApi. Each get call queries all four and builds a new repository. Because the
 * UserRepository constructor pushes the stored driver into InfoUtils, every get call repeats that
 * step. The static create method builds a new factory around the same providers.
 */
package anda.travel.driver.data.user;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserLocalSource> localSourceProvider;

  private final Provider<UserRemoteSource> remoteSourceProvider;

  private final Provider<SP> spProvider;

  private final Provider<DriverApi> driverApiProvider;

  public UserRepository_Factory(Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider, Provider<SP> spProvider,
      Provider<DriverApi> driverApiProvider) {
    // Each assert only checks when assertions are enabled. Otherwise a null provider is caught
    // only when get calls it, with a NullPointerException.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
    assert driverApiProvider != null;
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public UserRepository get() {
    // The arguments follow the constructor's order: local source, remote source, SP, DriverApi.
    // Their types differ, so a swap would not compile.
    return new UserRepository(localSourceProvider.get(), remoteSourceProvider.get(),
        spProvider.get(), driverApiProvider.get());
  }

  public static Factory<UserRepository> create(Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider, Provider<SP> spProvider,
      Provider<DriverApi> driverApiProvider) {
    return new UserRepository_Factory(localSourceProvider, remoteSourceProvider, spProvider,
        driverApiProvider);
  }
}
