/*
 * Supplies LocationRepository instances through Dagger's Factory interface. Each get call builds a
 * new repository from whatever SP its provider returns at that moment. The static create method
 * wraps a provider in a new factory.
 */
package anda.travel.driver.data.location;

import anda.travel.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<SP> spProvider;

  public LocationRepository_Factory(Provider<SP> spProvider) {
    // The assert only checks when assertions are enabled. Otherwise a null provider shows up
    // later, as a NullPointerException in get.
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public LocationRepository get() {
    return new LocationRepository(spProvider.get());
  }

  public static Factory<LocationRepository> create(Provider<SP> spProvider) {
    return new LocationRepository_Factory(spProvider);
  }
}
