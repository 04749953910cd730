/*
 * Pairs a presenter and a view for the detail screen of one dedicated-line order. The view passes
 * the driver's actions to the presenter, such as grabbing the order, arriving at pickup,
 * confirming boarding, verifying a passenger's QR code, dropping off and confirming the fare. The
 * presenter answers through the view's show, close and error methods. Location, mileage and the
 * recorded order are read back from the presenter synchronously.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AirPlanOrderVo;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.entity.YntOrderDetailFareEntity;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.data.entity.YntOrderDetailPassEntity;
import anda.travel.network.RequestError;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Describe：专线订单详情
 */

public interface ExclusiveOrderDetailContract {

    /**
     * Only getCurrentLocation, getTotalMileage and getOrderDetail return a value; every other
     * method returns void, so any result it has must reach the screen through the View.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 开始行程
         *
         * @param order 订单实体、里面经你uuid
         */
        void startTrip(YntOrderDetailEntity order);

        /**
         * 送达乘客
         *
         * @param passenger 订单乘客实体
         */
        void dropOffPassenger(YntOrderDetailPassEntity passenger);

        /**
         * 校验乘客二维码
         *
         * @param subOrderUuid 子订单uuid
         */
        void verifyQrCode(String qrCode, String subOrderUuid);

        /**
         * 获取 num搜索 到的 订单详情
         *
         * @param orderUuid 根据订单id获取 订单详情
         */
        void loadOrderDetail(String orderUuid);

        /**
         * 订单进行中时开启持续定位
         */
        void startTracking();

        /**
         * 写日志
         *
         * @param info 日志内容
         */
        void log(String info);

        /**
         * 保存分析记录
         *
         * @param info 记录内容
         */
        void saveAnalyzeRecord(String info);

        /**
         * 确认费用
         */
        void confirmFare(YntOrderDetailEntity payload);

        /**
         * 获取当前经纬度
         */
        LatLng getCurrentLocation();

        /**
         * 查询路况信息
         */
        void queryRouteStatus(String orderId);

        /**
         * 记录订单数据，初始化里程计算
         */
        void recordOrder(YntOrderDetailEntity detailEntity);

        /**
         * 返回
         */
        void exitPage();

        /**
         * 获取行驶总里程
         */
        double getTotalMileage();

        /**
         * 确认到达目的地
         *
         * @param detailEntity 订单详情
         */
        void arriveDestination(YntOrderDetailEntity detailEntity);

        /**
         * 获取记录的订单详情
         */
        YntOrderDetailEntity getOrderDetail();

        /**
         * 抢单
         */
        void robOrder(YntOrderDetailEntity detailEntity);

        /**
         * 确认乘客上车
         */
        void confirmBoarding(YntOrderDetailPassEntity passEntity);

        /**
         * 到达上车地点，等待乘客上车
         */
        void arrivePickup(YntOrderDetailPassEntity passEntity);

    }

    /**
     * Results from the presenter arrive through these methods. showError, showErrorMessage and
     * showLoadFailure report a failed action.
     */
    interface View extends IBaseView<Presenter> {

        void closePage();

        void showRobSuccess();

        void showRobFailure();

        /**
         * The order, fare, order item and flight order arrive through separate calls in no order
         * this interface fixes, so a view should not assume one was shown before another.
         */
        void showOrder(YntOrderDetailEntity payload);

        void showFare(YntOrderDetailFareEntity payload);

        void showOrderItem(YntOrderDetailOrderItemEntity payload);

        void showAirPlanOrder(AirPlanOrderVo payload);

        /**
         * 显示错误信息
         */
        void showError(RequestError payload);

        /**
         * Unlike showError, this variant also takes a title to show with the failed request.
         */
        void showErrorMessage(RequestError requestError, String title);

        void finishPage();

        void showLoadFailure(RequestError error);

        void showRobSuccessDialog();

        void showRouteInfo(YntOrderDetailEntity detailEntity);

        void showStatus(YntOrderDetailEntity detailEntity);

        /**
         * Returns nothing, so the scanned code cannot come back through this call; it has to
         * arrive by another path before it can be passed to verifyQrCode.
         */
        void openScanner();

        /**
         * Gives the presenter a Context through the view, since no Presenter method takes one.
         */
        Context getContext();
    }


}
