/*
 * A Dagger members injector that fills the activity's @Inject presenter field from a provider. The
 * component uses it to inject the activity, and each injection takes a fresh get() from the
 * provider.
 */
package anda.travel.driver.module.scan.editbarcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBarcodeActivity_MembersInjector implements MembersInjector<EditBarcodeActivity> {
    private final Provider<EditBarcodePresenter> presenterProvider;

    public EditBarcodeActivity_MembersInjector(Provider<EditBarcodePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * A static factory, equivalent to calling the constructor.
     */
    public static MembersInjector<EditBarcodeActivity> create(Provider<EditBarcodePresenter> presenterProvider) {
        return new EditBarcodeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EditBarcodeActivity instance) {
        // Injecting into a null activity throws instead of failing later on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * A static variant for a single field that performs no null check on the instance.
     */
    public static void injectPresenter(EditBarcodeActivity instance, Provider<EditBarcodePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
