/*
 * Sets the injected user repository field of AboutActivity from a provider. This happens either on
 * an instance through injectMembers or through the static helper, and the provider is called on
 * each injection.
 */
package anda.travel.driver.module.main.mine.setting.about;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public AboutActivity_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new AboutActivity_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null instance fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check. A null instance fails with NullPointerException
   * only when the field is set, after the provider has already been called.
   */
  public static void injectMUserRepository(AboutActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
