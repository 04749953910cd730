/*
 * Fills MainActivity's user repository and preferences fields from their providers. injectMembers
 * checks the activity for null first. The two static helpers each set a single field without that
 * check.
 */
package anda.travel.driver.module.main;

import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  private final Provider<SP> mSPProvider;

  public MainActivity_MembersInjector(Provider<UserRepository> mUserRepositoryProvider, Provider<SP> mSPProvider) {
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
    assert mSPProvider != null;
    this.mSPProvider = mSPProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserRepository> mUserRepositoryProvider, Provider<SP> mSPProvider) {
    return new MainActivity_MembersInjector(mUserRepositoryProvider, mSPProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository provider is read before the preferences one, so if it throws, the preferences
    // field is left untouched.
    instance.mUserRepository = mUserRepositoryProvider.get();
    instance.mSP = mSPProvider.get();
  }

  public static void injectMUserRepository(MainActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static void injectMSP(MainActivity instance, Provider<SP> mSPProvider) {
    instance.mSP = mSPProvider.get();
  }
}
