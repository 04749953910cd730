/*
 * Builds an order detail presenter for Dagger each time get is called. It asks its view provider
 * and four repository providers for values and passes them to the presenter's constructor in that
 * fixed order. The members injector then fills any injected fields or methods on the new object.
 * create is a static entry point that only forwards to the constructor.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExclusiveOrderDetailPresenter_Factory implements Factory<ExclusiveOrderDetailPresenter> {
    /**
     * Runs after construction, so anything it injects is not yet available inside the presenter's
     * constructor.
     */
    private final MembersInjector<ExclusiveOrderDetailPresenter> membersInjector;
    private final Provider<ExclusiveOrderDetailContract.View> viewProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AnalyzeRepository> analyzeRepositoryProvider;
    private final Provider<DutyRepository> dutyRepositoryProvider;

    public ExclusiveOrderDetailPresenter_Factory(
            MembersInjector<ExclusiveOrderDetailPresenter> membersInjector,
            Provider<ExclusiveOrderDetailContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AnalyzeRepository> analyzeRepositoryProvider,
            Provider<DutyRepository> dutyRepositoryProvider) {
        // Each assert checks only when Java assertions are enabled; with them off, a null provider
        // is stored and fails at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert analyzeRepositoryProvider != null;
        this.analyzeRepositoryProvider = analyzeRepositoryProvider;
        assert dutyRepositoryProvider != null;
        this.dutyRepositoryProvider = dutyRepositoryProvider;
    }

    @Override
    public ExclusiveOrderDetailPresenter get() {
        // No instance is cached here: two get calls give two presenters, and whether those share a
        // view or repositories depends on what the providers return.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ExclusiveOrderDetailPresenter(
                        viewProvider.get(),
                        orderRepositoryProvider.get(),
                        userRepositoryProvider.get(),
                        analyzeRepositoryProvider.get(),
                        dutyRepositoryProvider.get()));
    }

    /**
     * Does no checks of its own; the constructor's asserts are the only null checks on these
     * arguments.
     */
    public static Factory<ExclusiveOrderDetailPresenter> create(
            MembersInjector<ExclusiveOrderDetailPresenter> membersInjector,
            Provider<ExclusiveOrderDetailContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AnalyzeRepository> analyzeRepositoryProvider,
            Provider<DutyRepository> dutyRepositoryProvider) {
        return new ExclusiveOrderDetailPresenter_Factory(
                membersInjector,
                viewProvider,
                orderRepositoryProvider,
                userRepositoryProvider,
                analyzeRepositoryProvider,
                dutyRepositoryProvider);
    }
}
