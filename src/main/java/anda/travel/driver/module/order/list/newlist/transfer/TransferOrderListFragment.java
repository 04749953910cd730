/*
 * Hosts the task list screen: it gets its presenter injected when attached, builds the refresh
 * list and adapter when its view is created, and asks the presenter for the first page on every
 * resume. Pull-to-refresh and load-more gestures call the presenter, whose results come back
 * through showOrders and appendOrders. Those switch between the empty text and the list and set
 * whether more data may be loaded.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.YntOrderEntity;
import anda.travel.driver.data.entity.YntOrderListEntity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.order.list.newlist.DaggerTransferOrderListComponent;
import anda.travel.driver.module.order.list.newlist.TransferOrderListModule;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshViewListener;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

/**
 * 任务列表
 */

public class TransferOrderListFragment extends BaseFragment implements TransferOrderListContract.View {

    @BindView(R.id.refresh)
    ExRefreshView mRefresh;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    TransferOrderListPresenter presenter;

    TransferOrderListAdapter adapter;

    /**
     * 创建订单列表实例
     */
    public static TransferOrderListFragment newInstance() {
        return new TransferOrderListFragment();
    }


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must follow inflation so mRefresh and mTvEmpty are set before they
        // are used below.
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);
        // 订单列表及空状态展示
        adapter = new TransferOrderListAdapter(getContext(), R.layout.item_order_transfer_list);

        // The container is passed only for layout params; false keeps the footer from being
        // attached to it directly.
        android.view.View bottomView = inflater.inflate(R.layout.fragment_order_list_bottom, container, false);
        adapter.addFooterView(bottomView);
        mRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefresh.setAdapter(adapter);
        adapter.setEmptyView(mTvEmpty);
        // Clicks on the layout_order view of a row open that row's order detail.
        adapter.setOnClickListener(R.id.layout_order, this::onOrderClick);

        // 列表刷新及加载更多监听
        mRefresh.setRefreshListener(new RefreshViewListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        mRefresh.setHideLoadMoreText(true);

        return rootView;
    }

    private void onOrderClick(int position, android.view.View view, YntOrderEntity orderEntity) {
        // isFastClick guards against repeated taps opening the detail screen more than once.
        if (isFastClick()) {
            return;
        }

        // Rows without an order uuid do nothing when tapped.
        if (orderEntity.getOrderUuid() != null) {
            ExclusiveOrderDetailActivity.start(getContext(), orderEntity.getOrderUuid());
        }
    }

    /**
     * Injection happens on attach, before onCreateView's listeners and onResume can reach
     * presenter; the module is given this fragment as the view.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependency injection
        DaggerTransferOrderListComponent.builder()
                .appComponent(getAppComponent())
                .transferOrderListModule(new TransferOrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting on each resume reloads the first page, so returning to the screen always
        // refreshes the list.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with start in onResume: the presenter is started each time the screen resumes and
        // unsubscribed each time it stops.
        presenter.unsubscribe();
    }


    @Override
    public void showOrders(YntOrderListEntity pageOrder) {
        // An empty first page hides the whole refresh view and shows the empty text; a nonempty
        // one restores the list and reopens load-more, since an earlier load may have set no more
        // data.
        if (pageOrder.getUnfinishOrderList().size() + pageOrder.getHistoryOrderList().size() <= 0) {
            mTvEmpty.setVisibility(android.view.View.VISIBLE);
            mRefresh.setVisibility(android.view.View.GONE);
        } else {
            mTvEmpty.setVisibility(android.view.View.GONE);
            mRefresh.setVisibility(android.view.View.VISIBLE);
            mRefresh.setNoMoreData(false);
            adapter.setData(pageOrder.getUnfinishOrderList(), pageOrder.getHistoryOrderList());
        }
    }

    @Override
    public void appendOrders(YntOrderListEntity pageOrder) {
        if (pageOrder.getUnfinishOrderList().size() + pageOrder.getHistoryOrderList().size() <= 0) {
            // An empty later page marks the end of data so the refresh view stops offering
            // load-more.
            mRefresh.setNoMoreData(true);
        } else {
            mRefresh.setNoMoreData(false);
            adapter.appendData(pageOrder.getUnfinishOrderList(), pageOrder.getHistoryOrderList());
        }

    }

    @Override
    public void stopRefreshing() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void stopLoadingMore() {
        mRefresh.setLoadingMore(false);
    }


}
