/*
 * Sends the driver's requests to the backend. Login, verification code, profile, home page and
 * police report go through DriverApi; upgrade info goes through RootApi. Each method returns the
 * API's Observable unchanged. Only sendPolice reshapes its input, turning the map into form fields
 * first.
 */
package anda.travel.driver.data.user.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.RootApi;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.network.RequestParams;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * The driver's requests to the backend.
 */
public class UserRemoteSource {

    private final DriverApi mDriverApi;
    private final RootApi mRootApi;
    private final Context mContext;

    @Inject
    public UserRemoteSource(DriverApi driverApi, RootApi rootApi, Context context) {
        this.mDriverApi = driverApi;
        this.mRootApi = rootApi;
        this.mContext = context;
    }

    public Observable<DriverEntity> reqLogin(RequestParams params) {
        // The login values travel as the plain field map held by RequestParams.
        return mDriverApi.login(params.getParams());
    }

    public Observable<String> sendCode(String mobile, int type) {
        return mDriverApi.sendCode(mobile, type);
    }

    public Observable<DriverEntity> getUserInfo() {
        return mDriverApi.getUserInfo();
    }

    public Observable<HomePageVO> reqHomePage() {
        return mDriverApi.reqHomePage();
    }

    public Observable<UpgradeEntity> getUpgradeInfo(String version) {
        // The only call here that goes through RootApi rather than DriverApi.
        return mRootApi.getUpgradeInfo(version);
    }

    public Observable<String> sendPolice(HashMap<String, Object> map) {
        // Builds the fields the same way as OrderRemoteSource.fields. A fresh builder is used per
        // call, the order of HashMap entries is unspecified, and a null map throws at entrySet
        // before any request is made.
        RequestParams.Builder fields = new RequestParams.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            fields.putParam(entry.getKey(), entry.getValue());
        }
        return mDriverApi.sendPolice(fields.build().getParams());
    }
}
