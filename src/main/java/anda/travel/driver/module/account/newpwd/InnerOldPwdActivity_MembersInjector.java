/*
 * Dagger MembersInjector for InnerOldPwdActivity: it keeps one Provider and, on every
 * injectMembers call, writes that provider's get() result into the activity's @Inject user
 * repository field.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InnerOldPwdActivity_MembersInjector implements MembersInjector<InnerOldPwdActivity> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public InnerOldPwdActivity_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is kept and
    // fails later, at the first get().
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<InnerOldPwdActivity> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new InnerOldPwdActivity_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(InnerOldPwdActivity instance) {
    // A null activity gets NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Sets only the user repository field and has no null check, so a null instance fails at the
   * field write.
   */
  public static void injectMUserRepository(InnerOldPwdActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
