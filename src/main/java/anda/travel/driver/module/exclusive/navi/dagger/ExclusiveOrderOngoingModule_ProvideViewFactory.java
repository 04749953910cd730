/*
 * Adapts the module's provideView method to a provider, asking the module again on each get.
 */
package anda.travel.driver.module.exclusive.navi.dagger;

import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExclusiveOrderOngoingModule_ProvideViewFactory implements
    Factory<ExclusiveOrderOngoingContract.View> {
  private final ExclusiveOrderOngoingModule module;

  public ExclusiveOrderOngoingModule_ProvideViewFactory(ExclusiveOrderOngoingModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ExclusiveOrderOngoingContract.View get() {
    // A null view from the module throws NullPointerException with this message, so the presenter
    // is never built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExclusiveOrderOngoingContract.View> create(
      ExclusiveOrderOngoingModule module) {
    return new ExclusiveOrderOngoingModule_ProvideViewFactory(module);
  }
}
