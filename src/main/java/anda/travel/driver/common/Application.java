package anda.travel.driver.common;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.common.dagger.AppModule;
import anda.travel.driver.common.dagger.DaggerAppComponent;
import anda.travel.utils.SP;

import android.content.Context;

import javax.inject.Inject;

/**
 * The app: builds the object graph once and hands it and the context to the rest of the code.
 */
public class Application extends android.app.Application {

    private static Application instance;
    private static AppComponent appComponent;

    @Inject
    SP mSP;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the graph is built, so getContext() is not null for anything
        // created while the graph is built.
        instance = this;
        // Both statics stay null until onCreate has run.
        appComponent = DaggerAppComponent.newBuilder().appModule(new AppModule(this)).build();
        // This fills mSP from the graph.
        appComponent.inject(this);
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getContext() {
        return instance;
    }
}
