/*
 * Checks the transfer tab's order list: its first page from the stub server, the ongoing and
 * history section labels, the next page on scroll, a pull to refresh that returns to the first
 * page, and a row tap that opens the order detail. Rows are read by scrolling each position into
 * view. The item counts polled include one footer row that rows skips, so 11 items mean 10 orders.
 */
package anda.travel.driver.module.order.list.newlist.transfer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.module.main.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransferOrderListFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    /**
     * Depth-first search returning the first view of the given type under root, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Each row's "type|time-less id|status", scrolling through the whole list. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView id = (TextView) row.findViewById(R.id.tv_id);
            if (id == null) continue; // the footer
            TextView type = (TextView) row.findViewById(R.id.tv_type);
            // The section label and a | are prefixed only when the label is visible, so only a
            // section's first row carries it; the first five characters of the id text are
            // dropped.
            rows.add((type.getVisibility() == View.VISIBLE ? type.getText() + "|" : "") + id.getText().toString().substring(5)
                    + "|" + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        return rows;
    }

    /** Scrolls from the top to the end of the list, as a driver's swipe does. */
    private static void scrollDown(RecyclerView list) {
        // Idling after the jump to the top lets the list lay out before the 100000 px scroll, far
        // beyond its height, carries it to the last row.
        list.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
    }

    @Test
    public void theTransferTabPagesTheServersOrdersAndARowOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.login("13800000001");
        MainActivity main = AppHost.open(MainActivity.class, new Intent(app, MainActivity.class)).get();
        main.findViewById(R.id.tab_orders).performClick();
        Fragment[] transfer = new Fragment[1];
        AppHost.runUntil(() -> {
            // The last fragment in the main manager is taken as the order fragment; returning
            // false keeps polling until it is.
            Fragment orders = main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
            if (!(orders instanceof anda.travel.driver.module.order.list.newlist.NewOrderListFragment)) return false;
            android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) orders.getView().findViewById(R.id.order_tab);
            // Selects the transfer tab once both tabs exist and only while it isn't selected, so
            // later polls don't select it again.
            if (tabs.getTabCount() == 2 && tabs.getSelectedTabPosition() != 1) tabs.getTabAt(1).select();
            transfer[0] = orders.getChildFragmentManager().findFragmentById(R.id.fl_order_list);
            return transfer[0] instanceof TransferOrderListFragment;
        });
        RecyclerView list = find(transfer[0].getView(), RecyclerView.class);
        // Ten orders plus the footer.
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 11);
        // the ongoing first, soonest first, then the history, latest first; a page is ten
        List<String> page1 = Arrays.asList("未完成任务|YNT00010001|未开始", "YNT00010002|未开始", "YNT00010003|未开始",
                "历史任务|YNT00009001|已完成", "YNT00009003|未支付", "YNT00009002|已完成", "YNT00009004|已完成",
                "YNT00009005|已完成", "YNT00009006|已取消", "YNT00009007|已完成");
        assertEquals(page1, rows(list));

        scrollDown(list);
        // Two more orders arrive, 12 plus the footer; they take positions 10 and 11.
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(Arrays.asList("YNT00009008|已完成", "YNT00009009|已完成"), rows(list).subList(10, 12));

        // a pull reloads the first page only
        SwipeRefreshLayout swipe = find(transfer[0].getView(), SwipeRefreshLayout.class);
        // The private mListener field is read by reflection so its onRefresh can be called as a
        // pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Back to 11 items: the refresh replaces the two pages with the first page alone.
        AppHost.runUntil(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Taps the first row's order layout; the intent it starts is read from the main activity's
        // shadow.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_order).performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ExclusiveOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first ongoing row's order uuid is passed under ORDER_UUID.
        assertEquals("ynt-a01", detail.getStringExtra("ORDER_UUID"));
    }
}
