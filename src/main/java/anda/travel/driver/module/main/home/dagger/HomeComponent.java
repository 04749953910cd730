/*
 * Declares the fragment-scoped component that combines HomeModule with what AppComponent exposes
 * in order to inject a HomeFragment; DaggerHomeComponent implements it.
 */
package anda.travel.driver.module.main.home.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.home.HomeFragment;

import dagger.Component;

@FragmentScope
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {

    void inject(HomeFragment homeFragment);
}
