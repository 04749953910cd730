/*
 * Declares the two sides of the home screen's view–presenter pair. View lists what the presenter
 * can make the screen do: header stats, the message list, dispatch text, order and upgrade
 * dialogs, the offline prompt and navigation. Presenter lists the requests the view forwards to
 * it, such as refresh, message clicks, deletions, opening orders and the offline flow.
 * HomeFragment implements View and calls its injected presenter from user events and lifecycle
 * callbacks, and the presenter answers through View. A signature changed here has to change in
 * both the view and the presenter.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.module.vo.OrderVO;

import android.content.Context;

import java.util.List;

/**
 * Holds only the nested View and Presenter interfaces, so the pair is always referred to as
 * HomeContract.View and HomeContract.Presenter.
 */
public interface HomeContract {

    /**
     * Extends IBaseView with this contract's Presenter as its type argument, which ties every
     * implementing view to this presenter type.
     */
    interface View extends IBaseView<Presenter> {
        /**
         * 设置公告可见性
         */
        void setNoticeVisible(boolean visible);

        /**
         * 显示消息
         */
        void showMessages(List<AndaMessageEntity> messages);

        /**
         * 显示单条消息
         */
        void showMessage(AndaMessageEntity message);

        /**
         * 清空消息
         */
        void clearMessages();

        /**
         * 隐藏下拉刷新
         */
        void hideRefresh();

        /**
         * 显示首页数据
         *
         * @param homePage 数据VO
         */
        void showHomePage(HomePageVO homePage);

        /**
         * 导航到订单
         */
        void navigateToOrder(OrderVO orderVO);

        /**
         * 显示派单信息
         */
        void showDispatchInfo(String strDriverName, Integer distance);

        /**
         * 打开web界面
         */
        void openWebPage(String url, String title);

        /**
         * 处理消息点击事件
         */
        void handleMessageClick(AndaMessageEntity message);

        /**
         * 升级弹框
         */
        void showUpgradeDialog(UpgradeEntity entity);

        /**
         * 显示订单已过出发时间提示
         */
        void showDepartureAlert(OrderHomeStatusEntity entity);

        /**
         * 显示调度完成信息
         */
        void showDispatchComplete(String strDriverName);

        /**
         * 显示进行中订单弹框
         */
        void showOngoingOrderDialog(OrderHomeStatusEntity entity);

        /**
         * 显示订单即将开始提示
         */
        void showOrderSoonDialog(OrderHomeStatusEntity entity);

        /**
         * 显示下线弹框
         */
        void showOfflineDialog(String msg);

        /**
         * 设置是否显示专属单
         */
        void updateExclusiveOrders();

        /**
         * 设置收入标签
         */
        void setIncomeTag(boolean isDepend);

        /**
         * Lets the presenter reach an Android Context through the view. In HomeFragment this is
         * Fragment.getContext(), which returns null while the fragment is not attached.
         */
        Context getContext();
    }

    /**
     * The presenter's side of the contract. Its methods are requests that the view makes in answer
     * to taps, refreshes and dialog choices.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 检测版本号
         */
        void checkVersion(String version);

        /**
         * 加载首页数据
         */
        void refresh();

        /**
         * 打开订单
         */
        void openOrder(String orderUuid);

        /**
         * 打开实时追踪
         */
        void openTracking(String orderUuid);

        /**
         * 加载系统消息
         */
        void loadMessages();

        /**
         * 处理消息点击事件
         */
        void onMessageClick(String orderUuid, AndaMessageEntity message);

        /**
         * 加载派单信息
         */
        void loadDispatch();

        /**
         * 停止实时追踪
         */
        void stopTracking();

        /**
         * 获取派单信息
         */
        DispatchVO getDispatchInfo();

        /**
         * 清空派单信息
         */
        void clearDispatch();

        /**
         * 下线流程
         */
        void goOffline();

        /**
         * 删除一条消息
         */
        void deleteMessage(AndaMessageEntity message);

        /**
         * 取消上线
         */
        void cancelOffline();

        /**
         * 释放数据源
         */
        void releaseResources();
    }
}
