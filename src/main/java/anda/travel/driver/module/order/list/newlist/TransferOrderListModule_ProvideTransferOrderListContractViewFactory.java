/*
 * Adapts TransferOrderListModule.provideView to a Factory so the component can use it as the view
 * provider. Each get calls the module again and rejects a null result.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferOrderListModule_ProvideTransferOrderListContractViewFactory
        implements Factory<TransferOrderListContract.View> {
    private final TransferOrderListModule module;

    public TransferOrderListModule_ProvideTransferOrderListContractViewFactory(
            TransferOrderListModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TransferOrderListContract.View get() {
        // A module built with a null view fails here with NullPointerException when the presenter
        // is created, not later in the presenter.
        return Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component calls this once in initialize and passes the factory on to the presenter
     * factory.
     */
    public static Factory<TransferOrderListContract.View> create(TransferOrderListModule module) {
        return new TransferOrderListModule_ProvideTransferOrderListContractViewFactory(module);
    }
}
