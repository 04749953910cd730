/*
 * Declares the fragment-scoped component that takes its view from the module and its repositories
 * from the application component, exposing only fragment injection.
 */
package anda.travel.driver.module.exclusive.navi.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.exclusive.navi.ExclusiveOrderOngoingFragment;

import dagger.Component;

@FragmentScope
@Component(modules = {ExclusiveOrderOngoingModule.class},
    dependencies = {AppComponent.class})
public interface ExclusiveOrderOngoingComponent {
  void inject(ExclusiveOrderOngoingFragment instance);
}
