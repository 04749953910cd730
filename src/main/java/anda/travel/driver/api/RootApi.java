package anda.travel.driver.api;

import anda.travel.driver.data.entity.UpgradeEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * App-wide requests that do not belong to a driver.
 */
public interface RootApi {

    /**
     * 检查升级
     */
    @FormUrlEncoded
    @POST("app/upgrade")
    Observable<UpgradeEntity> getUpgradeInfo(@Field("version") String version);
}
