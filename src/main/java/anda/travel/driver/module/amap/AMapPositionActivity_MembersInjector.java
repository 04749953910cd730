/*
 * Dagger MembersInjector for AMapPositionActivity: it keeps one Provider and, on each
 * injectMembers call, writes that provider's get() result into the activity's @Inject user
 * repository field.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapPositionActivity_MembersInjector implements MembersInjector<AMapPositionActivity> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public AMapPositionActivity_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // and fails at its first get().
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<AMapPositionActivity> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new AMapPositionActivity_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(AMapPositionActivity instance) {
    // A null activity is rejected with NullPointerException before any value is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Static setter for the user repository field alone; with no null check, a null instance fails
   * at the field write.
   */
  public static void injectMUserRepository(AMapPositionActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
