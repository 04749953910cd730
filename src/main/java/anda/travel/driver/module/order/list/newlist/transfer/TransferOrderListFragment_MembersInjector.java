/*
 * Fills the fragment's injected presenter field from a presenter provider. injectMembers is the
 * instance path and rejects a null fragment with a NullPointerException, while injectPresenter is
 * a static path that does the same assignment without that check. Each injection calls get() on
 * the provider, so whether fragments share a presenter depends on that provider.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferOrderListFragment_MembersInjector implements MembersInjector<TransferOrderListFragment> {
    private final Provider<TransferOrderListPresenter> presenterProvider;

    public TransferOrderListFragment_MembersInjector(Provider<TransferOrderListPresenter> presenterProvider) {
        // The assert only runs when Java assertions are enabled; otherwise a null provider fails
        // later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TransferOrderListFragment> create(
            Provider<TransferOrderListPresenter> presenterProvider) {
        return new TransferOrderListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TransferOrderListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            TransferOrderListFragment instance, Provider<TransferOrderListPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
