/*
 * Supplies the view handed to its constructor, so the presenter built by the component receives
 * the same view instance that created the module.
 */
package anda.travel.driver.module.exclusive.orders.dagger;

import anda.travel.driver.module.exclusive.orders.ExclusiveOrdersContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ExclusiveOrdersModule {

    private ExclusiveOrdersContract.View view;

    public ExclusiveOrdersModule(ExclusiveOrdersContract.View view) {
        this.view = view;
    }

    @Provides
    ExclusiveOrdersContract.View provideView() {
        return this.view;
    }
}
