/*
 * Wires the barcode-editing screen. The builder takes an EditBarcodeModule holding the view and
 * the AppComponent, and build() refuses to go on unless both are set. The constructor then chains
 * the providers once: the view comes from the module, and the user and order repositories come
 * from AppComponent getters. Those three feed the presenter factory, which feeds the activity
 * injector, so inject() hands the activity a presenter built from them.
 */
package anda.travel.driver.module.scan.editbarcode.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.scan.editbarcode.EditBarcodeActivity;
import anda.travel.driver.module.scan.editbarcode.EditBarcodeActivity_MembersInjector;
import anda.travel.driver.module.scan.editbarcode.EditBarcodeContract;
import anda.travel.driver.module.scan.editbarcode.EditBarcodePresenter;
import anda.travel.driver.module.scan.editbarcode.EditBarcodePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component built from a module supplying the view and an AppComponent supplying the user and
 * order repositories.
 */
public final class DaggerEditBarcodeComponent implements EditBarcodeComponent {
  private Provider<EditBarcodeContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<EditBarcodePresenter> presenterProvider;

  private MembersInjector<EditBarcodeActivity> activityMembersInjector;

  private DaggerEditBarcodeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it. The presenter provider
   * needs the view and repository providers set first, and the activity injector needs the
   * presenter provider.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = EditBarcodeModule_ProvideViewFactory.create(builder.editBarcodeModule);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is read once into the anonymous factory. Every get() then asks it
          // again, and a null answer becomes a NullPointerException with the message below.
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

    // The noOp injector means the presenter gets no field injection after construction. Its
    // dependencies come only through the three providers passed as arguments.
    this.presenterProvider =
        EditBarcodePresenter_Factory.create(
            MembersInjectors.<EditBarcodePresenter>noOp(),
            viewProvider,
            userRepositoryProvider,
            orderRepositoryProvider);

    this.activityMembersInjector = EditBarcodeActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(EditBarcodeActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EditBarcodeModule editBarcodeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required: a missing one fails here with an IllegalStateException naming its
     * class, rather than later inside initialize.
     */
    public EditBarcodeComponent build() {
      if (editBarcodeModule == null) {
        throw new IllegalStateException(
            EditBarcodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditBarcodeComponent(this);
    }

    public Builder editBarcodeModule(EditBarcodeModule editBarcodeModule) {
      this.editBarcodeModule = Preconditions.checkNotNull(editBarcodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
