/*
 * Wires the dependency graph for the ongoing-order fragment. The view comes from the module, the
 * four repositories are pulled from the application component on demand, and those providers feed
 * a presenter factory whose result is injected into the fragment. A Builder collects the module
 * and application component and refuses to build without either, and the constructor builds every
 * provider once in initialize. No provider here caches its value, so each inject call builds a
 * fresh presenter.
 */
package anda.travel.driver.module.exclusive.navi.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingContract;
import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingFragment;
import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingFragment_MembersInjector;
import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingPresenter;
import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExclusiveOrderOngoingComponent implements ExclusiveOrderOngoingComponent {
  private Provider<ExclusiveOrderOngoingContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AnalyzeRepository> analyzeRepositoryProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<ExclusiveOrderOngoingPresenter> presenterProvider;

  private MembersInjector<ExclusiveOrderOngoingFragment> fragmentInjector;

  /**
   * Private so instances only come from Builder.build, which has already checked both inputs.
   */
  private DaggerExclusiveOrderOngoingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the repository and view providers must exist before the presenter factory,
    // and that factory before the fragment injector, because create stores whatever reference it
    // receives at that moment.
    this.viewProvider =
        ExclusiveOrderOngoingModule_ProvideViewFactory.create(builder.module);

    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The application component is copied into the anonymous factory, so later builder
          // changes cannot affect it; the repository itself is fetched afresh from it on every
          // get.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // A null repository from the application component throws NullPointerException with
            // this message instead of reaching the presenter.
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

    this.analyzeRepositoryProvider =
        new Factory<AnalyzeRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalyzeRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAnalyzeRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getDutyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterProvider =
        ExclusiveOrderOngoingPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            analyzeRepositoryProvider,
            dutyRepositoryProvider);

    this.fragmentInjector =
        ExclusiveOrderOngoingFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ExclusiveOrderOngoingFragment fragment) {
    // Each call replaces the fragment's presenter with a newly built one.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ExclusiveOrderOngoingModule module;

    private AppComponent appComponent;

    private Builder() {}

    public ExclusiveOrderOngoingComponent build() {
      // Both checks run at build time, so a missing setter call fails here rather than when a
      // provider is first used.
      if (module == null) {
        throw new IllegalStateException(
            ExclusiveOrderOngoingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExclusiveOrderOngoingComponent(this);
    }

    public Builder module(ExclusiveOrderOngoingModule module) {
      // Null arguments are rejected at once with NullPointerException, so build only sees null for
      // a setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
