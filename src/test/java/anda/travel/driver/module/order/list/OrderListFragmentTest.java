/*
 * Checks the order tab's ride-hailing list against the stub server. After login the main screen's
 * order tab is opened, and the list inside the order fragment's container is polled until its
 * first page arrives. Its rows are then read back as text, and a scroll to the end must load more.
 */
package anda.travel.driver.module.order.list;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.order.list.newlist.NewOrderListFragment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    /**
     * Depth-first search that returns the first RecyclerView under root, or null when there is
     * none.
     */
    private static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Each row's "from>to status". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lays out the row at i; without it
            // findViewHolderForAdapterPosition returns null for rows off screen and the next line
            // throws.
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Joins start and end with > and then a space and the status text, matching the
            // expected strings.
            rows.add(((TextView) row.findViewById(R.id.tv_start)).getText() + ">" + ((TextView) row.findViewById(R.id.tv_end)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        return rows;
    }

    @Test
    public void theRideHailingTabPagesTheServersOrdersWithTheirStatus() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.login("13800000001");
        MainActivity main = AppHost.open(MainActivity.class, new Intent(app, MainActivity.class)).get();
        main.findViewById(R.id.tab_orders).performClick();
        // A one-element array holds the list because the lambda can only capture effectively final
        // locals.
        RecyclerView[] list = new RecyclerView[1];
        AppHost.runUntil(() -> {
            // Scans every fragment of the main manager for the order fragment, then reads the
            // child in its list container; the child or its view may still be null while loading.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof NewOrderListFragment)) continue;
                Fragment rides = f.getChildFragmentManager().findFragmentById(R.id.fl_order_list);
                list[0] = rides == null || rides.getView() == null ? null : recycler(rides.getView());
            }
            // Ten rows mark the first page as loaded.
            return list[0] != null && list[0].getAdapter().getItemCount() == 10;
        });
        // drv-001's rides, latest first: each main status, a closed one and a cancelled one left unpaid
        assertEquals(Arrays.asList("西湖文化广场>萧山万象汇 未开始", "萧山万象汇>武林广场 33元  未支付",
                "滨江宝龙城>未来科技城 56.5元  已支付", "未来科技城>紫金港校区 72.8元  已支付", "武林广场>西溪湿地 已取消",
                "紫金港校区>钱江新城 已关闭", "西溪湿地>西湖文化广场 18元  未支付"), rows(list[0]).subList(0, 7));

        // Starts from the top and idles so the large scrollBy runs on a laid-out list and reaches
        // the end, where more rows are loaded.
        list[0].scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list[0].scrollBy(0, 100000);
        // Two more rows arrive, taking the count from 10 to 12.
        AppHost.runUntil(() -> list[0].getAdapter().getItemCount() == 12);
    }
}
