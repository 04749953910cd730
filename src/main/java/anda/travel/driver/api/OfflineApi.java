package anda.travel.driver.api;

import retrofit2.http.POST;
import rx.Observable;

/**
 * The offline (going off duty) flow.
 */
public interface OfflineApi {

    /**
     * 后台要求下线的提示（无则为空）
     */
    @POST("driver/offline/notice")
    Observable<String> reqOfflineNotice();

    /**
     * 下线
     */
    @POST("driver/offline/go")
    Observable<String> goOffline();

    /**
     * 取消下线
     */
    @POST("driver/offline/cancel")
    Observable<String> cancelOffline();
}
