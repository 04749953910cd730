/*
 * Every API interface is created from one Retrofit. It is built lazily by the first provider that
 * asks and reused afterwards, so all requests share its client, base URL, response converter and
 * token interceptor. Each provider method is marked @Singleton, and each one takes SP only to pass
 * it to that shared build.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;
import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.api.RootApi;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.network.ResponseConverterFactory;
import anda.travel.network.TokenInterceptor;
import anda.travel.utils.SP;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Provides the application context, SP and the backend's API interfaces, all built on one
 * Retrofit at {@link ApiConfig#getBaseUrl()} that sends the driver's token with every request.
 */
@Module
public class AppModule {

    private final Context context;

    /**
     * Null until the first API is provided; it is read and written only inside the synchronized
     * retrofit method.
     */
    private Retrofit retrofit;

    public AppModule(Application application) {
        this.context = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    SP provideSP(Context context) {
        return new SP(context);
    }

    /**
     * Synchronized so that two providers running at once cannot build two clients. Only the SP
     * from the first call is captured by the interceptor.
     */
    private synchronized Retrofit retrofit(SP sp) {
        if (retrofit == null) {
            // Uses a 15 s connect and 30 s read timeout. The lambda reads KEY_TOKEN from SP each
            // time it runs, not once here, so a token saved after the client is built can still be
            // read.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor(() -> sp.getString(UserLocalSource.KEY_TOKEN)))
                    .build();
            // The base URL is read once here, so changing the anda.server property after the first
            // API is provided has no effect.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrl())
                    .client(client)
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    @Provides
    @Singleton
    DriverApi provideDriverApi(SP sp) {
        return retrofit(sp).create(DriverApi.class);
    }

    @Provides
    @Singleton
    RootApi provideRootApi(SP sp) {
        return retrofit(sp).create(RootApi.class);
    }

    @Provides
    @Singleton
    OrderApi provideOrderApi(SP sp) {
        return retrofit(sp).create(OrderApi.class);
    }

    @Provides
    @Singleton
    CarpoolOrderApi provideCarpoolOrderApi(SP sp) {
        return retrofit(sp).create(CarpoolOrderApi.class);
    }

    @Provides
    @Singleton
    CarpoolOrderApiNew provideCarpoolOrderApiNew(SP sp) {
        return retrofit(sp).create(CarpoolOrderApiNew.class);
    }

    @Provides
    @Singleton
    OfflineApi provideOfflineApi(SP sp) {
        return retrofit(sp).create(OfflineApi.class);
    }
}
