/*
 * Sets ReportActivity's repository field from a provider. The constructor or create keeps the
 * provider, and injectMembers writes a fresh get() into the activity each time it runs; the static
 * injectMUserRepository does the same for a given provider.
 */
package anda.travel.driver.module.report;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<UserRepository> mUserRepositoryProvider;

  public ReportActivity_MembersInjector(Provider<UserRepository> mUserRepositoryProvider) {
    assert mUserRepositoryProvider != null;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<UserRepository> mUserRepositoryProvider) {
    return new ReportActivity_MembersInjector(mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    // A null activity fails at once with a clear message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  public static void injectMUserRepository(ReportActivity instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
