/*
 * Builds HomePresenter instances for dependency injection. create wraps one provider per
 * constructor argument. Each get call asks every provider for its value at that moment, passes the
 * values to the HomePresenter constructor in the same order, then runs the members injector on the
 * new object. Nothing is cached here, so each get returns a new presenter.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {

  /**
   * Applied after construction. DaggerHomeComponent passes a no-op injector, so nothing is
   * injected beyond the constructor.
   */
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<HomeContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector, Provider<HomeContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<MessageRepository> messageRepositoryProvider, Provider<DispatchRepository> dispatchRepositoryProvider, Provider<OfflineRepository> offlineRepositoryProvider) {
    // The asserts check only when Java assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
    assert offlineRepositoryProvider != null;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // The provider order must match the HomePresenter constructor: view, then the user, order,
    // message, dispatch and offline repositories.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            orderRepositoryProvider.get(),
            messageRepositoryProvider.get(),
            dispatchRepositoryProvider.get(),
            offlineRepositoryProvider.get()));
  }

  /**
   * Static entry point used by DaggerHomeComponent; it only calls the constructor.
   */
  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<HomeContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<MessageRepository> messageRepositoryProvider, Provider<DispatchRepository> dispatchRepositoryProvider, Provider<OfflineRepository> offlineRepositoryProvider) {
    return new HomePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider, orderRepositoryProvider, messageRepositoryProvider, dispatchRepositoryProvider, offlineRepositoryProvider);
  }
}
