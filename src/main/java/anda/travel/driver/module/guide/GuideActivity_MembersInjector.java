/*
 * Dagger MembersInjector for GuideActivity: it holds Providers for SP and for the user repository,
 * and each injectMembers call fills both @Inject fields, SP first, from their get() results.
 */
package anda.travel.driver.module.guide;

import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SP> mSPProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public GuideActivity_MembersInjector(Provider<SP> mSPProvider, Provider<UserRepository> mUserRepositoryProvider) {
    // Each assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get().
    assert mSPProvider != null;
    this.mSPProvider = mSPProvider;
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<SP> mSPProvider, Provider<UserRepository> mUserRepositoryProvider) {
    return new GuideActivity_MembersInjector(mSPProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // A null activity is rejected with NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on every call; if the SP provider throws, the user repository field is
    // left unset.
    instance.mSP = mSPProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * These two static setters each fill one field alone and skip the null check, so a null instance
   * fails at the field write.
   */
  public static void injectMSP(GuideActivity instance, Provider<SP> mSPProvider) {
    instance.mSP = mSPProvider.get();
  }

  public static void injectMUserRepository(GuideActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
