/*
 * Declares the fragment-scoped component that combines ExclusiveOrdersModule with bindings exposed
 * by AppComponent, and injects ExclusiveOrdersFragment.
 */
package anda.travel.driver.module.exclusive.orders.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ExclusiveOrdersModule.class, dependencies = AppComponent.class)
public interface ExclusiveOrdersComponent {
    void inject(ExclusiveOrdersFragment fragment);
}
