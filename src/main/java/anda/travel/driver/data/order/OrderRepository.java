/*
 * Gives the app its order calls on the backend. Every method hands its arguments to
 * OrderRemoteSource and returns that Observable untouched, adding no caching, retry or scheduler
 * choice. The Ynt flow calls take a HashMap<String, Object> of request values, which
 * OrderRemoteSource turns into form fields. The class is scoped @Singleton, so it is shared within
 * its Dagger component.
 */
package anda.travel.driver.data.order;

import anda.travel.driver.data.entity.AirPlanOrderEntity;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderListEntity;
import anda.travel.driver.data.order.local.OrderLocalSource;
import anda.travel.driver.data.order.remote.OrderRemoteSource;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Orders of the driver, asked of the backend.
 */
@Singleton
public class OrderRepository {

    private final OrderLocalSource mLocalSource;
    private final OrderRemoteSource mRemoteSource;

    @Inject
    public OrderRepository(OrderLocalSource localSource, OrderRemoteSource remoteSource) {
        this.mLocalSource = localSource;
        this.mRemoteSource = remoteSource;
    }

    /**
     * The page number goes through unchanged, and the backend answers with a list of order
     * summaries.
     */
    public Observable<List<OrderSummaryEntity>> reqOrderList(int page) {
        return mRemoteSource.reqOrderList(page);
    }

    /**
     * 投诉订单
     */
    public Observable<String> reqComplainOrder(String orderUuid, String reason, String desc) {
        return mRemoteSource.reqComplainOrder(orderUuid, reason, desc);
    }

    /**
     * 首页订单提示
     */
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return mRemoteSource.reqHomeStatus();
    }

    /**
     * OrderRemoteSource copies the map's entries into new form fields when this method is called.
     * Keys added to or removed from the map afterwards do not reach the request.
     */
    public Observable<List<YntOrderCanAcceptEntity>> reqCanAcceptList(HashMap<String, Object> map) {
        return mRemoteSource.reqCanAcceptList(map);
    }

    public Observable<YntOrderDetailEntity> orderRobMoney(HashMap<String, Object> map) {
        return mRemoteSource.orderRobMoney(map);
    }

    /**
     * Takes only the order uuid, so unlike the map-based Ynt calls it needs no conversion into
     * form fields.
     */
    public Observable<YntOrderDetailEntity> reqYntOrderDetail(String orderUuid) {
        return mRemoteSource.reqYntOrderDetail(orderUuid);
    }

    public Observable<YntOrderListEntity> reqYntOrders(int page) {
        return mRemoteSource.reqYntOrders(page);
    }

    /**
     * Start, wait, get-on confirmation, meet and send arrival, and fare confirmation each answer
     * with the order's YntOrderDetailEntity. A caller can refresh its order view from whichever
     * step it just took.
     */
    public Observable<YntOrderDetailEntity> reqOrderStart(HashMap<String, Object> map) {
        return mRemoteSource.reqOrderStart(map);
    }

    public Observable<YntOrderDetailEntity> yntOrderWait(HashMap<String, Object> map) {
        return mRemoteSource.yntOrderWait(map);
    }

    public Observable<YntOrderDetailEntity> getOnConfirm(HashMap<String, Object> map) {
        return mRemoteSource.getOnConfirm(map);
    }

    public Observable<YntOrderDetailEntity> meetArrive(HashMap<String, Object> map) {
        return mRemoteSource.meetArrive(map);
    }

    public Observable<YntOrderDetailEntity> sendArrive(HashMap<String, Object> map) {
        return mRemoteSource.sendArrive(map);
    }

    public Observable<YntOrderDetailEntity> yntConfirmFare(HashMap<String, Object> map) {
        return mRemoteSource.yntConfirmFare(map);
    }

    /**
     * 验证乘客的乘车码
     */
    public Observable<AirPlanOrderEntity> dispatchQrCode(String qrCode, String subOrderUuid) {
        // The QR code comes first and the sub-order uuid second, the same order OrderRemoteSource
        // and OrderApi take.
        return mRemoteSource.dispatchQrCode(qrCode, subOrderUuid);
    }

    /**
     * The arguments arrive as (from, to, driverUuid), but OrderRemoteSource takes (driverUuid,
     * from, to), so this call reorders them. For example, reqAssessmentYnt("a", "b", "d") sends
     * driverUuid "d", from "a" and to "b". Keep this mapping when changing either signature,
     * because all three are Strings and a swap would still compile.
     */
    public Observable<AssessmentStatisticalYntEntity> reqAssessmentYnt(String from, String to, String driverUuid) {
        return mRemoteSource.reqAssessmentYnt(driverUuid, from, to);
    }
}
