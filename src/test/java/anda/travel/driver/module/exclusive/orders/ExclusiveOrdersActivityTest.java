/*
 * Exercises the list of open orders against the test server. The tests cover paging on scroll,
 * pull-to-refresh from page one, grabbing an order, the row markers and the empty view. Helpers
 * locate the swipe layout and list inside `refresh_view`. Each helper reads the adapter's entities
 * by reflection to map an order uuid to a row position. They drive scrolling and a pull by touch
 * events and by a direct refresh-listener call. Grab and refresh results are awaited with
 * `runUntil`, because each depends on an asynchronous request.
 */
package anda.travel.driver.module.exclusive.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anda.travel.adapter.SuperAdapter;
import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.YntOrderCanAcceptEntity;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveOrdersActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    private static ExclusiveOrdersActivity open(String mobile) {
        AppHost.login(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveOrdersActivity.class);
        return AppHost.open(ExclusiveOrdersActivity.class, intent).get();
    }

    private static SwipeRefreshLayout swipe(ExclusiveOrdersActivity activity) {
        // The swipe layout is taken as the first child of `refresh_view`, not by its own id.
        return (SwipeRefreshLayout) ((ViewGroup) activity.findViewById(R.id.refresh_view)).getChildAt(0);
    }

    private static RecyclerView list(ExclusiveOrdersActivity activity) {
        // Returns the first RecyclerView child of the swipe layout, which also holds the refresh
        // spinner view.
        for (int i = 0; ; i++) {
            if (swipe(activity).getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe(activity).getChildAt(i);
        }
    }

    private static int rows(ExclusiveOrdersActivity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private static void tapConfirm(String dialogTitle) {
        AppHost.tapLater(AppHost.sweetDialog(dialogTitle).findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    private static void grab(ExclusiveOrdersActivity activity, String orderUuid) {
        // `row` scrolls the order into view first, so the grab button has been laid out before it
        // is tapped.
        AppHost.tapLater(row(activity, orderUuid).findViewById(R.id.btn_grab_order));
        tapConfirm("确定抢单？");
    }

    /** Scrolls the list from where it is to its end, as a finger would. */
    private static void scrollToEnd(ExclusiveOrdersActivity activity) {
        RecyclerView list = list(activity);
        // Scrolling does nothing until rows are laid out, so the helper waits for at least one
        // child first.
        AppHost.runUntil(() -> list.getChildCount() > 0);
        // The oversized distance stops at the last row, which reaching the end of a full page
        // needs in order to request the next page.
        list.scrollBy(0, 100000);
    }

    /** Scrolls the list to its top and pulls it down, as a finger would. */
    private static void pullDown(ExclusiveOrdersActivity activity) {
        SwipeRefreshLayout swipe = swipe(activity);
        // The list is first scrolled to the top, because SwipeRefreshLayout starts a pull only
        // when its child cannot scroll further up.
        list(activity).scrollBy(0, -100000);
        long t = android.os.SystemClock.uptimeMillis();
        // A down at y=10, then moves to 40, 200 and 500, 20 ms apart, drag the spinner far enough
        // that the release starts a refresh.
        float[] ys = {10, 40, 200, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue(swipe.isRefreshing());
        // the spinner then ends its animation, where SwipeRefreshLayout calls its listener; no
        // frame is drawn here to end it, so the call is made as it would
        try {
            // Reaches the layout's private listener field, so a rename in the support library
            // would surface here as an `AssertionError`.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<YntOrderCanAcceptEntity> orders(ExclusiveOrdersActivity activity) {
        try {
            // The adapter exposes no list getter, so its `data` field is read directly; the list
            // returned is the adapter's own, not a copy.
            Field data = SuperAdapter.class.getDeclaredField("data");
            data.setAccessible(true);
            return (List<YntOrderCanAcceptEntity>) data.get(list(activity).getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the adapter index of the order, or -1 when it is not in the loaded rows.
     */
    private static int position(ExclusiveOrdersActivity activity, String orderUuid) {
        List<YntOrderCanAcceptEntity> orders = orders(activity);
        for (int i = 0; i < orders.size(); i++) {
            if (orderUuid.equals(orders.get(i).getOrderUuid())) return i;
        }
        return -1;
    }

    private static View row(ExclusiveOrdersActivity activity, String orderUuid) {
        RecyclerView list = list(activity);
        int position = position(activity, orderUuid);
        // Scrolling to the position makes RecyclerView create a holder for it, which the wait then
        // observes.
        list.scrollToPosition(position);
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listPagesAndAGrabOpensTheDetail() {
        ExclusiveOrdersActivity activity = open("13800000001");
        // The first page holds 10 rows, and scrolling to the end of that full page triggers the
        // next page.
        AppHost.runUntil(() -> rows(activity) == 10);
        // scrolling to the end of a full page loads the next one
        scrollToEnd(activity);
        AppHost.runUntil(() -> rows(activity) > 10);

        String orderUuid = orders(activity).get(0).getOrderUuid();
        grab(activity, orderUuid);
        AppHost.sweetDialog("抢单成功！");
        // The backend records the signed-in driver as soon as the success dialog shows, before it
        // is confirmed.
        assertEquals("drv-001", server.backend.orderState(orderUuid).get("driverUuid"));
        tapConfirm("抢单成功！");
        Intent next = AppHost.nextActivity(activity);
        assertEquals(ExclusiveOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderUuid, next.getStringExtra("ORDER_UUID"));
        pullDown(activity);
        // After the pull the list holds page one again, and the grabbed order is no longer
        // offered.
        AppHost.runUntil(() -> rows(activity) == 10 && position(activity, orderUuid) < 0);
    }

    @Test
    public void aShortPageEndsLoadingAndAPullStartsAgainFromPageOne() {
        ExclusiveOrdersActivity activity = open("13800000006");
        AppHost.runUntil(() -> rows(activity) == 10);
        scrollToEnd(activity);
        AppHost.runUntil(() -> rows(activity) > 10);
        // Remembers the total after page two, which is short for this driver, so the later scroll
        // can be checked to load the same rows again.
        int all = rows(activity);
        // The short page ends loading, and the list footer then shows its no-more-rows text.
        AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("没有更多了"));
        // a pull replaces the rows with page 1, and the next scroll asks for page 2 again
        pullDown(activity);
        AppHost.runUntil(() -> rows(activity) == 10);
        scrollToEnd(activity);
        AppHost.runUntil(() -> rows(activity) == all);
    }

    @Test
    public void rowsShowDayHeadersBonusAndMoreAddressMarkers() {
        ExclusiveOrdersActivity activity = open("13800000001");
        AppHost.runUntil(() -> rows(activity) == 10);
        // o02, o03 and o04 leave on the same day, o05 the day after
        assertEquals(View.GONE, row(activity, "ynt-o03").findViewById(R.id.tv_date).getVisibility());
        assertEquals(View.VISIBLE, row(activity, "ynt-o05").findViewById(R.id.tv_date).getVisibility());
        View o04 = row(activity, "ynt-o04");
        // This order's bonus label is shown with a plus sign and a space before the amount.
        assertEquals("+ 15", ((TextView) o04.findViewById(R.id.tv_robOrderMoney)).getText().toString());
        // a drop-off with two pickup points marks the start, a pickup with two drop-offs the end
        assertEquals(View.VISIBLE, o04.findViewById(R.id.tv_start_more).getVisibility());
        assertEquals(View.GONE, o04.findViewById(R.id.tv_end_more).getVisibility());
        View o07 = row(activity, "ynt-o07");
        assertEquals(View.GONE, o07.findViewById(R.id.tv_start_more).getVisibility());
        assertEquals(View.VISIBLE, o07.findViewById(R.id.tv_end_more).getVisibility());
    }

    @Test
    public void aGrabLostToAnotherDriverShowsTheFailureAndReloads() {
        ExclusiveOrdersActivity activity = open("13800000001");
        AppHost.runUntil(() -> rows(activity) == 10);
        String orderUuid = orders(activity).get(1).getOrderUuid();
        server.backend.reassignOrder(orderUuid, "drv-006");
        // The reassignment is cleared in `finally`, so later tests in this class find the order
        // free again even if this one fails.
        try {
            grab(activity, orderUuid);
            tapConfirm("抢单失败！");
            // After the failure dialog the list reloads, and the lost order disappears from the
            // rows.
            AppHost.runUntil(() -> position(activity, orderUuid) < 0);
        } finally {
            server.backend.reassignOrder(orderUuid, null);
        }
    }

    @Test
    public void aDriverWithNoOpenOrdersSeesTheEmptyView() {
        ExclusiveOrdersActivity activity = open("13800000005");
        // Visibility of the empty view is awaited because it is set only after the empty first
        // page returns; the list container is then hidden.
        AppHost.runUntil(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_view).getVisibility());
        assertTrue(AppHost.visibleTexts(activity).contains("暂无可抢订单"));
    }
}
