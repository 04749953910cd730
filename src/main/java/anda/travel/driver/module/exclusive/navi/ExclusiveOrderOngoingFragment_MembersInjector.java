/*
 * Fills the fragment's presenter field from a presenter provider, either through an injector
 * instance built once per component or through a static helper for a single injection.
 */
package anda.travel.driver.module.exclusive.navi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExclusiveOrderOngoingFragment_MembersInjector implements
    MembersInjector<ExclusiveOrderOngoingFragment> {
  private final Provider<ExclusiveOrderOngoingPresenter> presenterProvider;

  public ExclusiveOrderOngoingFragment_MembersInjector(
      Provider<ExclusiveOrderOngoingPresenter> presenterProvider) {
    // Only checked when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExclusiveOrderOngoingFragment> create(
      Provider<ExclusiveOrderOngoingPresenter> presenterProvider) {
    return new ExclusiveOrderOngoingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExclusiveOrderOngoingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so the presenter is whatever the provider yields that time;
    // with the component's factory that is a newly built presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ExclusiveOrderOngoingFragment instance,
      Provider<ExclusiveOrderOngoingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
