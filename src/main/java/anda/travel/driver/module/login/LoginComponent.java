/*
 * Declares the fragment-scoped injector for LoginFragment, built from LoginModule plus
 * repositories exposed by AppComponent.
 */
package anda.travel.driver.module.login;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {

    void inject(LoginFragment loginFragment);
}
