/*
 * Drives the in-progress screen for one stop of an order against the test server. It signs a
 * driver in, creates the socket service, feeds location fixes, and builds the screen from the
 * intent that `ExclusiveOrderOngoingActivity.start` fires. The test then checks the address and
 * passenger labels, and checks that the distance and time estimate is recomputed after a nearer
 * fix. Finally it checks that the phone button dials and that the navigate button opens route
 * calculation starting from the latest fix.
 */
package anda.travel.driver.module.exclusive.navi;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.entity.YntOrderDetailOrderItemEntity;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.socket.SocketService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveOrderOngoingActivityTest {

    /**
     * Starts the server once for the class, before any test signs in or loads an order.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void opensForAnOrderItemShowsTheEstimateAndNavigates() {
        // Location permission is granted up front so the screen can read the fixes that
        // `AppHost.gpsFix` supplies.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppComponent graph = anda.travel.driver.common.Application.getAppComponent();
        AppHost.login("13800000001");
        // Only the service's `onCreate` runs; it is neither started with a command nor bound.
        Robolectric.buildService(SocketService.class).create();
        AppHost.gpsFix(30.25, 120.2);
        // Loads the order synchronously through the app's own repository and takes the second
        // address entry, so the screen gets the same entity the app would pass.
        YntOrderDetailOrderItemEntity item = graph.getOrderRepository().reqYntOrderDetail("ynt-a01")
                .toBlocking().first().getYntAddressListBeans().get(1);

        // A plain activity acts as the caller, so the intent that `start` fires is recorded by
        // Robolectric rather than launched, and can be handed to `AppHost.open`.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ExclusiveOrderOngoingActivity.start(caller, "ynt-a01", item, false);
        ExclusiveOrderOngoingActivity screen = AppHost.open(ExclusiveOrderOngoingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).get();
        assertEquals("环城北路318号", text(screen, R.id.tv_nav_address));
        assertEquals("钱先生  13900010021", text(screen, R.id.tv_pass_info));
        // The estimate is filled in asynchronously, so the test waits for the minute suffix before
        // it reads either label.
        AppHost.runUntil(() -> text(screen, R.id.tv_right).endsWith("分钟"));
        assertEquals("4.6公里", text(screen, R.id.tv_left));
        assertEquals("7分钟", text(screen, R.id.tv_right));

        // nearer, a new estimate
        AppHost.gpsFix(30.27, 120.17);
        // Waiting on the new distance proves the second fix was picked up; the time label is only
        // checked once it has.
        AppHost.runUntil(() -> text(screen, R.id.tv_left).equals("1公里"));
        assertEquals("1分钟", text(screen, R.id.tv_right));

        screen.findViewById(R.id.tv_phone).performClick();
        Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("tel:13900010021", dial.getDataString());

        // Runs everything queued on the main looper, so the navigate tap acts on a screen that has
        // finished handling the dial click and the fix updates.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_navigate).performClick();
        // `nextActivity` is used here instead of the shadow's `getNextStartedActivity`, which was
        // already consumed by the dial intent above.
        Intent navigate = AppHost.nextActivity(screen);
        SingleRouteCalculateActivity route = AppHost.open(SingleRouteCalculateActivity.class, navigate).get();
        // Route calculation also finishes asynchronously; the summary line only appears once it
        // contains the total-distance word.
        AppHost.runUntil(() -> AppHost.visibleTexts(route).toString().contains("全程"));
        // The start point is the second fix (30.27, 120.17), not the first, so navigation uses the
        // most recent position; 1.0 km and 1 minute match the estimate shown on the previous
        // screen.
        assertTrue(AppHost.visibleTexts(route).contains(
                "起点：30.270000, 120.170000\n终点：30.276600, 120.163200\n全程1.0公里，预计1分钟"));
    }

    /**
     * Reads a label's current text; the cast assumes each id passed belongs to a TextView.
     */
    private static String text(ExclusiveOrderOngoingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
