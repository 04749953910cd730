/*
 * Pairs the task list view with its presenter: the presenter runs loadPage and reports back
 * through showOrders for the first page or appendOrders for later ones, then ends the matching
 * indicator with stopRefreshing or stopLoadingMore.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.YntOrderListEntity;

public interface TransferOrderListContract {

    interface View extends IBaseView<Presenter> {
        /**
         * 停止刷新
         */
        void stopRefreshing();

        /**
         * 显示订单
         */
        void showOrders(YntOrderListEntity pageOrder);

        /**
         * 停止加载更多
         */
        void stopLoadingMore();

        /**
         * 追加显示订单
         */
        void appendOrders(YntOrderListEntity pageOrder);


    }

    interface Presenter extends IBasePresenter {

        /**
         * 加载指定页订单
         */
        void loadPage(int page);

    }
}
