/*
 * Loads pages of transfer tasks from the order repository and routes them to the view: page 1
 * replaces the list, later pages append. The page field remembers the last page that loaded
 * successfully and is the base for loadNextPage. Each request ends by stopping the refresh or
 * load-more indicator chosen by the page that was requested.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.YntOrderListEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

/**
 * 任务列表presenter
 */

public class TransferOrderListPresenter extends BasePresenter implements TransferOrderListContract.Presenter {

    TransferOrderListContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    // region fields
    int page = 1;
    // endregion


    @Inject
    public TransferOrderListPresenter(TransferOrderListContract.View view,
                                      OrderRepository orderRepository,
                                      UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void start() {
        super.start();
        loadFirstPage();
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadNextPage() {
        // Example: after page 3 loaded, this requests 4; if that fails page stays 3, so the next
        // load-more asks for 4 again.
        loadPage(page + 1);
    }

    @Override
    public void loadPage(int page) {

        // The page parameter shadows the field, so the lambdas use the requested page;
        // doAfterTerminate runs after completion or error, so the indicator stops in both cases.
        subscriptions.add(orderRepository
                .reqYntOrders(page)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> updateRefreshState(page))
                .subscribe(listPageOrder -> handleOrders(page, listPageOrder),
                        this::handleError));
    }

    /**
     * 更新刷新状态
     */
    private void updateRefreshState(int page) {
        if (page <= 1) {
            view.stopRefreshing();
        } else {
            view.stopLoadingMore();
        }
    }

    /**
     * 处理订单列表
     */
    private void handleOrders(int page, YntOrderListEntity yntOrderList) {
        // The field is only updated here, on success, so a refresh resets it to 1 and a failed
        // page leaves it unchanged.
        this.page = page;

        if (this.page <= 1) {
            view.showOrders(yntOrderList);
        } else {
            view.appendOrders(yntOrderList);
        }
    }

    private void handleError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
