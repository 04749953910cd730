/*
 * Wires the dependency graph for the exclusive order detail screen. The Builder needs both an
 * ExclusiveOrderDetailModule and an AppComponent before build succeeds. initialize then creates
 * providers in dependency order: the view from the module, four repositories pulled from
 * AppComponent, then the presenter factory built from those, and last the fragment members
 * injector that uses the presenter provider. inject hands a fragment to that injector so it
 * receives its presenter.
 */
package anda.travel.driver.module.exclusive.orderdetail.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailContract;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailFragment;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailFragment_MembersInjector;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailPresenter;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExclusiveOrderDetailComponent implements ExclusiveOrderDetailComponent {
  private Provider<ExclusiveOrderDetailContract.View> viewProvider;
  private Provider<OrderRepository> orderRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<AnalyzeRepository> analyzeRepositoryProvider;
  private Provider<DutyRepository> dutyRepositoryProvider;
  private Provider<ExclusiveOrderDetailPresenter> presenterProvider;
  private MembersInjector<ExclusiveOrderDetailFragment> exclusiveOrderDetailFragmentMembersInjector;

  private DaggerExclusiveOrderDetailComponent(Builder builder) {
    // Only checked when assertions are enabled; build has already rejected a missing module or
    // AppComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Order matters: the presenter provider needs these five providers, and the members injector
    // needs the presenter provider, so each must be assigned before it is read.
    this.viewProvider = ExclusiveOrderDetailModule_ProvideViewFactory.create(builder.module);
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The AppComponent is captured once here; the repository itself is fetched from it on
          // every get call, not cached by this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // A null repository from AppComponent fails here with a NullPointerException carrying
            // this message.
            return Preconditions.checkNotNull(
                appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.analyzeRepositoryProvider =
        new Factory<AnalyzeRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalyzeRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAnalyzeRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getDutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterProvider =
        ExclusiveOrderDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            analyzeRepositoryProvider,
            dutyRepositoryProvider);
    this.exclusiveOrderDetailFragmentMembersInjector =
        ExclusiveOrderDetailFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ExclusiveOrderDetailFragment fragment) {
    // Sets the fragment's injected fields using the providers built in initialize.
    exclusiveOrderDetailFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ExclusiveOrderDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    public ExclusiveOrderDetailComponent build() {
      // Both checks fail fast with an IllegalStateException naming the missing dependency instead
      // of failing later in initialize.
      if (module == null) {
        throw new IllegalStateException(ExclusiveOrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExclusiveOrderDetailComponent(this);
    }

    public Builder module(ExclusiveOrderDetailModule module) {
      // A null module is rejected here rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
