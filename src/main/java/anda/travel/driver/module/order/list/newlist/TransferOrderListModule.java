/*
 * Supplies the transfer list's view to the injection graph. Each provideView call returns the view
 * given to the constructor, unchanged.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListContract;

import dagger.Module;
import dagger.Provides;

@Module
public class TransferOrderListModule {

    private TransferOrderListContract.View view;

    public TransferOrderListModule(TransferOrderListContract.View view) {
        this.view = view;
    }

    @Provides
    TransferOrderListContract.View provideView() {
        return view;
    }
}
