/*
 * Runs the two-tab main screen after login. It injects its repository and preferences from the app
 * component, starts the socket service, and switches between the home and order-list fragments in
 * one container. Each fragment is added the first time its tab is chosen and afterwards only shown
 * or hidden, so it keeps its state while the other tab is in front. onAttachFragment records each
 * instance as it attaches.
 */
package anda.travel.driver.module.main;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.order.list.newlist.NewOrderListFragment;
import anda.travel.driver.socket.SocketService;
import anda.travel.utils.SP;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import javax.inject.Inject;

/**
 * 主页：首页与订单列表两个页签
 */
public class MainActivity extends BaseActivity {

    @Inject
    UserRepository mUserRepository;

    @Inject
    SP mSP;

    private HomeFragment homeFragment;
    private NewOrderListFragment orderListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Application.getAppComponent().inject(this);
        // the socket logs in with the driver who has just logged in
        startService(new Intent(this, SocketService.class));
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(v));
        findViewById(R.id.tab_orders).setOnClickListener(v -> showTab(v));
        // On a recreation, the restored fragments have already been reported through
        // onAttachFragment during super.onCreate. This call then shows the existing home fragment
        // instead of adding a second one.
        showTab(findViewById(R.id.tab_home));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // This is the only place the two fields are set, so a fragment added in showTab is
        // recorded once its transaction runs and it attaches.
        if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (fragment instanceof NewOrderListFragment) {
            orderListFragment = (NewOrderListFragment) fragment;
        }
    }

    private void showTab(View tab) {
        boolean home = tab.getId() == R.id.tab_home;
        findViewById(R.id.tab_home).setSelected(home);
        findViewById(R.id.tab_orders).setSelected(!home);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit to a tab adds its fragment, which is visible on arrival. Its field is
        // still null here, so the steps below skip it and only hide or show the other fragment. On
        // launch home is added and nothing else happens. A later tap on orders adds the list and
        // hides home.
        if (home && homeFragment == null) {
            transaction.add(R.id.main_container, HomeFragment.newInstance());
        } else if (!home && orderListFragment == null) {
            transaction.add(R.id.main_container, NewOrderListFragment.newInstance());
        }
        if (homeFragment != null) {
            if (home) {
                transaction.show(homeFragment);
            } else {
                transaction.hide(homeFragment);
            }
        }
        if (orderListFragment != null) {
            if (home) {
                transaction.hide(orderListFragment);
            } else {
                transaction.show(orderListFragment);
            }
        }
        transaction.commit();
    }
}
