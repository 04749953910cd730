/*
 * Dagger factory for CarpoolOrderRepository. Each get call takes one CarpoolOrderApi and one
 * CarpoolOrderApiNew from the providers and passes them, in that order, to the repository's
 * constructor. The factory itself keeps no instance. Any reuse of the one @Singleton repository is
 * not handled in this class.
 */
package anda.travel.driver.data.carpoolOrder;

import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarpoolOrderRepository_Factory implements Factory<CarpoolOrderRepository> {
  private final Provider<CarpoolOrderApi> carpoolOrderApiProvider;

  private final Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider;

  public CarpoolOrderRepository_Factory(Provider<CarpoolOrderApi> carpoolOrderApiProvider, Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider) {
    assert carpoolOrderApiProvider != null;
    this.carpoolOrderApiProvider = carpoolOrderApiProvider;
    assert carpoolOrderApiNewProvider != null;
    this.carpoolOrderApiNewProvider = carpoolOrderApiNewProvider;
  }

  @Override
  public CarpoolOrderRepository get() {
    // Builds a new repository on every call. The argument order must match the constructor: the
    // old API first, then the new one.
    return new CarpoolOrderRepository(carpoolOrderApiProvider.get(), carpoolOrderApiNewProvider.get());
  }

  public static Factory<CarpoolOrderRepository> create(Provider<CarpoolOrderApi> carpoolOrderApiProvider, Provider<CarpoolOrderApiNew> carpoolOrderApiNewProvider) {
    return new CarpoolOrderRepository_Factory(carpoolOrderApiProvider, carpoolOrderApiNewProvider);
  }
}
