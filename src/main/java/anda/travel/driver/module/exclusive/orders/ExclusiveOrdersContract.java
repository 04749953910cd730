/*
 * Defines the view/presenter pair for the chartered grab-order list. The presenter loads pages,
 * refreshes, loads more and submits grab requests. The view shows a first page, appends later
 * pages, stops the refresh and load-more indicators, and reports the outcome of a grab.
 */
package anda.travel.driver.module.exclusive.orders;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;

import java.util.List;

/**
 * <p>功能描述：包车司机接单MVP</p>
 */

public interface ExclusiveOrdersContract {
    interface View extends IBaseView<Presenter> {

        void showOrders(List<YntOrderCanAcceptEntity> orders);

        /**
         * Used for pages after the first; the list stays and the new entries go after it.
         */
        void appendOrders(List<YntOrderCanAcceptEntity> orders);

        void hideRefreshing();

        void hideLoadingMore();

        void showRobSuccess(YntOrderDetailEntity order);

        void showRobFailure();
    }

    interface Presenter extends IBasePresenter {

        /**
         * The presenter treats page 1 as a refresh and any higher page as load-more.
         */
        void loadPage(int page);

        void refresh();

        void loadMore();

        void robOrder(YntOrderCanAcceptEntity order);
    }
}
