/*
 * Loads the grab-order list page by page and submits grab requests. loadPage sends nowPage and the
 * vehicle level to reqCanAcceptList. On success, page 1 replaces the list and later pages append;
 * the stored page advances only then, so a failed load-more asks for the same page next time.
 * robOrder posts the order uuid, optional rob money and current location to orderRobMoney, shows a
 * loading view while it runs, and reports success, a return-code-1001 failure, or a network error.
 * Every subscription goes into mSubscriptions.
 */
package anda.travel.driver.module.exclusive.orders;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.socket.utils.InfoUtils;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * <p>功能描述：包车推单 Presenter</p>
 */

public class ExclusiveOrdersPresenter extends BasePresenter implements ExclusiveOrdersContract.Presenter {
    ExclusiveOrdersContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    /**
     * The last page loaded successfully; loadMore requests page + 1.
     */
    int page = 1;
    /**
     * Replaced on each loadPage; robOrder builds its own local map.
     */
    HashMap<String, Object> params;

    @Inject
    public ExclusiveOrdersPresenter(ExclusiveOrdersContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void onSubscribe() {
        super.onSubscribe();
        // Every subscribe reloads the list from page 1.
        refresh();
    }

    @Override
    public void loadPage(int page) {
        params = new HashMap<>();
        params.put("nowPage", page);
        //车型等级
        params.put("yntVehLv", InfoUtils.getInstance().getVehicleLevel());
        // doAfterTerminate runs after both success and error, so the refresh or load-more
        // indicator always stops.
        mSubscriptions.add(orderRepository.reqCanAcceptList(params)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> stopLoading(page))
                .subscribe(orders -> onOrdersLoaded(page, orders),
                        e -> onLoadError(e)));
    }

    private void stopLoading(int page) {
        // A refresh calls loadPage(1) and ends in hideRefreshing; a load-more after page 2 calls
        // loadPage(3) and ends in hideLoadingMore.
        if (page <= 1) {
            view.hideRefreshing();
        } else {
            view.hideLoadingMore();
        }
    }

    private void onOrdersLoaded(int page, List<YntOrderCanAcceptEntity> orders) {
        // Updated only on success, which keeps loadMore pointed at the next page that has not yet
        // loaded.
        this.page = page;
        if (this.page <= 1) {
            //第一页
            view.showOrders(orders);
        } else {
            view.appendOrders(orders);
        }
    }

    private void onLoadError(Throwable e) {
        view.hideLoadingView();
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void robOrder(YntOrderCanAcceptEntity order) {
        if (order == null || order.getOrderUuid() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderUuid", order.getOrderUuid());
        // Rob money is added only when present; otherwise the request carries just the uuid and
        // location.
        if (!TextUtils.isEmpty(order.getRobOrderMoney())) {
            params.put("robOrderMoney", order.getRobOrderMoney());
        }
        // Sends the adcode and coordinates of the user repository's current location with the
        // grab.
        LocationEntity location = userRepository.getCurrentLocation();
        params.put("adcode", location.adcode);
        params.put("lng", location.lng);
        params.put("lat", location.lat);
        // The loading view appears on subscribe and is hidden after success or error.
        mSubscriptions.add(orderRepository.orderRobMoney(params)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showRobProgress())
                .doAfterTerminate(() -> hideRobProgress())
                .subscribe(o -> onRobSuccess(o), e -> onRobError(e)));
    }

    private void showRobProgress() {
        view.showLoadingView(true);
    }

    private void hideRobProgress() {
        view.hideLoadingView();
    }

    private void onRobSuccess(YntOrderDetailEntity order) {
        view.showRobSuccess(order);
    }

    private void onRobError(Throwable e) {
        view.hideLoadingView();
        // Only a RequestError with return code 1001 leads to the rob-failure dialog; any other
        // error goes to showNetworkError.
        if (e instanceof RequestError &&
                ((RequestError) e).getReturnCode() == 1001) {
            //抢单失败
            view.showRobFailure();
        } else {
            showNetworkError(e, R.string.network_error, view, userRepository);
        }
    }

    @Override
    public void refresh() {
        loadPage(1);
    }

    @Override
    public void loadMore() {
        // After page 2 has loaded, this requests page 3.
        loadPage(page + 1);
    }
}
