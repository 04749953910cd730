/*
 * Fills the presenter field of ExclusiveOrdersFragment from a Provider. injectMembers rejects a
 * null fragment with NullPointerException and then assigns presenterProvider.get(). The static
 * injectPresenter makes the same assignment from a given provider, without the null check. Each
 * call asks the provider again, so whether fragments share a presenter depends on that provider.
 */
package anda.travel.driver.module.exclusive.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExclusiveOrdersFragment_MembersInjector implements MembersInjector<ExclusiveOrdersFragment> {
  private final Provider<ExclusiveOrdersPresenter> presenterProvider;

  public ExclusiveOrdersFragment_MembersInjector(Provider<ExclusiveOrdersPresenter> presenterProvider) {  
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and fails
    // at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExclusiveOrdersFragment> create(Provider<ExclusiveOrdersPresenter> presenterProvider) {
      return new ExclusiveOrdersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExclusiveOrdersFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ExclusiveOrdersFragment instance, Provider<ExclusiveOrdersPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
