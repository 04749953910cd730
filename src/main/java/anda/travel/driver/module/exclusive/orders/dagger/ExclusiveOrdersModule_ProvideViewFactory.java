/*
 * Adapts ExclusiveOrdersModule.provideView to a Provider, so each get() call returns the view the
 * module holds.
 */
package anda.travel.driver.module.exclusive.orders.dagger;

import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExclusiveOrdersModule_ProvideViewFactory implements Factory<ExclusiveOrdersContract.View> {
  private final ExclusiveOrdersModule module;

  public ExclusiveOrdersModule_ProvideViewFactory(ExclusiveOrdersModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null view is rejected with a NullPointerException carrying this message instead of being
   * passed on to the presenter.
   */
  @Override
  public ExclusiveOrdersContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExclusiveOrdersContract.View> create(ExclusiveOrdersModule module) {
    return new ExclusiveOrdersModule_ProvideViewFactory(module);
  }
}
