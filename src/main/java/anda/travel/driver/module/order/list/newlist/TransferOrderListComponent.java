/*
 * Declares the fragment-scoped injector for the transfer order list. It takes the view from
 * TransferOrderListModule and the repositories from AppComponent, and
 * DaggerTransferOrderListComponent implements it.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListFragment;

import dagger.Component;

@FragmentScope
@Component(modules = TransferOrderListModule.class, dependencies = AppComponent.class)
public interface TransferOrderListComponent {
    void inject(TransferOrderListFragment transferListFragment);
}
