/*
 * Holds one provider per injected repository field of OneBtnAlarmActivity. On injectMembers it
 * asks each provider for an instance and writes it straight into the activity's package-visible
 * field. The static inject methods set a single field from a given provider, without the null
 * check.
 */
package anda.travel.driver.module.safe;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneBtnAlarmActivity_MembersInjector implements MembersInjector<OneBtnAlarmActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OneBtnAlarmActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider shows
    // up later as an exception in injectMembers.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<OneBtnAlarmActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OneBtnAlarmActivity_MembersInjector(userRepositoryProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(OneBtnAlarmActivity instance) {
    // A null target fails at once with a descriptive message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two activities share a repository depends on
    // the provider, not on this class.
    instance.userRepository = userRepositoryProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectUserRepository(
      OneBtnAlarmActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectOrderRepository(
      OneBtnAlarmActivity instance, Provider<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
