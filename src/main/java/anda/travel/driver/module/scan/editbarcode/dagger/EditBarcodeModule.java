package anda.travel.driver.module.scan.editbarcode.dagger;

import anda.travel.driver.module.scan.editbarcode.EditBarcodeContract;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the screen's view so the presenter can be given it through injection.
 */
@Module
public class EditBarcodeModule {

    private EditBarcodeContract.View view;

    /**
     * This view is what the presenter receives. It must not be null, because the provider refuses
     * a null view when asked.
     */
    public EditBarcodeModule(EditBarcodeContract.View view) {
        this.view = view;
    }

    @Provides
    EditBarcodeContract.View provideView() {
        return this.view;
    }
}
