/*
 * Dagger factory that builds DutyRemoteSource from two injected providers. create wraps the
 * providers, and each get call asks both providers for an instance and passes them to a new
 * DutyRemoteSource.
 */
package anda.travel.driver.data.duty.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyRemoteSource_Factory implements Factory<DutyRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DutyRemoteSource_Factory(Provider<DriverApi> driverApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.driverApiProvider = driverApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Nothing is cached here, so every call yields a distinct DutyRemoteSource; whether its
   * collaborators are shared depends on what the providers return.
   */
  @Override
  public DutyRemoteSource get() {
    return new DutyRemoteSource(driverApiProvider.get(), userRepositoryProvider.get());
  }

  public static Factory<DutyRemoteSource> create(Provider<DriverApi> driverApiProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DutyRemoteSource_Factory(driverApiProvider, userRepositoryProvider);
  }
}
