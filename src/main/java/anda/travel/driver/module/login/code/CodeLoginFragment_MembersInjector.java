/*
 * Dagger MembersInjector for CodeLoginFragment that fills its presenter field by calling get() on
 * the given Provider each time it injects.
 */
package anda.travel.driver.module.login.code;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeLoginFragment_MembersInjector implements MembersInjector<CodeLoginFragment> {
  private final Provider<CodeLoginPresenter> presenterProvider;

  public CodeLoginFragment_MembersInjector(Provider<CodeLoginPresenter> presenterProvider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later on get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CodeLoginFragment> create(
      Provider<CodeLoginPresenter> presenterProvider) {
    return new CodeLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CodeLoginFragment instance) {
    // A null fragment fails with NullPointerException before the provider is used; the static
    // injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CodeLoginFragment instance, Provider<CodeLoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
