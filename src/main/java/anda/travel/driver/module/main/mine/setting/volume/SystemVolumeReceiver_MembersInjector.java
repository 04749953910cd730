/*
 * Sets the injected user repository field of SystemVolumeReceiver from a provider. This happens
 * either on an instance through injectMembers or through the static helper, and the provider is
 * called on every injection, so repeated calls assign again.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemVolumeReceiver_MembersInjector implements MembersInjector<SystemVolumeReceiver> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public SystemVolumeReceiver_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<SystemVolumeReceiver> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new SystemVolumeReceiver_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(SystemVolumeReceiver instance) {
    // A null receiver fails here with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check. A null instance fails with NullPointerException
   * only when the field is set, after the provider has already been called.
   */
  public static void injectMUserRepository(SystemVolumeReceiver instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
