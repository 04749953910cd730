/*
 * Keeps the view passed at construction and hands it out as the HomeContract.View dependency, so
 * the presenter receives the same view object the module was built with.
 */
package anda.travel.driver.module.main.home.dagger;

import anda.travel.driver.module.main.home.HomeContract;

import dagger.Module;
import dagger.Provides;

/**
 * 首页的 Module
 */
@Module
public class HomeModule {

    private HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return view;
    }
}
