/*
 * Declares the fragment-scoped component that joins the module's view binding with repositories
 * exposed by AppComponent to inject the order detail fragment.
 */
package anda.travel.driver.module.exclusive.orderdetail.dagger;

import anda.travel.annotation.FragmentScope;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ExclusiveOrderDetailModule.class,dependencies = AppComponent.class)
public interface ExclusiveOrderDetailComponent {
    void inject(ExclusiveOrderDetailFragment fragment);
}
