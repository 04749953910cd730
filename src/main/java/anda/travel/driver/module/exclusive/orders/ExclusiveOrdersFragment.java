/*
 * Lists orders the driver can grab and lets the driver grab one. onAttach injects the presenter
 * through Dagger with this fragment as its view. onCreateView binds the views and wires the
 * adapter and the refresh view's pull and load-more callbacks to the presenter. onResume
 * subscribes the presenter, which triggers a refresh, and onStop unsubscribes it. A grab goes from
 * a confirm dialog to presenter.robOrder, then to a success or failure dialog that can refresh the
 * list or open the order detail screen.
 */
package anda.travel.driver.module.exclusive.orders;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.data.entity.YntOrderDetailEntity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.exclusive.orders.adapter.ExclusiveOrdersAdapter;
import anda.travel.driver.module.exclusive.orders.dagger.DaggerExclusiveOrdersComponent;
import anda.travel.driver.module.exclusive.orders.dagger.ExclusiveOrdersModule;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshViewListener;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import javax.inject.Inject;

public class ExclusiveOrdersFragment extends BaseFragment implements ExclusiveOrdersContract.View, ExclusiveOrdersAdapter.ButtonClickListener {
    /**
     * Injected in onAttach, before onCreateView, so the listeners wired there can call it.
     */
    @Inject
    ExclusiveOrdersPresenter presenter;

    @BindView(R.id.ll_empty)
    LinearLayout emptyDatas;
    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;

    Unbinder unbinder;
    ExclusiveOrdersAdapter adapter;
    LinearLayoutManager layoutManager;

    public static ExclusiveOrdersFragment newInstance() {
        Bundle args = new Bundle();
        ExclusiveOrdersFragment fragment = new ExclusiveOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_exclusive_orders, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        adapter = new ExclusiveOrdersAdapter(getContext(), R.layout.exclusive_order_list_item);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
        adapter.setButtonClickListener(this);
        // Tapping an item opens the detail screen, while the grab button goes to onGrabClick
        // through setButtonClickListener.
        adapter.setOnItemClickListener((position, view, order) -> {
            onOrderClicked(position, view, order);
        });
        refreshView.setRefreshListener(new RefreshViewListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        return rootView;
    }

    private void onOrderClicked(int position, android.view.View view, YntOrderCanAcceptEntity order) {
        // 处理防抖动
        if (isFastClick()) {
            return;
        }
        // Without an order uuid there is nothing to open, so the tap is dropped.
        if (order.getOrderUuid() == null){
            return;
        }
        ExclusiveOrderDetailActivity.start(getContext(), order.getOrderUuid());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before the presenter is used; the module receives this fragment as the contract
        // view.
        DaggerExclusiveOrdersComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new ExclusiveOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's onSubscribe calls refresh, so the list reloads from page 1 on every
        // resume.
        presenter.onSubscribe();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onUnsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showOrders(List<YntOrderCanAcceptEntity> orders) {
        // A page of 10 counts as full: 7 orders call setNoMoreData(true), while 10 call
        // setNoMoreData(false). An empty result shows the empty layout and hides the list, and the
        // adapter keeps its old contents.
        if (orders.size() > 0) {
            emptyDatas.setVisibility(android.view.View.GONE);
            refreshView.setVisibility(android.view.View.VISIBLE);
            adapter.setAll(orders);
            refreshView.setNoMoreData(orders.size() < 10);
        } else {
            emptyDatas.setVisibility(android.view.View.VISIBLE);
            refreshView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void appendOrders(List<YntOrderCanAcceptEntity> orders) {
        // An empty page leaves the adapter unchanged but still marks no more data, since 0 is less
        // than 10.
        if (orders.size() > 0) {
            adapter.addAll(orders);
        }
        refreshView.setNoMoreData(orders.size() < 10);
    }

    @Override
    public void hideRefreshing() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void hideLoadingMore() {
        refreshView.setLoadingMore(false);
    }

    @Override
    public void showRobSuccess(YntOrderDetailEntity order) {
        // "Go and view" opens the detail of the grabbed order, and "ignore" dismisses the dialog
        // and refreshes the list.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("抢单成功！")
                .setCancelText("忽略")
                .setConfirmText("前往查看")
                .showCancelButton(true)
                .setCancelClickListener(dialog -> onIgnoreClicked(dialog))
                .setConfirmClickListener(dialog -> onViewDetailClicked(order,dialog))
                .show();
    }

    private void onIgnoreClicked(SweetAlertDialog dialog){
        dialog.dismiss();
        presenter.refresh();
    }

    private void onViewDetailClicked(YntOrderDetailEntity order,SweetAlertDialog dialog){
        dialog.dismiss();
        isFastClick();
        if (order.getOrderUuid() == null) {
            return;
        }
        ExclusiveOrderDetailActivity.start(getContext(), order.getOrderUuid());
    }

    @Override
    public void showRobFailure() {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("抢单失败！")
                .setConfirmText("我知道了")
                .showCancelButton(false)
                .setConfirmClickListener(dialog -> onAcknowledgeClicked(dialog))
                .show();
    }

    private void onAcknowledgeClicked(SweetAlertDialog dialog){
        dialog.dismiss();
        isFastClick();
        presenter.refresh();
    }

    /**
     * Debounced and null-guarded, and the driver must confirm before robOrder is called.
     */
    @Override
    public void onGrabClick(YntOrderCanAcceptEntity order) {
        if (isFastClick()) {
            return;
        }
        if (order == null) {
            return;
        }
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定抢单？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(dialog -> dismissDialog(dialog))
                .setConfirmClickListener(dialog -> onConfirmRobClicked(order, dialog))
                .show();
    }

    private static void dismissDialog(SweetAlertDialog dialog){
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the request, so the presenter's loading view appears without
     * the dialog on top.
     */
    private void onConfirmRobClicked(YntOrderCanAcceptEntity order, SweetAlertDialog dialog){
        dialog.dismiss();
        isFastClick();
        presenter.robOrder(order);
    }
}
