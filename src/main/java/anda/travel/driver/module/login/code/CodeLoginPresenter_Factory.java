/*
 * Builds CodeLoginPresenter for Dagger. Each get() pulls the view and the three repositories from
 * their providers and passes them to the @Inject constructor in that order. It then runs the
 * members injector on the new instance. The providers are fixed at creation, and get() always
 * calls the constructor, so each call yields a new presenter.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodeLoginPresenter_Factory implements Factory<CodeLoginPresenter> {

  private final MembersInjector<CodeLoginPresenter> membersInjector;

  private final Provider<CodeLoginContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchRepository> dispatchRepositoryProvider;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  /**
   * The assert statements run only when Java assertions are enabled. Otherwise a null provider
   * shows up as a NullPointerException in get().
   */
  public CodeLoginPresenter_Factory(MembersInjector<CodeLoginPresenter> membersInjector, Provider<CodeLoginContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<DispatchRepository> dispatchRepositoryProvider, Provider<DutyRepository> dutyRepositoryProvider) {  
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
  public CodeLoginPresenter get() {  
    // injectMembers returns the instance it was given after injecting its fields. With the no-op
    // injector that DaggerCodeLoginComponent passes, the presenter comes back unchanged.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CodeLoginPresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            dispatchRepositoryProvider.get(),
            dutyRepositoryProvider.get()));
  }

  /**
   * Static entry point used by the component; it does the same as calling the constructor.
   */
  public static Factory<CodeLoginPresenter> create(MembersInjector<CodeLoginPresenter> membersInjector, Provider<CodeLoginContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider, Provider<DispatchRepository> dispatchRepositoryProvider, Provider<DutyRepository> dutyRepositoryProvider) {
    return new CodeLoginPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider, dispatchRepositoryProvider, dutyRepositoryProvider);
  }
}
