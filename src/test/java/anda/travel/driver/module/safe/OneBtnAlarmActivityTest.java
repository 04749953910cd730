/*
 * Checks the one-button alarm screen and the safety dialog. The alarm test grants location, logs
 * in, starts the socket service and feeds a GPS fix. It then opens the alarm screen from the
 * intent startWithOrder started. Tapping the police button must start a dial of 110 and send the
 * stub server an alarm carrying the order, address, position and driver.
 */
package anda.travel.driver.module.safe;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.socket.SocketService;
import anda.travel.driver.widget.dialog.SafeCenterDialog;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OneBtnAlarmActivityTest.NamingGeocoder.class)
public class OneBtnAlarmActivityTest {

    private static StubServer server;

    /** The device's geocoder, naming every place the same (Robolectric's can't be fed per app). */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        /**
         * Ignores the coordinates and max and returns one address with the fixed line, so the
         * screen and the sent alarm both show it.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "浙江省杭州市下城区环城北路318号");
            return Collections.singletonList(address);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Test
    public void alarmShowsDriverAndAddressReportsTheOrderAndDials110() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.login("13800000001");
        Robolectric.buildService(SocketService.class).create();
        // This fix's coordinates come back as the alarm's lat and lng below.
        AppHost.gpsFix(30.2766, 120.1632);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderVO order = new OrderVO();
        order.uuid = "ynt-a01";
        // The intent startWithOrder starts is taken from the caller's shadow and launched through
        // AppHost.open.
        OneBtnAlarmActivity.startWithOrder(caller, order);
        OneBtnAlarmActivity alarm = AppHost.open(OneBtnAlarmActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).get();
        assertEquals("浙A01111 白色 丰田凯美瑞 张师傅", text(alarm, R.id.tv_driver_info));
        assertEquals("浙江省杭州市下城区环城北路318号", text(alarm, R.id.tv_my_location));

        alarm.findViewById(R.id.tv_call_police).performClick();
        // The dial is started as an intent whose data is tel:110.
        assertEquals("tel:110", Shadows.shadowOf(alarm).getNextStartedActivity().getDataString());
        // The alarm reaches the server asynchronously, so the test polls until the backend has
        // recorded one.
        AppHost.runUntil(() -> !server.backend.alarms().isEmpty());
        Map<String, String> sent = server.backend.alarms().get(0);
        assertEquals("ynt-a01", sent.get("orderUuid"));
        assertEquals("浙江省杭州市下城区环城北路318号", sent.get("alarmAddress"));
        // lat and lng arrive as strings, so they are parsed and compared within 1e-6.
        assertEquals(30.2766, Double.parseDouble(sent.get("lat")), 1e-6);
        assertEquals(120.1632, Double.parseDouble(sent.get("lng")), 1e-6);
        assertEquals("drv-001", sent.get("driverUuid"));
    }

    @Test
    public void safeCenterDialogHandsTheAlarmTapOnAndClosesOnAnOutsideTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] heard = new String[1];
        // The message given to the dialog must come back through the listener when the alarm row
        // is tapped, and the tap closes the dialog.
        SafeCenterDialog dialog = new SafeCenterDialog(activity, "行程中", msg -> heard[0] = msg);
        dialog.show();
        dialog.findViewById(R.id.ll_alarm).performClick();
        assertEquals("行程中", heard[0]);
        AppHost.runUntil(() -> !dialog.isShowing());

        // Built without a message; a tap on the outside view closes it without calling the
        // listener, so heard keeps the earlier text.
        SafeCenterDialog plain = new SafeCenterDialog(activity, msg -> heard[0] = msg);
        plain.show();
        assertTrue(plain.isShowing());
        plain.findViewById(R.id.view_external).performClick();
        AppHost.runUntil(() -> !plain.isShowing());
        assertEquals("行程中", heard[0]);
        assertFalse(plain.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
