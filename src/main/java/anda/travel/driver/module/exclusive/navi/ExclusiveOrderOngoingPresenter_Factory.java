/*
 * Builds a presenter on each request from five dependency providers, then passes it through a
 * members injector before returning it. The component creates it through create and hands it to
 * the fragment injector, so every fragment injection calls get and receives a new presenter.
 */
package anda.travel.driver.module.exclusive.navi;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExclusiveOrderOngoingPresenter_Factory implements
    Factory<ExclusiveOrderOngoingPresenter> {
  /**
   * Applied after construction; the component supplies a no-op injector, so the constructor alone
   * sets the presenter's state.
   */
  private final MembersInjector<ExclusiveOrderOngoingPresenter> membersInjector;
  private final Provider<ExclusiveOrderOngoingContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyzeRepository> analyzeRepositoryProvider;
  private final Provider<DutyRepository> dutyRepositoryProvider;

  public ExclusiveOrderOngoingPresenter_Factory(
      MembersInjector<ExclusiveOrderOngoingPresenter> membersInjector,
      Provider<ExclusiveOrderOngoingContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyzeRepository> analyzeRepositoryProvider,
      Provider<DutyRepository> dutyRepositoryProvider) {
    // These asserts only fire when assertions are enabled; without them a null provider is stored
    // and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert analyzeRepositoryProvider != null;
    this.analyzeRepositoryProvider = analyzeRepositoryProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
  }

  @Override
  public ExclusiveOrderOngoingPresenter get() {
    // Each provider's get is called once per presenter, in constructor argument order, so a
    // failing repository provider aborts construction before the members injector runs.
    return MembersInjectors.injectMembers(membersInjector, new ExclusiveOrderOngoingPresenter(
        viewProvider.get(),
        orderRepositoryProvider.get(),
        userRepositoryProvider.get(),
        analyzeRepositoryProvider.get(),
        dutyRepositoryProvider.get()));
  }

  /**
   * Static entry point used by the component; it only forwards to the constructor and performs no
   * caching.
   */
  public static Factory<ExclusiveOrderOngoingPresenter> create(
      MembersInjector<ExclusiveOrderOngoingPresenter> membersInjector,
      Provider<ExclusiveOrderOngoingContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyzeRepository> analyzeRepositoryProvider,
      Provider<DutyRepository> dutyRepositoryProvider) {
    return new ExclusiveOrderOngoingPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, analyzeRepositoryProvider, dutyRepositoryProvider);
  }
}
