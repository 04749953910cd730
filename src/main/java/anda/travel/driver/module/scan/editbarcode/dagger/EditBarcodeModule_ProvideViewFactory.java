/*
 * Supplies the screen's view to the presenter factory by asking the module on each get(); the
 * module returns the view it was built with.
 */
package anda.travel.driver.module.scan.editbarcode.dagger;

import anda.travel.driver.module.scan.editbarcode.EditBarcodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditBarcodeModule_ProvideViewFactory implements Factory<EditBarcodeContract.View> {
  private final EditBarcodeModule module;

  public EditBarcodeModule_ProvideViewFactory(EditBarcodeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditBarcodeContract.View get() {
    // A module built with a null view throws here on the first get(), so no presenter is made with
    // a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditBarcodeContract.View> create(EditBarcodeModule module) {
    return new EditBarcodeModule_ProvideViewFactory(module);
  }
}
