/*
 * Builds a new LoginPresenter on each get(). It pulls the view and the user, dispatch and duty
 * repositories from their providers, passes them to the constructor in that order, then runs the
 * members injector over the new instance before returning it. Nothing is cached, so two calls give
 * two presenters, each with whatever the providers return at that moment.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {

  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector, Provider<LoginContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<DispatchRepository> dispatchRepositoryProvider, Provider<DutyRepository> dutyRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert dispatchRepositoryProvider != null;
    this.dispatchRepositoryProvider = dispatchRepositoryProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each provider is read once per call, in argument order. A provider that throws, such as a
    // repository lookup that returns null, stops construction before any presenter exists.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            dispatchRepositoryProvider.get(),
            dutyRepositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<LoginContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<DispatchRepository> dispatchRepositoryProvider, Provider<DutyRepository> dutyRepositoryProvider) {
    return new LoginPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider, dispatchRepositoryProvider, dutyRepositoryProvider);
  }
}
