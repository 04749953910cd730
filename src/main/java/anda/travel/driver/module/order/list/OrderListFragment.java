/*
 * Lists the driver's orders page by page. onCreateView inflates the layout and wires the refresh
 * view to an adapter, and every load goes through loadPage. loadPage requests one page and, when
 * the request ends, stops the refresh or load-more indicator for that page. On success showOrders
 * records the page number, maps each entity to a row, then replaces the list for page 1 or appends
 * for later pages, and marks no more data when a page comes back empty. onResume reloads page 1
 * and onStop drops requests in flight.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.OrderSummaryEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.module.vo.OrderSummaryVO;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshViewListener;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 网约车订单列表: the driver's ride-hailing orders page by page; pull to refresh reloads page 1,
 * scrolling on loads the next page until one comes back empty.
 */
public class OrderListFragment extends BaseFragment {

    ExRefreshView mRefresh;
    TextView mTvEmpty;
    OrderListAdapter adapter;
    OrderRepository orderRepository;
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The last page loaded successfully. It starts at 1, is set only by showOrders, and onLoadMore
     * asks for the page after it.
     */
    int page = 1;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        mRefresh = (ExRefreshView) view.findViewById(R.id.refresh);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        orderRepository = getAppComponent().getOrderRepository();

        adapter = new OrderListAdapter(getContext(), R.layout.item_order_list);
        mRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh.setAdapter(adapter);
        adapter.setEmptyView(mTvEmpty);
        mRefresh.setRefreshListener(new RefreshViewListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 have loaded, page is 2, so this asks for 3. If page
                // 3 fails, page stays 2 and the next load more asks for 3 again.
                loadPage(page + 1);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, replacing rows that earlier load-more
        // calls appended.
        loadPage(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear unsubscribes requests in flight but keeps the set usable for the next onResume.
        subscriptions.clear();
    }

    /**
     * The parameter shadows the field; the field changes only in showOrders.
     */
    private void loadPage(int page) {
        subscriptions.add(orderRepository.reqOrderList(page)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> stopLoading(page))
                .subscribe(orders -> showOrders(page, orders), this::showLoadError));
    }

    private void stopLoading(int page) {
        // Page 1 or lower is a refresh, so the refresh indicator is stopped; a higher page stops
        // the load-more indicator.
        if (page <= 1) {
            mRefresh.setRefreshing(false);
        } else {
            mRefresh.setLoadingMore(false);
        }
    }

    private void showOrders(int page, List<OrderSummaryEntity> orders) {
        // The page counter moves only on success, so a failed load more retries the same page.
        this.page = page;
        List<OrderSummaryVO> rows = new ArrayList<>();
        for (OrderSummaryEntity order : orders) {
            rows.add(OrderSummaryVO.createFrom(order));
        }
        // Page 1 replaces all rows, for example after a refresh; later pages append to the end.
        if (page <= 1) {
            adapter.setAll(rows);
        } else {
            adapter.addAll(rows);
        }
        // An empty page marks the end of the list. A non-empty one passes false, so a refresh
        // after the end turns load more back on.
        mRefresh.setNoMoreData(orders.isEmpty());
    }

    private void showLoadError(Throwable e) {
        // A RequestError with a non-empty message shows that message. Any other error shows the
        // generic network error, and the rows already shown stay.
        if (e instanceof RequestError && !TextUtils.isEmpty(((RequestError) e).getMsg())) {
            toast(((RequestError) e).getMsg());
        } else {
            toast(R.string.network_error);
        }
    }
}
