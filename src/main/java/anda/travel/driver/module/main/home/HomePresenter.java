/*
 * Drives the home page view. subscribe() starts listening for pushed messages, loads the home page
 * figures, the message list and the current dispatch, and checks once for an order that needs a
 * prompt and for an offline notice, passing each result to the view. Every request goes through
 * RxUtil.applySchedulers and is added to mSubscriptions, so releaseResources can drop them
 * together. The one piece of state read back later is dispatchVO: showDispatch sets it and
 * getDispatchInfo returns it until it is cleared. goOffline and cancelOffline call refresh on
 * success, and deleteMessage reloads the message list.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.data.entity.OrderHomeStatusEntity;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.DispatchVO;
import anda.travel.driver.module.vo.HomePageVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页的 Presenter：今日数据、系统消息、调度、订单状态提示与下线
 */
public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    /**
     * Order states (OrderHomeStatusEntity.status) that the home page prompts for.
     */
    private static final int STATUS_TO_START = 1;
    private static final int STATUS_STARTED = 2;
    private static final int STATUS_ARRIVED = 3;
    private static final int STATUS_ACCEPTED = 5;

    private final HomeContract.View view;
    private final UserRepository userRepository;
    private final OrderRepository orderRepository;
    private final MessageRepository messageRepository;
    private final DispatchRepository dispatchRepository;
    private final OfflineRepository offlineRepository;

    /**
     * The dispatch last shown as in progress. It is null when there is none, when it has finished,
     * or after clearDispatch or releaseResources.
     */
    private DispatchVO dispatchVO;
    private String trackingOrderUuid;

    @Inject
    public HomePresenter(HomeContract.View view,
                         UserRepository userRepository,
                         OrderRepository orderRepository,
                         MessageRepository messageRepository,
                         DispatchRepository dispatchRepository,
                         OfflineRepository offlineRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.messageRepository = messageRepository;
        this.dispatchRepository = dispatchRepository;
        this.offlineRepository = offlineRepository;
    }

    @Override
    public void onCreate() {
        // showHomePage repeats these two calls after every successful home page load, so the
        // income tag and exclusive orders are set again whenever the page data arrives.
        view.setIncomeTag(userRepository.getIsDependDriver());
        view.updateExclusiveOrders();
    }

    @Override
    public void subscribe() {
        // Each pushed message is added on its own through showPushedMessage. An error only prints
        // its stack trace and, as Rx errors do, ends this stream until subscribe runs again.
        mSubscriptions.add(messageRepository.pushedMessages()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showPushedMessage, Throwable::printStackTrace));
        // refresh covers the home page, messages and dispatch. The order status and offline checks
        // run only here, so calling refresh alone does not repeat them.
        refresh();
        checkOrderStatus();
        checkOffline();
    }

    @Override
    public void onDestroy() {
        releaseResources();
    }

    @Override
    public void checkVersion(String version) {
        mSubscriptions.add(userRepository.getUpgradeInfo(version)
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showUpgradeDialog, Throwable::printStackTrace));
    }

    @Override
    public void refresh() {
        // hideRefresh runs after success and after error alike. A failure goes to showNetworkError
        // with the network_error string, the view and the user repository.
        mSubscriptions.add(userRepository.reqHomePage()
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(view::hideRefresh)
                .subscribe(this::showHomePage,
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
        // These two start their own requests at once rather than after the home page answers, and
        // their failures are only printed.
        loadMessages();
        loadDispatch();
    }

    private void showHomePage(HomePageVO homePage) {
        view.showHomePage(homePage);
        view.setIncomeTag(userRepository.getIsDependDriver());
        view.updateExclusiveOrders();
    }

    @Override
    public void openOrder(String orderUuid) {
        // The OrderVO passed on carries nothing but the uuid.
        OrderVO orderVO = new OrderVO();
        orderVO.uuid = orderUuid;
        view.navigateToOrder(orderVO);
    }

    @Override
    public void openTracking(String orderUuid) {
        trackingOrderUuid = orderUuid;
    }

    @Override
    public void stopTracking() {
        trackingOrderUuid = null;
    }

    @Override
    public void loadMessages() {
        mSubscriptions.add(messageRepository.reqMessages()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showMessages, Throwable::printStackTrace));
    }

    private void showMessages(List<AndaMessageEntity> messages) {
        // A null list and an empty list both clear the shown messages and hide the notice, so
        // deleting the last message leaves no stale entry.
        if (messages == null || messages.isEmpty()) {
            view.clearMessages();
            view.setNoticeVisible(false);
        } else {
            view.showMessages(messages);
            view.setNoticeVisible(true);
        }
    }

    private void showPushedMessage(AndaMessageEntity message) {
        view.showMessage(message);
        // A pushed message makes the notice visible even when the last loaded list was empty.
        view.setNoticeVisible(true);
    }

    @Override
    public void onMessageClick(String orderUuid, AndaMessageEntity message) {
        // Only the order uuid is used; the message itself is not read here.
        openOrder(orderUuid);
    }

    @Override
    public void deleteMessage(AndaMessageEntity message) {
        mSubscriptions.add(messageRepository.deleteMessage(message.getUuid())
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> loadMessages(),
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void loadDispatch() {
        mSubscriptions.add(dispatchRepository.reqDispatch()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showDispatch, Throwable::printStackTrace));
    }

    private void showDispatch(DispatchVO dispatch) {
        // A missing dispatch, or one with no driver name, drops any held dispatch without telling
        // the view.
        if (dispatch == null || TextUtils.isEmpty(dispatch.driverName)) {
            clearDispatch();
            return;
        }
        // finished may be null, and null counts as not finished. A finished dispatch stops
        // navigation, is dropped, is reported by driver name and is never stored.
        if (dispatch.finished != null && dispatch.finished) {
            // a finished dispatch is told once
            dispatchRepository.destroyNavi();
            clearDispatch();
            view.showDispatchComplete(dispatch.driverName);
            return;
        }
        // Held so that getDispatchInfo can return it, while the view shows the driver name and
        // distance.
        dispatchVO = dispatch;
        view.showDispatchInfo(dispatch.driverName, dispatch.distance);
    }

    @Override
    public DispatchVO getDispatchInfo() {
        return dispatchVO;
    }

    @Override
    public void clearDispatch() {
        dispatchVO = null;
    }

    /**
     * Prompts about the driver's current order: one in progress, one whose departure time has
     * passed, one about to start.
     */
    private void checkOrderStatus() {
        mSubscriptions.add(orderRepository.reqHomeStatus()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showOrderStatus, Throwable::printStackTrace));
    }

    private void showOrderStatus(OrderHomeStatusEntity entity) {
        // Without an entity, a status or an order uuid there is nothing to prompt about, so no
        // dialog is shown.
        if (entity == null || entity.status == null || TextUtils.isEmpty(entity.orderUuid)) {
            return;
        }
        // STATUS_STARTED and STATUS_ARRIVED share one ongoing-order dialog, which is skipped while
        // HomeOngoingUtil.isShowing() is true. A status outside the four constants, for example 4,
        // matches no case and shows nothing.
        switch (entity.status) {
            case STATUS_STARTED:
            case STATUS_ARRIVED:
                if (!HomeOngoingUtil.isShowing()) {
                    view.showOngoingOrderDialog(entity);
                }
                break;
            case STATUS_TO_START:
                view.showDepartureAlert(entity);
                break;
            case STATUS_ACCEPTED:
                view.showOrderSoonDialog(entity);
                break;
        }
    }

    /**
     * Shows the offline dialog when the backend has asked this driver to go off duty.
     */
    private void checkOffline() {
        mSubscriptions.add(offlineRepository.reqOfflineNotice()
                .compose(RxUtil.applySchedulers())
                .subscribe(msg -> {
                    // A null or empty notice shows no dialog.
                    if (!TextUtils.isEmpty(msg)) {
                        view.showOfflineDialog(msg);
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void goOffline() {
        mSubscriptions.add(offlineRepository.goOffline()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showLoadingView(false))
                .doAfterTerminate(view::hideLoadingView)
                .subscribe(s -> refresh(),
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void cancelOffline() {
        // Follows the same flow as goOffline, but shows no loading view while the request runs.
        mSubscriptions.add(offlineRepository.cancelOffline()
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> refresh(),
                        e -> showNetworkError(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void releaseResources() {
        // Drops every subscription added through mSubscriptions, then resets the tracked order
        // uuid and the held dispatch.
        mSubscriptions.clear();
        stopTracking();
        clearDispatch();
    }
}
