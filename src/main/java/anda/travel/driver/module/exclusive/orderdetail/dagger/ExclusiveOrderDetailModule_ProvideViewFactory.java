/*
 * Adapts the module's provideView into a Factory for the component. Each get call asks the module
 * again and throws a NullPointerException if it returns null.
 */
package anda.travel.driver.module.exclusive.orderdetail.dagger;

import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExclusiveOrderDetailModule_ProvideViewFactory implements Factory<ExclusiveOrderDetailContract.View> {
  private final ExclusiveOrderDetailModule module;

  public ExclusiveOrderDetailModule_ProvideViewFactory(ExclusiveOrderDetailModule module) {
    // Only checked with assertions enabled; the component builder has already rejected a null
    // module.
    assert module != null;
    this.module = module;
  }

  @Override
  public ExclusiveOrderDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize to obtain the view provider.
   */
  public static Factory<ExclusiveOrderDetailContract.View> create(ExclusiveOrderDetailModule module) {
    return new ExclusiveOrderDetailModule_ProvideViewFactory(module);
  }
}
