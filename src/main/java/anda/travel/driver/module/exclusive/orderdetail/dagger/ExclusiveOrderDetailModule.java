/*
 * Holds the view given at construction and exposes it to the graph as the contract's View, so the
 * presenter can receive it.
 */
package anda.travel.driver.module.exclusive.orderdetail.dagger;

import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ExclusiveOrderDetailModule {

    private ExclusiveOrderDetailContract.View view;

    public ExclusiveOrderDetailModule(ExclusiveOrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    ExclusiveOrderDetailContract.View provideView(){
        // Returns the same instance on every call; a null view is not caught here but later by the
        // generated factory.
        return view;
    }
}
