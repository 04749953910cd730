/*
 * Wires the transfer order list screen's dependencies. The builder insists on both a
 * TransferOrderListModule and an AppComponent before it creates the component. initialize then
 * chains providers: the view comes from the module, the order and user repositories come from the
 * app component on each get, and all three feed the presenter factory. The fragment's members
 * injector takes that presenter provider, and inject passes a fragment to it, so the fragment's
 * presenter field is filled through the whole chain.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListContract;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListFragment;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListFragment_MembersInjector;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListPresenter;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTransferOrderListComponent implements TransferOrderListComponent {
    private Provider<TransferOrderListContract.View> provideTransferOrderListContractViewProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<TransferOrderListPresenter> transferOrderListPresenterProvider;

    private MembersInjector<TransferOrderListFragment> transferOrderListFragmentMembersInjector;

    /**
     * Private, so an instance exists only through Builder.build, after both inputs have been
     * checked.
     */
    private DaggerTransferOrderListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.provideTransferOrderListContractViewProvider =
                TransferOrderListModule_ProvideTransferOrderListContractViewFactory.create(builder.module);

        // Each get asks the app component captured at build time for the repository and throws
        // NullPointerException with the given message if it returns null.
        this.orderRepositoryProvider =
                new Factory<OrderRepository>() {

                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public OrderRepository get() {
                        return Preconditions.checkNotNull(
                                appComponent.getOrderRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.userRepositoryProvider =
                new Factory<UserRepository>() {

                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The view and repository providers must already be assigned here, because the factory
        // keeps the references passed now. Moving this above them would hand it nulls. The no-op
        // members injector means the presenter gets nothing beyond its constructor arguments.
        this.transferOrderListPresenterProvider =
                TransferOrderListPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        provideTransferOrderListContractViewProvider,
                        orderRepositoryProvider,
                        userRepositoryProvider);

        // Built last, since it needs the finished presenter provider.
        this.transferOrderListFragmentMembersInjector =
                TransferOrderListFragment_MembersInjector.create(transferOrderListPresenterProvider);
    }

    @Override
    public void inject(TransferOrderListFragment transferListFragment) {
        transferOrderListFragmentMembersInjector.injectMembers(transferListFragment);
    }

    public static final class Builder {
        private TransferOrderListModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing class when a setter was never called.
         * The setters reject null themselves, so these checks only catch omission.
         */
        public TransferOrderListComponent build() {
            if (module == null) {
                throw new IllegalStateException(TransferOrderListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTransferOrderListComponent(this);
        }

        public Builder transferOrderListModule(TransferOrderListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
