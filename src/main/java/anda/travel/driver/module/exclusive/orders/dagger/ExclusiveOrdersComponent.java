package anda.travel.driver.module.exclusive.orders.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersFragment;

import dagger.Component;

/**
 * Fragment-scoped component that depends on AppComponent for shared repositories.
 */
@FragmentScrop
@Component(modules = ExclusiveOrdersModule.class, dependencies = AppComponent.class)
public interface ExclusiveOrdersComponent {
    void inject(ExclusiveOrdersFragment fragment);
}
