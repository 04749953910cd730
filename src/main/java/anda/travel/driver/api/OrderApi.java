package anda.travel.driver.api;

import anda.travel.driver.data.entity.AirPlanOrderEntity;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderListEntity;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The driver's orders: the order list, complaints, the prompt of the home page, and the exclusive
 * (transfer) orders: the list to grab from, the driver's orders and every step of one.
 */
public interface OrderApi {

    /**
     * 订单列表（分页）
     */
    @FormUrlEncoded
    @POST("driver/order/list")
    Observable<List<OrderSummaryEntity>> reqOrderList(@Field("page") int page);

    /**
     * 投诉订单
     */
    @FormUrlEncoded
    @POST("driver/order/complain")
    Observable<String> reqComplainOrder(@Field("orderUuid") String orderUuid,
                                        @Field("reason") String reason,
                                        @Field("desc") String desc);

    /**
     * 首页订单提示：进行中、已过出发时间、即将开始的订单
     */
    @POST("driver/order/homeStatus")
    Observable<OrderHomeStatusEntity> reqHomeStatus();

    /**
     * 可抢的专享订单（adcode, lng, lat, yntVehLv）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/canAccept")
    Observable<List<YntOrderCanAcceptEntity>> reqCanAcceptList(@FieldMap HashMap<String, String> params);

    /**
     * 抢单（orderUuid, robOrderMoney, adcode, lng, lat）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/robMoney")
    Observable<YntOrderDetailEntity> orderRobMoney(@FieldMap HashMap<String, String> params);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/detail")
    Observable<YntOrderDetailEntity> reqYntOrderDetail(@Field("orderUuid") String orderUuid);

    /**
     * 司机的专享订单列表（分页）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/list")
    Observable<YntOrderListEntity> reqYntOrders(@Field("page") int page);

    /**
     * 开始行程（orderUuid, adcode, lng, lat, mileage）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/start")
    Observable<YntOrderDetailEntity> reqOrderStart(@FieldMap HashMap<String, String> params);

    /**
     * 到达上车点，等待乘客（orderUuid = 子订单, adcode, lng, lat, mileage）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/wait")
    Observable<YntOrderDetailEntity> yntOrderWait(@FieldMap HashMap<String, String> params);

    /**
     * 确认乘客上车（orderUuid, subOrderUuid, adcode, lng, lat, passArrivePoi, mileage, startPlace）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/getOnConfirm")
    Observable<YntOrderDetailEntity> getOnConfirm(@FieldMap HashMap<String, String> params);

    /**
     * 接机：送达乘客（orderUuid, subOrderUuid, adcode, lng, lat, mileage, endPlace）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/meetArrive")
    Observable<YntOrderDetailEntity> meetArrive(@FieldMap HashMap<String, String> params);

    /**
     * 送机：确认到达（orderUuid, adcode, lng, lat, passArrivePoi, mileage, endPlace）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/sendArrive")
    Observable<YntOrderDetailEntity> sendArrive(@FieldMap HashMap<String, String> params);

    /**
     * 确认费用（orderUuid, adcode, lng, lat）
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/confirmFare")
    Observable<YntOrderDetailEntity> yntConfirmFare(@FieldMap HashMap<String, String> params);

    /**
     * 乘客乘车码验证
     */
    @FormUrlEncoded
    @POST("driver/ynt/order/qrCode")
    Observable<AirPlanOrderEntity> dispatchQrCode(@Field("qrCode") String qrCode, @Field("subOrderUuid") String subOrderUuid);

    /**
     * 专享订单统计
     */
    @FormUrlEncoded
    @POST("driver/ynt/assessment")
    Observable<AssessmentStatisticalYntEntity> reqAssessmentYnt(@Field("driverUuid") String driverUuid,
                                                                @Field("startTime") String startTime,
                                                                @Field("endTime") String endTime);
}
