/*
 * Builds the injector that gives the statistics activity its presenter. The Builder needs both the
 * module and the AppComponent; build fails with IllegalStateException naming the first one
 * missing, checking the module first. initialize then wires the providers in dependency order: the
 * two repository providers delegate to AppComponent, the view provider reads the module, the
 * presenter factory combines those three, and the activity injector uses the presenter factory.
 * inject simply runs that activity injector. None of the providers caches its value, so every
 * injection builds a new presenter and asks AppComponent for the repositories again.
 */
package anda.travel.driver.module.main.mine.statisticalynt.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntActivity;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntActivity_MembersInjector;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntContract;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntPresenter;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssessmentStatisticalYntComponent implements AssessmentStatisticalYntComponent {
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<AssessmentStatisticalYntContract.View> viewProvider;

    private Provider<AssessmentStatisticalYntPresenter> presenterProvider;

    private MembersInjector<AssessmentStatisticalYntActivity> membersInjector;

    private DaggerAssessmentStatisticalYntComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    // The AppComponent is captured when the component is built, so every get asks
                    // that same component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        // A null repository from AppComponent fails here with a clear message, not
                        // later in the presenter.
                        return Preconditions.checkNotNull(
                                appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.orderRepositoryProvider =
                new Factory<OrderRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public OrderRepository get() {
                        // Same null check as for the user repository.
                        return Preconditions.checkNotNull(
                                appComponent.getOrderRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The view comes from the module given to the builder, the activity itself in this screen.
        this.viewProvider =
                AssessmentStatisticalYntModule_ProvideAssessmentStatisticalYntContractViewFactory
                        .create(builder.module);

        this.presenterProvider =
                AssessmentStatisticalYntPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        orderRepositoryProvider,
                        viewProvider);

        // Built last because it depends on the presenter provider set just above.
        this.membersInjector =
                AssessmentStatisticalYntActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(AssessmentStatisticalYntActivity activity) {
        // Calling this twice sets a second, newly built presenter on the activity.
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private AssessmentStatisticalYntModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public AssessmentStatisticalYntComponent build() {
            // The module is checked before AppComponent, so when both are missing the module's
            // error is the one thrown.
            if (module == null) {
                throw new IllegalStateException(
                        AssessmentStatisticalYntModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAssessmentStatisticalYntComponent(this);
        }

        public Builder setModule(AssessmentStatisticalYntModule module) {
            // A null module is rejected at once, not only later when build runs.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Likewise rejects a null AppComponent immediately.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
