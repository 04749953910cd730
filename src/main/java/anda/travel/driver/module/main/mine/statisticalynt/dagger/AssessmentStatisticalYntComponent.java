/*
 * Declares the component that injects the statistics activity, taking its view from the module and
 * everything else from AppComponent.
 */
package anda.travel.driver.module.main.mine.statisticalynt.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.main.mine.statisticalynt.AssessmentStatisticalYntActivity;

import dagger.Component;

@FragmentScope
@Component(modules = AssessmentStatisticalYntModule.class, dependencies = AppComponent.class)
public interface AssessmentStatisticalYntComponent {
    void inject(AssessmentStatisticalYntActivity activity);
}
