/*
 * Builds ExclusiveOrdersPresenter for Dagger. Each get() pulls a view, an order repository and a
 * user repository from their providers, calls the injecting constructor, and passes the new
 * instance through membersInjector before returning it. create is a static shorthand for the
 * constructor. Every get() returns a new presenter.
 */
package anda.travel.driver.module.exclusive.orders;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExclusiveOrdersPresenter_Factory implements Factory<ExclusiveOrdersPresenter> {
  private final MembersInjector<ExclusiveOrdersPresenter> membersInjector;

  private final Provider<ExclusiveOrdersContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ExclusiveOrdersPresenter_Factory(
      MembersInjector<ExclusiveOrdersPresenter> membersInjector,
      Provider<ExclusiveOrdersContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider fails when get
    // calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ExclusiveOrdersPresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ExclusiveOrdersPresenter(
            viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ExclusiveOrdersPresenter> create(
      MembersInjector<ExclusiveOrdersPresenter> membersInjector,
      Provider<ExclusiveOrdersContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExclusiveOrdersPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
