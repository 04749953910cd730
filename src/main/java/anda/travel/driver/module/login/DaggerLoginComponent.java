/*
 * Builds the object graph for the password login fragment. A builder collects a LoginModule and an
 * AppComponent, and build() refuses to finish unless both are set. initialize() then chains
 * providers so the presenter is assembled from the module's view and three repositories read from
 * the AppComponent. inject() assigns a fresh presenter into the fragment through a members
 * injector. The providers are wired once per component, but each repository is fetched from the
 * AppComponent on every get(), not when the component is built.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the password login screen: the view comes from the module, the repositories from
 * the app component.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DispatchRepository> dispatchRepositoryProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<LoginPresenter> presenterProvider;

  private MembersInjector<LoginFragment> fragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the presenter provider that captures it, and
   * the presenter provider must exist before the fragment injector, because each create() stores
   * the references it receives at that moment.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = LoginModule_ProvideLoginContractViewFactory.create(builder.module);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // Each get() asks the captured app component again and throws NullPointerException if
            // it returns null, so a missing repository fails at injection time instead of later
            // inside the presenter.
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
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
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getDutyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            viewProvider,
            userRepositoryProvider,
            dispatchRepositoryProvider,
            dutyRepositoryProvider);
    this.fragmentMembersInjector = LoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    // Each call builds a new presenter, because the presenter provider is the factory itself with
    // no caching, and stores it in the fragment's presenter field.
    fragmentMembersInjector.injectMembers(loginFragment);
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called first. build() throws IllegalStateException naming the
     * missing piece, while the setters themselves reject null with NullPointerException.
     */
    public LoginComponent build() {
      if (module == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
