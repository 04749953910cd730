/*
 * Declares the full set of order calls as one interface. Every method returns an rx Observable
 * except cacheOrder, which is void and takes an OrderEntity to keep. Older flows pass request
 * values as HashMap<String, String>. The Ynt flow methods take HashMap<String, Object>, the same
 * shape OrderRemoteSource turns into form fields. Some signatures name their parameters
 * differently from OrderRepository: for example, reqOrderList takes a state here and a page there.
 */
package anda.travel.driver.data.order;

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

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Orders as the app asks for them; {@link anda.travel.driver.data.order.local.OrderLocalSource}
 * answers from its cache.
 */
public interface OrderSource {

    /**
     * The one-argument form leaves the choice of source to the implementation. The overload below
     * adds a forceNetwork flag to request a fetch from the network.
     */
    Observable<OrderEntity> reqOrderDetail(String orderId);

    Observable<OrderEntity> reqOrderDetail(String orderId, boolean forceNetwork);

    /**
     * The only call that returns nothing. It takes a whole OrderEntity rather than an id.
     */
    void cacheOrder(OrderEntity entity);

    Observable<List<OrderSummaryEntity>> reqOrderList(int state);

    Observable<NewOrderEntity> reqNewOrder();

    Observable<OrderEntity> reqGeton(String orderId);

    Observable<OrderEntity> reqPickUpPas(String orderId);

    Observable<OrderEntity> reqDepart(String orderId);

    /**
     * Besides the order id, takes the amount the passenger pays as a double and a bigAccount int.
     */
    Observable<OrderEntity> reqArrive(String orderId, double userPayMoney, int bigAccount);

    Observable<String> reqFinish(String orderId);

    Observable<String> completeOrder(String orderId);

    Observable<WxpayInfo> payByWechat(String orderId, String payType);

    /**
     * Accepting and refusing take their request values as a HashMap<String, String>, not as typed
     * parameters.
     */
    Observable<OrderEntity> acceptOrder(HashMap<String, String> map);

    Observable<String> refuseOrder(HashMap<String, String> map);

    Observable<OrderHomeStatusEntity> reqHomeStatus();

    Observable<OrderEntity> lateBilling(String orderId);

    Observable<String> reqCancelOrder(String orderId, int type, String reason);

    Observable<CancelDesEntity> cancelDescription(String orderId);

    Observable<OrderCostEntity> orderFare(String orderId);

    Observable<String> rushFare(String orderId);

    Observable<ComplainResultEntity> isComplain(String orderId);

    Observable<String> reqSpecialArrive(String orderId, double userPay);

    Observable<String> payByBalance(String orderId);

    Observable<OrderCostEntity> reqFareItems(String orderId);

    Observable<OrderEntity> reqUpdateFare(HashMap<String, String> map);

    /**
     * Grabbing, fare confirmation and accepting a redistributed order all take a string map and
     * answer with the order's OrderEntity.
     */
    Observable<OrderEntity> reqGrab(HashMap<String, String> map);

    Observable<OrderEntity> confirmFare(HashMap<String, String> map);

    Observable<OrderEntity> acceptRedistributeOrder(HashMap<String, String> map);

    Observable<OrderCheckEntity> reqGrabCheck(String orderId);

    Observable<String> reqComplainOrder(String orderId, String reason, String desc);

    /**
     * The order here is driverId, from, to. This matches OrderRemoteSource, but OrderRepository
     * takes from, to, driverUuid.
     */
    Observable<AssessmentStatisticalYntEntity> reqAssessmentYnt(String driverId, String from, String to);

    Observable<String> payByAlipay(String orderId);

    Observable<OrderCostEntity> getRealtimeFare(String orderId);

    Observable<String> dispatchComplete(HashMap<String, String> map);

    /**
     * Both parameters are Strings. OrderRepository and OrderRemoteSource name them qrCode and
     * subOrderUuid, in the same positions.
     */
    Observable<AirPlanOrderEntity> dispatchQrCode(String orderId, String terminal);

    Observable<OrderEntity> contToServer(String orderId);

    /**
     * The int is named status here but page in OrderRepository and OrderRemoteSource.
     */
    Observable<YntOrderListEntity> reqYntOrders(int status);

    Observable<YntOrderDetailEntity> reqYntOrderDetail(String orderId);

    /**
     * From here on, the Ynt calls take HashMap<String, Object>. Each answers with a list or a
     * YntOrderDetailEntity.
     */
    Observable<List<YntOrderCanAcceptEntity>> reqCanAcceptList(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> reqOrderStart(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> orderRobMoney(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> getOnConfirm(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> meetArrive(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> yntOrderWait(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> yntConfirmFare(HashMap<String, Object> map);

    Observable<YntOrderDetailEntity> sendArrive(HashMap<String, Object> map);
}
