/*
 * Supplies OfflineRepository instances from three providers: UserRepository, OfflineApi and SP.
 * Each get call queries every provider once and builds a new repository from the results. The
 * static create method builds a new factory around the same three providers.
 */
package anda.travel.driver.data.offline;

import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineRepository_Factory implements Factory<OfflineRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OfflineApi> offlineApiProvider;

  private final Provider<SP> spProvider;

  /**
   * Each assert only checks when assertions are enabled. Otherwise a null provider is caught only
   * when get calls it, with a NullPointerException.
   */
  public OfflineRepository_Factory(Provider<UserRepository> userRepositoryProvider, Provider<OfflineApi> offlineApiProvider, Provider<SP> spProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert offlineApiProvider != null;
    this.offlineApiProvider = offlineApiProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public OfflineRepository get() {
    // The arguments must keep the constructor's order: user repository, offline API, SP.
    // Reordering them here would not compile, because the three types differ.
    return new OfflineRepository(userRepositoryProvider.get(), offlineApiProvider.get(), spProvider.get());
  }

  public static Factory<OfflineRepository> create(Provider<UserRepository> userRepositoryProvider, Provider<OfflineApi> offlineApiProvider, Provider<SP> spProvider) {
    return new OfflineRepository_Factory(userRepositoryProvider, offlineApiProvider, spProvider);
  }
}
