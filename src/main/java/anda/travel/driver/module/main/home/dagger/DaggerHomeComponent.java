/*
 * Wires the home page's dependencies. The builder must be given a HomeModule and an AppComponent;
 * build checks both and calls initialize once, which creates one provider per dependency. The view
 * provider reads the module, and each repository provider calls the matching AppComponent getter
 * on every get. These providers feed HomePresenter_Factory, whose provider in turn feeds the
 * HomeFragment members injector. inject hands the fragment to that injector.
 */
package anda.travel.driver.module.main.home.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.home.HomeContract;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.main.home.HomeFragment_MembersInjector;
import anda.travel.driver.module.main.home.HomePresenter;
import anda.travel.driver.module.main.home.HomePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the home page: the view comes from the module, the repositories from the app
 * component.
 */
public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<DispatchRepository> dispatchRepositoryProvider;

  private Provider<OfflineRepository> offlineRepositoryProvider;

  private Provider<HomePresenter> presenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = HomeModule_ProvideHomeContractViewFactory.create(builder.homeModule);
    // Each repository provider keeps the builder's AppComponent and asks it again on every get. A
    // null result throws NullPointerException with the given message instead of reaching the
    // presenter.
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
    this.messageRepositoryProvider =
        new Factory<MessageRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MessageRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getMessageRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dispatchRepositoryProvider =
        new Factory<DispatchRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DispatchRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getDispatchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.offlineRepositoryProvider =
        new Factory<OfflineRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OfflineRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getOfflineRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // HomePresenter needs only its constructor, so its members injector is a no-op. The factory is
    // used unscoped, so each presenter request builds a new HomePresenter.
    this.presenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter>noOp(),
            viewProvider,
            userRepositoryProvider,
            orderRepositoryProvider,
            messageRepositoryProvider,
            dispatchRepositoryProvider,
            offlineRepositoryProvider);
    // Created last because it needs presenterProvider, which in turn needs every provider above.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // Delegates to the injector built from presenterProvider, so a presenter is built at this
    // point with the current view and repositories.
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required. A missing one fails here with IllegalStateException naming its
     * class, not later during injection.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null module is rejected at once, so the null check in build only catches a setter that
      // was never called.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
