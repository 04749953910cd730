/*
 * Hosts the driver's order lists under tabs and places either the net-car list or the transfer
 * list into a frame. When the view is created it binds views, injects the user repository, listens
 * for tab selection and requests user info. setupTabs adds one or two tabs according to the
 * driver's isNetCar and isTransfer flags and records tabType. onTabSelected reads tabType and the
 * tab position to swap the matching child fragment into the frame. If the request fails, the
 * locally saved driver is used instead when one exists.
 */
package anda.travel.driver.module.order.list.newlist;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.list.OrderListFragment;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListFragment;
import anda.travel.utils.RxUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class NewOrderListFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @Inject
    UserRepository userRepository;

    public static NewOrderListFragment newInstance() {
        return new NewOrderListFragment();
    }


    Unbinder unbinder;
    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.fl_order_list)
    FrameLayout flOrderList;

    /**
     * Holds the user-info request; it is cleared once the request completes or fails, or the view
     * goes.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 1 means net-car only, 2 transfer only and 3 both. It stays 0 until setupTabs runs, and in
     * that state onTabSelected replaces nothing.
     */
    private int tabType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_order_list, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        // Injection has to happen before loadUserInfo, which reads userRepository.
        Application.getAppComponent().inject(this);
        //监听tab选中事件
        orderTab.addOnTabSelectedListener(this);
        loadUserInfo();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops a user-info request still in flight, so setupTabs cannot run against
        // views that unbind has released.
        subscriptions.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tabType == 1) {
            //网约车订单
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_order_list, OrderListFragment.newInstance());
            transaction.commit();
        } else if (tabType == 2) {
            //转运订单
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_order_list, TransferOrderListFragment.newInstance());
            transaction.commit();
        } else if (tabType == 3) {
            // With both lists enabled, position 0 is the net-car tab and position 1 is the
            // transfer tab, matching the order in which setupTabs adds them.
            if (tab.getPosition() == 0) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_order_list, OrderListFragment.newInstance());
                transaction.commit();
            } else if (tab.getPosition() == 1) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_order_list, TransferOrderListFragment.newInstance());
                transaction.commit();
            }
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 加载用户信息，判断网约车和转运订单的开通状态
     */
    private void loadUserInfo() {
        // A success goes to setupTabs and a failure to handleError. The subscription is held so
        // that onDestroyView can cancel it.
        subscriptions.add(userRepository.getUserInfo()
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> setupTabs(entity), e -> handleError(e)));
    }

    /**
     * 设置tabs，控制tab是否展示
     */
    private void setupTabs(DriverEntity entity) {

        // For example, isNetCar 1 with isTransfer 1 gives type 3 and two visible tabs. 1 with 2
        // gives type 1, and 2 with 1 gives type 2. Any other pair, such as 2 with 2, falls back to
        // the net-car tab alone. A single tab hides the tab bar.
        if (entity.isNetCar == 1 && (entity.isTransfer == 1)) {
            // tabType is set before addTab because TabLayout selects the first added tab at once
            // and calls onTabSelected, which reads tabType to pick the child fragment.
            tabType = 3;
            orderTab.addTab(orderTab.newTab().setText(getResources().getString(R.string.net_car_order)));
            orderTab.addTab(orderTab.newTab().setText(getResources().getString(R.string.ynt_order)));
            orderTab.setVisibility(View.VISIBLE);
        } else if (entity.isNetCar == 1 && entity.isTransfer == 2) {
            tabType = 1;
            orderTab.addTab(orderTab.newTab().setText(getResources().getString(R.string.net_car_order)));
            orderTab.setVisibility(View.GONE);
        } else if (entity.isNetCar == 2 && entity.isTransfer == 1) {
            tabType = 2;
            orderTab.addTab(orderTab.newTab().setText(getResources().getString(R.string.ynt_order)));
            orderTab.setVisibility(View.GONE);
        } else {
            tabType = 1;
            orderTab.addTab(orderTab.newTab().setText(getResources().getString(R.string.net_car_order)));
            orderTab.setVisibility(View.GONE);
        }
        // Clearing keeps the composite usable, so a new view can load the tabs again.
        subscriptions.clear();
    }

    /**
     * With no locally saved driver, no tab is added and the frame stays empty.
     */
    private void handleError(Throwable e) {
        subscriptions.clear();
        toast(R.string.network_error);
        // 加载失败时按本地保存的司机信息展示
        DriverEntity driver = userRepository.getUserInfoFromLocal();
        if (driver != null) {
            setupTabs(driver);
        }
    }

    
}
