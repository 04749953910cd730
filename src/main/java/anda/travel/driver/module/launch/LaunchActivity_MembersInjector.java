/*
 * Dagger MembersInjector for LaunchActivity: it keeps Providers for SP and for the user
 * repository, and each injectMembers call writes both @Inject fields, SP first, from their get()
 * results.
 */
package anda.travel.driver.module.launch;

import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<SP> mSPProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public LaunchActivity_MembersInjector(Provider<SP> mSPProvider, Provider<UserRepository> mUserRepositoryProvider) {
    // With assertions off, these checks do nothing, and a null provider only fails at its first
    // get().
    assert mSPProvider != null;
    this.mSPProvider = mSPProvider;
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(Provider<SP> mSPProvider, Provider<UserRepository> mUserRepositoryProvider) {
    return new LaunchActivity_MembersInjector(mSPProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // A null activity gets NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SP is fetched before the user repository, so if its provider throws, the second field is
    // never set.
    instance.mSP = mSPProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Each static setter fills one field only and has no null check, so a null instance fails at the
   * field write.
   */
  public static void injectMSP(LaunchActivity instance, Provider<SP> mSPProvider) {
    instance.mSP = mSPProvider.get();
  }

  public static void injectMUserRepository(LaunchActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
