/*
 * Drives the exclusive-order detail screen into its route screen under Robolectric and checks the
 * text that the route screen's map fragment shows. The driver is logged in, the socket service is
 * created and a GPS fix is set before the detail opens. The test waits for the order's text, taps
 * the route icon and opens the activity that the tap started. It then checks the planned route
 * summary, switches road condition on and off, and relocates after a second fix.
 */
package anda.travel.driver.module.exclusive.routeline;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.module.exclusive.orderdetail.ExclusiveOrderDetailActivity;
import anda.travel.driver.socket.SocketService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RouteLinesActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void detailRouteIconPlansTheRouteTogglesRoadConditionAndLocates() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, since both position assertions below read the location
        // that the fixes set.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.login("13800000001");
        Robolectric.buildService(SocketService.class).create();
        AppHost.gpsFix(30.25, 120.2);

        ExclusiveOrderDetailActivity detail = AppHost.open(ExclusiveOrderDetailActivity.class,
                new Intent(app, ExclusiveOrderDetailActivity.class).putExtra("ORDER_UUID", "ynt-a01")).get();
        AppHost.runUntil(() -> AppHost.visibleTexts(detail).toString().contains("萧山国际机场"));
        detail.findViewById(R.id.iv_route_line).performClick();
        RouteLinesActivity route = AppHost.open(RouteLinesActivity.class, AppHost.nextActivity(detail)).get();

        // origin, one waypoint, destination: 26.6 km + 8.9 km
        AppHost.runUntil(() -> map(route).contains("路线"));
        // Road condition starts off. The position line prints the 30.25, 120.2 fix with six
        // decimals each, and 35.5 km is the sum of the two legs over three points.
        assertEquals("当前位置：30.250000, 120.200000\n路况：已关闭\n路线：途经3个点，全程35.5公里，约53分钟", map(route));

        click(route, R.id.iv_road_condition);
        assertTrue(map(route).contains("路况：已开启"));
        click(route, R.id.iv_road_condition);
        assertTrue(map(route).contains("路况：已关闭"));

        AppHost.gpsFix(30.2766, 120.1632);
        click(route, R.id.iv_location);
        // After locating, only the first line follows the new fix; the route line from the first
        // plan stays.
        assertEquals("当前位置：30.276600, 120.163200", map(route).split("\n")[0]);
        assertTrue(map(route).contains("途经3个点"));
    }

    /** A tap, then the looper runs (the debounced buttons take the next tap after that). */
    private static void click(RouteLinesActivity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The fragment's root view is cast to a TextView, so its whole text is the map's state, one
     * fact per line, split on newlines by the assertions.
     */
    private static String map(RouteLinesActivity activity) {
        return ((android.widget.TextView) activity.mapFragment.getView()).getText().toString();
    }
}
