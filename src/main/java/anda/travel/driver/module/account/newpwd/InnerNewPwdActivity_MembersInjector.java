/*
 * Dagger MembersInjector for InnerNewPwdActivity: it keeps one Provider and, on each injectMembers
 * call, puts that provider's get() result into the activity's @Inject user repository field.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InnerNewPwdActivity_MembersInjector implements MembersInjector<InnerNewPwdActivity> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public InnerNewPwdActivity_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    // With assertions off, a null provider passes this check and is stored; it then fails at the
    // first get() instead.
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<InnerNewPwdActivity> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new InnerNewPwdActivity_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(InnerNewPwdActivity instance) {
    // Rejects a null activity with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Static setter for just the user repository field; it has no null check, so a null instance
   * fails when the field is written.
   */
  public static void injectMUserRepository(InnerNewPwdActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
