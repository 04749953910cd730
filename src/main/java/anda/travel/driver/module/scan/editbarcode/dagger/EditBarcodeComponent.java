/*
 * Declares, under FragmentScope, the component that injects EditBarcodeActivity, taking the view
 * from EditBarcodeModule and shared repositories from AppComponent.
 */
package anda.travel.driver.module.scan.editbarcode.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.scan.editbarcode.EditBarcodeActivity;

import dagger.Component;

@FragmentScope
@Component(modules = EditBarcodeModule.class, dependencies = AppComponent.class)
public interface EditBarcodeComponent {
    void inject(EditBarcodeActivity activity);
}
