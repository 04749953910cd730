/*
 * Dagger factory that builds AnalyzeRepository from a DriverApi provider and an SP provider. Each
 * get call takes values from both providers and constructs a new repository, and it keeps no
 * instance between calls. The static create method just wraps the constructor.
 */
package anda.travel.driver.data.analyze;

import anda.travel.driver.api.DriverApi;
import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyzeRepository_Factory implements Factory<AnalyzeRepository> {
  private final Provider<DriverApi> driverApiProvider;
  private final Provider<SP> spProvider;

  public AnalyzeRepository_Factory(Provider<DriverApi> driverApiProvider, Provider<SP> spProvider) {
      this.driverApiProvider = driverApiProvider;
      this.spProvider = spProvider;
  }

  @Override
  public AnalyzeRepository get() {
    return new AnalyzeRepository(driverApiProvider.get(), spProvider.get());
  }

    public static Factory<AnalyzeRepository> create(Provider<DriverApi> driverApiProvider, Provider<SP> spProvider) {
      return new AnalyzeRepository_Factory (driverApiProvider, spProvider);
    }
}
