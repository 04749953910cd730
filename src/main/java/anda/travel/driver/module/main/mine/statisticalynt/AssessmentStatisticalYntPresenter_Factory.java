/*
 * Builds a presenter when asked. get creates a new presenter from one value of each of the three
 * providers, in the order user repository, order repository, view, then hands the instance to the
 * members injector before returning it. The static create method only wraps the constructor. The
 * component passes a no-op members injector, so the presenter it receives is exactly the
 * constructed one.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssessmentStatisticalYntPresenter_Factory implements Factory<AssessmentStatisticalYntPresenter> {
    private final MembersInjector<AssessmentStatisticalYntPresenter> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<AssessmentStatisticalYntContract.View> viewProvider;

    public AssessmentStatisticalYntPresenter_Factory(
            MembersInjector<AssessmentStatisticalYntPresenter> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<AssessmentStatisticalYntContract.View> viewProvider) {
        // These checks run only with Java assertions enabled; otherwise a null provider fails
        // later, on the first call to get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public AssessmentStatisticalYntPresenter get() {
        // There is no caching here: every call builds a fresh presenter and asks each provider for
        // a new value.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AssessmentStatisticalYntPresenter(
                        userRepositoryProvider.get(), orderRepositoryProvider.get(), viewProvider.get()));
    }

    /**
     * The component uses this entry point to wire the factory into its provider graph.
     */
    public static Factory<AssessmentStatisticalYntPresenter> create(
            MembersInjector<AssessmentStatisticalYntPresenter> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<AssessmentStatisticalYntContract.View> viewProvider) {
        return new AssessmentStatisticalYntPresenter_Factory(
                membersInjector, userRepositoryProvider, orderRepositoryProvider, viewProvider);
    }
}
