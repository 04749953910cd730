/*
 * Builds a presenter on each get() call: it takes the view and both repositories from their
 * providers, passes them to the constructor, then applies the members injector to the new instance
 * before returning it. create is a static shortcut to the constructor, which stores the four
 * collaborators after assert checks that only run with Java assertions enabled.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransferOrderListPresenter_Factory implements Factory<TransferOrderListPresenter> {
    private final MembersInjector<TransferOrderListPresenter> membersInjector;
    private final Provider<TransferOrderListContract.View> viewProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public TransferOrderListPresenter_Factory(
            MembersInjector<TransferOrderListPresenter> membersInjector,
            Provider<TransferOrderListContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public TransferOrderListPresenter get() {
        // No caching here, so every get() yields a distinct presenter with constructor arguments
        // fetched fresh from the providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TransferOrderListPresenter(
                        viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<TransferOrderListPresenter> create(
            MembersInjector<TransferOrderListPresenter> membersInjector,
            Provider<TransferOrderListContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new TransferOrderListPresenter_Factory(
                membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
    }
}
