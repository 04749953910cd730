/*
 * Serves order details to RxJava subscribers from an in-memory map keyed by order id, as a local
 * implementation of the OrderSource contract. Only the two reqOrderDetail overloads read that map,
 * and both wrap the result of a single lookup in an Observable. The overload that takes a flag can
 * skip the map entirely and complete without emitting anything. No method shares state beyond that
 * one map, and no call order is required.
 */
package anda.travel.driver.data.order.local;

import anda.travel.driver.data.entity.AirPlanOrderEntity;
import anda.travel.driver.data.entity.AssessmentStatisticalYntEntity;
import anda.travel.driver.data.entity.CancelDesEntity;
import anda.travel.driver.data.entity.ComplainResultEntity;
import anda.travel.driver.data.entity.NewOrderEntity;
import anda.travel.driver.data.entity.OrderCheckEntity;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.entity.WxpayInfo;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderListEntity;
import anda.travel.driver.data.order.OrderSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class OrderLocalSource implements OrderSource {

    /**
     * Holds orders keyed by order id. It is a plain HashMap with no synchronization, so reads from
     * several threads at once rely on nothing else writing to it at the same time. A key with no
     * entry reads back as null.
     */
    private Map<String, OrderEntity> mOrders = new HashMap<>();

    @Inject
    public OrderLocalSource() {
    }

    /**
     * Looks the id up once, at the moment this method is called, not when a subscriber subscribes.
     * Whatever entry exists then is the value every later subscriber receives.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId) {
        // An unknown id makes HashMap.get return null. Observable.just then emits that single null
        // item and completes, so subscribers get a null rather than an empty stream. They must
        // check for null before using the result.
        return Observable.just(mOrders.get(orderId));
    }

    /**
     * The flag chooses between two outcomes. For example, ("A", true) completes at once with no
     * item. ("A", false) behaves like the single-argument overload and emits whatever the map
     * holds for "A", which may be null.
     */
    @Override
    public Observable<OrderEntity> reqOrderDetail(String orderId, boolean forceNetwork) {
        // Forced refresh: the local cache emits nothing
        if (forceNetwork) {
            // Observable.empty calls onCompleted without any onNext. Subscribers therefore see
            // completion alone, never a null or stale cached order, which is different from the
            // null item the lookup path can emit.
            return Observable.empty();
        }
        // Reached only when forceNetwork is false. The lookup runs immediately, as in the other
        // overload, so a null entry again becomes one emitted null item.
        return Observable.just(mOrders.get(orderId));
    }

    @Override
    public void cacheOrder(OrderEntity entity) {
    }

    @Override
    public Observable<List<OrderSummaryEntity>> reqOrderList(int state) {
        return null;
    }

    @Override
    public Observable<NewOrderEntity> reqNewOrder() {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGeton(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqPickUpPas(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqDepart(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqArrive(String orderId, double userPayMoney, int bigAccount) {
        return null;
    }

    @Override
    public Observable<String> reqFinish(String orderId) {
        return null;
    }

    @Override
    public Observable<String> completeOrder(String orderId) {
        return null;
    }

    @Override
    public Observable<WxpayInfo> payByWechat(String orderId, String payType) {
        return null;
    }

    @Override
    public Observable<OrderEntity> acceptOrder(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<String> refuseOrder(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<OrderHomeStatusEntity> reqHomeStatus() {
        return null;
    }

    @Override
    public Observable<OrderEntity> lateBilling(String orderId) {
        return null;
    }

    @Override
    public Observable<String> reqCancelOrder(String orderId, int type, String reason) {
        return null;
    }

    @Override
    public Observable<CancelDesEntity> cancelDescription(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> orderFare(String orderId) {
        return null;
    }

    @Override
    public Observable<String> rushFare(String orderId) {
        return null;
    }

    @Override
    public Observable<ComplainResultEntity> isComplain(String orderId) {
        return null;
    }

    @Override
    public Observable<String> reqSpecialArrive(String orderId, double userPay) {
        return null;
    }

    @Override
    public Observable<String> payByBalance(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> reqFareItems(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqUpdateFare(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<OrderEntity> reqGrab(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<OrderEntity> confirmFare(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<OrderEntity> acceptRedistributeOrder(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<OrderCheckEntity> reqGrabCheck(String orderId) {
        return null;
    }

    @Override
    public Observable<String> reqComplainOrder(String orderId, String reason, String desc) {
        return null;
    }

    @Override
    public Observable<AssessmentStatisticalYntEntity> reqAssessmentYnt(String driverId, String from, String to) {
        return null;
    }

    @Override
    public Observable<String> payByAlipay(String orderId) {
        return null;
    }

    @Override
    public Observable<OrderCostEntity> getRealtimeFare(String orderId) {
        return null;
    }

    @Override
    public Observable<String> dispatchComplete(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<AirPlanOrderEntity> dispatchQrCode(String orderId, String terminal) {
        return null;
    }

    @Override
    public Observable<OrderEntity> contToServer(String orderId) {
        return null;
    }

    @Override
    public Observable<YntOrderListEntity> reqYntOrders(int status) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> reqYntOrderDetail(String orderId) {
        return null;
    }

    @Override
    public Observable<List<YntOrderCanAcceptEntity>> reqCanAcceptList(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> reqOrderStart(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> orderRobMoney(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> getOnConfirm(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> meetArrive(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> yntOrderWait(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> yntConfirmFare(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<YntOrderDetailEntity> sendArrive(HashMap<String, Object> map) {
        return null;
    }
}
