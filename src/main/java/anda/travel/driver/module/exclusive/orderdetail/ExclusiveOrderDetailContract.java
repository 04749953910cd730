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
     * Order actions for the detail page. The View asks for these, and the presenter later sends
     * results back through the View methods.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 刷新订单详情
         *
         * @param order 订单实体、里面经你uuid
         */
        void refreshOrderDetail(YntOrderDetailEntity order);

        /**
         * 刷新订单乘客
         *
         * @param passenger 订单乘客实体
         */
        void refreshPassenger(YntOrderDetailPassEntity passenger);

        /**
         * 提交订单操作 (发车、开始接人、到达终点、确认费用)
         *
         * @param state 订单操作
         */
        void submitOrderAction(String orderUuid, String state);

        /**
         * 获取 num搜索 到的 订单详情
         *
         * @param orderUuid 根据订单id获取 订单详情
         */
        void loadOrderDetail(String orderUuid);

        /**
         * 联系调度中心
         */
        void contactServer();

        /**
         * 放弃订单
         *
         * @param orderId 订单id
         */
        void rejectOrder(String orderId);

        /**
         * 确认订单
         *
         * @param orderId 订单id
         */
        void confirmOrder(String orderId);

        /**
         * 查询费用详情
         */
        void showFeeDetail(YntOrderDetailEntity payload);

        /**
         * 获取当前经纬度
         */
        LatLng getCurrentLocation();

        /**
         * 查询路况信息
         */
        void queryRouteStatus(String orderId);

        /**
         * 设置订单路线
         */
        void showRouteLine(YntOrderDetailEntity detailEntity);

        /**
         * 返回
         */
        void exitPage();

        /**
         * 获取抢单价格
         */
        double getRobOrderMoney();

        /**
         * 记录当前订单详情
         *
         * @param detailEntity 订单详情
         */
        void saveOrderDetail(YntOrderDetailEntity detailEntity);

        /**
         * 获取记录的订单详情
         */
        YntOrderDetailEntity getOrderDetail();

        /**
         * 展示订单状态
         */
        void showOrderDetail(YntOrderDetailEntity detailEntity);

        /**
         * 展示乘车人
         */
        void showPassenger(YntOrderDetailPassEntity passEntity);

        /**
         * 保存乘车人
         */
        void savePassenger(YntOrderDetailPassEntity passEntity);

    }

    /**
     * Results from the presenter arrive through these methods. showError and showErrorMessage
     * report a failed action, while showLoadFailure and showEmpty cover the page load.
     */
    interface View extends IBaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void stopRefreshing();

        void showOrder(YntOrderDetailEntity payload);

        void showFare(YntOrderDetailFareEntity payload);

        void showOrderItem(YntOrderDetailOrderItemEntity payload);

        void showAirPlanOrder(AirPlanOrderVo payload);

        /**
         * 显示错误信息
         */
        void showError(RequestError payload);

        void showErrorMessage(RequestError requestError, String event);

        void finishPage();

        void showLoadFailure(RequestError error);

        void showEmpty();

        void showRouteInfo(YntOrderDetailEntity detailEntity);

        void showStatus(YntOrderDetailEntity detailEntity);

        void showEmptyScan();

        /**
         * Gives the presenter a Context without holding the Activity itself.
         */
        Context getContext();
    }


}
