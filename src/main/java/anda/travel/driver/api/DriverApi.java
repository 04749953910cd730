package anda.travel.driver.api;

import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.module.vo.HomePageVO;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The driver's account: login, code, profile, home page, alarm and the uploads of analysis and
 * log files.
 */
public interface DriverApi {

    /**
     * 登录（密码：mobile + password；验证码：mobile + identifyCode），带设备参数
     */
    @FormUrlEncoded
    @POST("driver/login")
    Observable<DriverEntity> login(@FieldMap HashMap<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("driver/sendCode")
    Observable<String> sendCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * 司机信息
     */
    @POST("driver/info")
    Observable<DriverEntity> getUserInfo();

    /**
     * 首页数据：今日订单数、流水、出车时长，最近的订单
     */
    @POST("driver/homePage")
    Observable<HomePageVO> reqHomePage();

    /**
     * 一键报警
     */
    @FormUrlEncoded
    @POST("driver/alarm")
    Observable<String> sendPolice(@FieldMap HashMap<String, String> params);

    /**
     * 上传订单分析文件
     */
    @Multipart
    @POST("driver/analyze/upload")
    Observable<String> uploadAnalyzeFile(@Part("uuid") RequestBody uuid, @Part MultipartBody.Part logFile);

    /**
     * 上传日志文件
     */
    @Multipart
    @POST("driver/log/upload")
    Observable<String> uploadLogFile(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part logFile);
}
