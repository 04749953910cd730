/*
 * Checks which order list tabs the order fragment shows for drivers with different services. It
 * also checks that a recreated view loads them again, and that removing the fragment early drops
 * its pending load. ordersOf logs a driver in, opens the main screen, taps the order tab and polls
 * until the child list fragment exists; list reads that child from the container. The server is
 * kept in a static field because the second test stops it and must start a new one.
 */
package anda.travel.driver.module.order.list.newlist;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.order.list.OrderListFragment;
import anda.travel.driver.module.order.list.newlist.transfer.TransferOrderListFragment;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewOrderListFragmentTest {

    /**
     * Replaced in the second test's finally block, so later tests talk to a live server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** Logs the driver in, opens the main screen's order tab and waits for its first list. */
    private static NewOrderListFragment ordersOf(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.login(mobile);
        MainActivity main = AppHost.open(MainActivity.class, new Intent(app, MainActivity.class)).get();
        main.findViewById(R.id.tab_orders).performClick();
        NewOrderListFragment[] orders = new NewOrderListFragment[1];
        AppHost.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewOrderListFragment) orders[0] = (NewOrderListFragment) f;
            }
            // Ready once the fragment is found and its container holds a list.
            return orders[0] != null && list(orders[0]) != null;
        });
        return orders[0];
    }

    private static Fragment list(NewOrderListFragment orders) {
        return orders.getChildFragmentManager().findFragmentById(R.id.fl_order_list);
    }

    @Test
    public void eachServiceCombinationShowsItsTabs() {
        // drv-001: ride-hailing and transfer
        NewOrderListFragment both = ordersOf("13800000001");
        // A driver with both services gets two tabs with the ride list first.
        TabLayout tabs = both.orderTab;
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("网约车订单", tabs.getTabAt(0).getText());
        assertEquals("转运订单", tabs.getTabAt(1).getText());
        assertEquals(OrderListFragment.class, list(both).getClass());
        // Selecting a tab swaps the child in the container; runUntil polls because the swap may
        // land after select returns.
        tabs.getTabAt(1).select();
        AppHost.runUntil(() -> list(both) instanceof TransferOrderListFragment);
        tabs.getTabAt(0).select();
        AppHost.runUntil(() -> list(both) instanceof OrderListFragment);

        // drv-003: ride-hailing only, no tab bar
        NewOrderListFragment rides = ordersOf("13800000003");
        // With a single service the tab bar is gone and the matching list is placed directly.
        assertEquals(View.GONE, rides.orderTab.getVisibility());
        assertEquals(OrderListFragment.class, list(rides).getClass());

        // drv-002: transfer only
        NewOrderListFragment transfers = ordersOf("13800000002");
        assertEquals(View.GONE, transfers.orderTab.getVisibility());
        assertEquals(TransferOrderListFragment.class, list(transfers).getClass());
    }

    @Test
    public void aNewViewLoadsItsTabsAgainAndAFailedLoadShowsTheStoredDriversTabs() throws Exception {
        NewOrderListFragment orders = ordersOf("13800000001");
        FragmentManager fragments = orders.getFragmentManager();
        // Detach then attach with commitNow tears down and recreates the view at once, which
        // starts the tab load again.
        fragments.beginTransaction().detach(orders).commitNow();
        fragments.beginTransaction().attach(orders).commitNow();
        // Two tabs again show the reload reached the same result.
        AppHost.runUntil(() -> orders.orderTab.getTabCount() == 2);

        // With the server down the reload fails; the toast shows the failure, and the tabs must
        // still come out as two.
        server.stop();
        try {
            fragments.beginTransaction().detach(orders).commitNow();
            fragments.beginTransaction().attach(orders).commitNow();
            AppHost.runUntil(() -> ShadowToast.showedToast("网络异常，请稍后重试"));
            AppHost.runUntil(() -> orders.orderTab.getTabCount() == 2);
        } finally {
            // A fresh server is started even when an assertion fails, so the other tests in the
            // class still have one.
            server = AppHost.server();
        }
    }

    @Test
    public void aViewGoneBeforeTheDriverLoadsDropsTheLoad() {
        AppHost.login("13800000001");
        MainActivity main = AppHost.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        NewOrderListFragment orders = NewOrderListFragment.newInstance();
        // commitNow creates the view at once, so the load's subscription is there before any
        // answer can arrive.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, orders).commitNow();
        assertTrue(orders.subscriptions.hasSubscriptions());
        main.getSupportFragmentManager().beginTransaction().remove(orders).commitNow();
        // Removing the fragment clears its subscriptions, dropping the load before it completes.
        assertFalse(orders.subscriptions.hasSubscriptions());
    }
}
