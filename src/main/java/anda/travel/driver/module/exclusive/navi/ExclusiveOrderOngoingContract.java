/*
 * Defines the presenter and view sides of the ongoing exclusive-order screen. The view asks the
 * presenter for the order, the passenger phone, the current location and the report and
 * privacy-call flags, and the presenter pushes order data, route estimates and button changes back
 * to the view.
 */
package anda.travel.driver.module.exclusive.navi;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public interface ExclusiveOrderOngoingContract {

    interface Presenter extends IBasePresenter {
        String getOrderUuid();

        /**
         * The fragment renders this result again on every resume.
         */
        YntOrderDetailOrderItemEntity getOrder();

        /**
         * 获取乘客电话
         * @return 电话号码
         */
        String getPhone();

        /**
         * The fragment treats a null result as no known position and does not start routing.
         */
        LatLng getCurrentLocation();

        /**
         * 是否是报单模式
         */
        boolean isReportMode();

        /**
         * 是否隐私通话
         */
        boolean isPrivacyCall();
    }

    interface View extends IBaseView<Presenter> {
        void navigate();

        /**
         * 展示订单数据
         * @param order 订单
         */
        void showOrder(YntOrderDetailOrderItemEntity order);

        /**
         * 展示路程距离时间的预估
         *
         * @param distance 距离 单位米
         * @param time     时间 单位秒
         */
        void showRouteEstimate(Integer distance, Integer time);

        /**
         * 更新模拟行驶的按钮
         */
        void updateEmulatorButton();
        
        void updateBreakButton();

        /**
         * 展示操作面板
         */
        void showActionButtons();

        /**
         * 是否开启导航
         */
        boolean isNavigationEnabled();

        void hideActionButtons();

        Context getContext();
    }
}
