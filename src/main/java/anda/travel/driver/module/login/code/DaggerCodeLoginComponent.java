/*
 * Wires the code-login screen's objects. Builder collects a CodeLoginModule and the app-wide
 * AppComponent, and build() checks that both are set. initialize() chains the providers: the view
 * comes from the module and the three repositories from AppComponent, and these feed the presenter
 * factory, whose output is injected into the fragment. No provider here caches, so each get() on
 * presenterProvider builds a new presenter.
 */
package anda.travel.driver.module.login.code;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCodeLoginComponent implements CodeLoginComponent {
  private Provider<CodeLoginContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DispatchRepository> dispatchRepositoryProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<CodeLoginPresenter> presenterProvider;

  private MembersInjector<CodeLoginFragment> fragmentMembersInjector;

  private DaggerCodeLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create() stores the provider references as they are at that moment. Moving
   * presenterProvider above the repository providers would hand it nulls.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = CodeLoginModule_ProvideLoginContractViewFactory.create(builder.module);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is copied from the builder into each anonymous provider, so the
          // builder is not needed after build().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // A null repository from AppComponent throws NullPointerException when something asks
            // for it, not at build time.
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
        CodeLoginPresenter_Factory.create(
            MembersInjectors.<CodeLoginPresenter>noOp(),
            viewProvider,
            userRepositoryProvider,
            dispatchRepositoryProvider,
            dutyRepositoryProvider);
    this.fragmentMembersInjector =
        CodeLoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CodeLoginFragment fragment) {  
    // Delegates to the members injector that initialize() built from presenterProvider.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CodeLoginModule module;

    private AppComponent appComponent;

    private Builder() {  
    }

    public CodeLoginComponent build() {  
      // build() fails with IllegalStateException naming the missing part if either setter was
      // never called; the setters themselves reject null.
      if (module == null) {
        throw new IllegalStateException(
            CodeLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCodeLoginComponent(this);
    }

    public Builder codeLoginModule(CodeLoginModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
