/*
 * A Dagger factory that builds an EditBarcodePresenter from providers for the view, the user
 * repository and the order repository. Each get() call constructs a new presenter and then passes
 * it through the members injector before returning it. The static create method is what the
 * generated component uses to wire this factory in place of direct construction.
 */
package anda.travel.driver.module.scan.editbarcode;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditBarcodePresenter_Factory implements Factory<EditBarcodePresenter> {
  private final MembersInjector<EditBarcodePresenter> membersInjector;

  private final Provider<EditBarcodeContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public EditBarcodePresenter_Factory(
      MembersInjector<EditBarcodePresenter> membersInjector,
      Provider<EditBarcodeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // These asserts check only when assertions are enabled, so a null provider otherwise fails
    // later when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public EditBarcodePresenter get() {
    // Constructor injection runs first, and members injection is applied to the finished instance
    // afterward.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EditBarcodePresenter(
            viewProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get()));
  }

  /**
   * A static factory with the same parameters as the constructor.
   */
  public static Factory<EditBarcodePresenter> create(
      MembersInjector<EditBarcodePresenter> membersInjector,
      Provider<EditBarcodeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new EditBarcodePresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider, orderRepositoryProvider);
  }
}
