/*
 * Checks that a started trip's location fixes add up to mileage that reaches the server through
 * the socket. The test signs in, starts the socket service and waits for its ready callback, then
 * gives a first fix. It opens the detail screen and starts the trip through the screen's own
 * button and dialog. After the page has reloaded in the started state, two more fixes are fed, and
 * the test reads the backend's last latitude and mileage.
 */
package anda.travel.driver.module.exclusive.orderdetail;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.socket.SocketService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The detail screen's location tracking during a started trip. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveOrderDetailLocationTest {

    /**
     * Set once per class; `state()` reads the order from it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void fixesOfAStartedTripAddMileageThatReachesTheServerOverTheSocket() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.login("13800000001");
        boolean[] ready = new boolean[1];
        // The callback flips `ready` once the socket is up; `startRequestedServices` runs the
        // service that `start` asked for, so that the callback can fire.
        SocketService.start(app, () -> ready[0] = true);
        AppHost.startRequestedServices(app);
        AppHost.runUntil(() -> ready[0]);
        // This fix, given before the trip starts, becomes the starting point the later fixes are
        // measured from.
        AppHost.gpsFix(30.2295, 120.4344);

        ExclusiveOrderDetailActivity detail = AppHost.open(ExclusiveOrderDetailActivity.class,
                new Intent(app, ExclusiveOrderDetailActivity.class).putExtra("ORDER_UUID", "ynt-a01")).get();
        AppHost.runUntil(() -> AppHost.visibleTexts(detail).toString().contains("萧山国际机场"));
        detail.findViewById(R.id.btn_operate).performClick();
        AppHost.tapLater(AppHost.sweetDialog("确定开始行程？").findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // `equals` compares against an autoboxed `Integer`, so the backend must store the status
        // as an `Integer`.
        AppHost.runUntil(() -> state().get("subStatus").equals(20200));
        // tracking starts once the page has reloaded the started trip
        AppHost.runUntil(() -> AppHost.visibleTexts(detail).contains("已出发去接乘客"));

        // two fixes 1.11 km apart each, northwards
        AppHost.gpsFix(30.2395, 120.4344);
        AppHost.gpsFix(30.2495, 120.4344);
        // Exact equality with the last fix's latitude means the wait ends only once that fix has
        // reached the server.
        AppHost.runUntil(() -> ((Number) state().get("lastLat")).doubleValue() == 30.2495);
        // From 30.2295 to 30.2395 to 30.2495 is two steps of 0.01 degrees, about 1.11 km each, for
        // 2.22 km within 0.01.
        assertEquals(2.22, ((Number) state().get("mileage")).doubleValue(), 0.01);
    }

    /**
     * Reads the backend's current record for the order every time it is called, so the polling in
     * `runUntil` sees new values.
     */
    private static Map<String, Object> state() {
        return server.backend.orderState("ynt-a01");
    }
}
