/*
 * Carries the exclusive (Ynt) and general order requests to OrderApi. Calls with typed arguments
 * pass them straight through. The eight calls that take a HashMap<String, Object> first run it
 * through fields, so that each value reaches the API as a string form field. Every method returns
 * OrderApi's Observable without adding operators.
 */
package anda.travel.driver.data.order.remote;

import anda.travel.driver.api.OrderApi;
import anda.travel.driver.data.entity.AirPlanOrderEntity;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderListEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Exclusive orders as the backend answers them.
 */
public class OrderRemoteSource {

    private final OrderApi mOrderApi;
    private final UserRepository mUserRepository;

    @Inject
    public OrderRemoteSource(OrderApi orderApi, UserRepository userRepository) {
        this.mOrderApi = orderApi;
        this.mUserRepository = userRepository;
    }

    /**
     * Form fields from the values the presenters put together; a null value goes as "".
     */
    private static HashMap<String, String> fields(HashMap<String, Object> map) {
        // A fresh builder per call, so no fields leak from one request into another.
        RequestParams.Builder builder = new RequestParams.Builder();
        // HashMap gives no fixed iteration order, so the fields are added in an unspecified order.
        // A null map throws a NullPointerException here, before any request is made.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.putParam(entry.getKey(), entry.getValue());
        }
        // The returned map is new and separate from the argument. Changes to the caller's map
        // after this point do not alter the request.
        return builder.build().getParams();
    }

    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return mOrderApi.reqOrderList(page);
    }

    public Observable<String> reqComplainOrder(String orderUuid, String reason, String desc) {
        return mOrderApi.reqComplainOrder(orderUuid, reason, desc);
    }

    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mOrderApi.reqHomeStatus();
    }

    /**
     * Converted through fields at call time, so the request carries the map's contents as they
     * were at this moment.
     */
    public Observable<List<YntOrderCanAcceptEntity>> reqCanAcceptList(HashMap<String, Object> map) {
        return mOrderApi.reqCanAcceptList(fields(map));
    }

    public Observable<YntOrderDetailEntity> orderRobMoney(HashMap<String, Object> map) {
        return mOrderApi.orderRobMoney(fields(map));
    }

    /**
     * The uuid goes straight to the API with no field conversion, unlike the map-based Ynt calls.
     */
    public Observable<YntOrderDetailEntity> reqYntOrderDetail(String orderUuid) {
        return mOrderApi.reqYntOrderDetail(orderUuid);
    }

    public Observable<YntOrderListEntity> reqYntOrders(int page) {
        return mOrderApi.reqYntOrders(page);
    }

    public Observable<YntOrderDetailEntity> reqOrderStart(HashMap<String, Object> map) {
        return mOrderApi.reqOrderStart(fields(map));
    }

    public Observable<YntOrderDetailEntity> yntOrderWait(HashMap<String, Object> map) {
        return mOrderApi.yntOrderWait(fields(map));
    }

    public Observable<YntOrderDetailEntity> getOnConfirm(HashMap<String, Object> map) {
        return mOrderApi.getOnConfirm(fields(map));
    }

    public Observable<YntOrderDetailEntity> meetArrive(HashMap<String, Object> map) {
        return mOrderApi.meetArrive(fields(map));
    }

    public Observable<YntOrderDetailEntity> sendArrive(HashMap<String, Object> map) {
        return mOrderApi.sendArrive(fields(map));
    }

    public Observable<YntOrderDetailEntity> yntConfirmFare(HashMap<String, Object> map) {
        return mOrderApi.yntConfirmFare(fields(map));
    }

    public Observable<AirPlanOrderEntity> dispatchQrCode(String qrCode, String subOrderUuid) {
        return mOrderApi.dispatchQrCode(qrCode, subOrderUuid);
    }

    /**
     * The argument order driverUuid, from, to is the same as OrderApi's. OrderRepository is where
     * a different order is mapped onto it.
     */
    public Observable<AssessmentStatisticalYntEntity> reqAssessmentYnt(String driverUuid, String from, String to) {
        return mOrderApi.reqAssessmentYnt(driverUuid, from, to);
    }
}
