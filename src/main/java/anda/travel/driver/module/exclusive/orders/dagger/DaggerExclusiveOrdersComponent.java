/*
 * Assembles the exclusive-orders object graph. A builder takes the module holding the view and the
 * app-wide component. initialize then wires providers for the view and both repositories into a
 * presenter provider, which feeds the injector that fills the fragment. Providers must be created
 * in this order because each one is passed to the next. inject is the only entry point the
 * fragment uses.
 */
package anda.travel.driver.module.exclusive.orders.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersContract;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersFragment;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersFragment_MembersInjector;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersPresenter;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExclusiveOrdersComponent implements ExclusiveOrdersComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<ExclusiveOrdersContract.View> viewProvider;

  private Provider<ExclusiveOrdersPresenter> presenterProvider;

  private MembersInjector<ExclusiveOrdersFragment> fragmentMembersInjector;

  private DaggerExclusiveOrdersComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.viewProvider =
        ExclusiveOrdersModule_ProvideViewFactory.create(builder.module);

    // Each get() asks the app component afresh for the repository. If it returns null, get()
    // throws a NullPointerException with this message.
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

    // The no-op members injector means the presenter gets no field injection; everything it needs
    // arrives through these three providers.
    this.presenterProvider =
        ExclusiveOrdersPresenter_Factory.create(
            MembersInjectors.<ExclusiveOrdersPresenter>noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    this.fragmentMembersInjector =
        ExclusiveOrdersFragment_MembersInjector.create(presenterProvider);
  }

  /**
   * Sets the fragment's injected members from the presenter provider; call it before the fragment
   * uses its presenter.
   */
  @Override
  public void inject(ExclusiveOrdersFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ExclusiveOrdersModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both module and appComponent are required: building without either throws
     * IllegalStateException naming the missing type, and the setters reject null at once.
     */
    public ExclusiveOrdersComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            ExclusiveOrdersModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExclusiveOrdersComponent(this);
    }

    public Builder module(ExclusiveOrdersModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
