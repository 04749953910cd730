/*
 * Dagger MembersInjector for AMapFragment: it holds one Provider and, on each injectMembers call,
 * fills the fragment's @Inject user repository field from that provider's get().
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapFragment_MembersInjector implements MembersInjector<AMapFragment> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public AMapFragment_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    // With assertions disabled, a null provider is stored without complaint and fails only at the
    // first get().
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<AMapFragment> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new AMapFragment_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(AMapFragment instance) {
    // A null fragment is turned away with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Sets only the user repository field, without the null check, so a null instance fails at the
   * field write.
   */
  public static void injectMUserRepository(AMapFragment instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
