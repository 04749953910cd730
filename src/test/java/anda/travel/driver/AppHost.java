package anda.travel.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import anda.travel.driver.socket.SocketService;
import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * The host's part for tests and the start command: the backend stand-in, started in-process
 * unless "anda.server" already points at one, and the Android host's chores Robolectric leaves to
 * its caller (starting the services the app asks for, letting the main looper run).
 */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    /**
     * Starts stubs/server on free ports with the state of its data file, stopping the one before,
     * and points the app at it; a test class calls it once, so classes don't share state.
     */
    public static synchronized StubServer server() throws IOException {
        // The earlier server is stopped so its ports and state don't carry over into the next
        // class.
        if (server != null) server.stop();
        // Port 0 lets the system pick free ports.
        server = StubServer.start(0, 0, StubServer.defaultData());
        // These properties are set after start so they hold the ports actually bound.
        System.setProperty("anda.server", "http://127.0.0.1:" + server.httpPort() + "/");
        System.setProperty("anda.socket.port", String.valueOf(server.socketPort()));
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    public static void runUntil(BooleanSupplier condition) {
        // The deadline is on the wall clock because idleFor moves only the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // This moves the looper's clock 100 ms and runs what is due, so delayed posts fire.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives the server and socket threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the SocketService that the app asked for, or hands the start to the running one, as Android would. */
    public static void startRequestedServices(Application app) {
        Intent intent;
        // Every queued start request is drained; those for other services are dropped.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (SocketService.class.getName().equals(intent.getComponent().getClassName())) {
                SocketService running = SocketService.getInstance();
                // An instance left from an earlier test's application is not reused.
                if (running != null && running.getApplication() == app) {
                    // A second start reaches the running service with startId 2, as Android would
                    // deliver it.
                    running.onStartCommand(intent, 0, 2);
                } else {
                    // The first start gets create and then startId 1.
                    Robolectric.buildService(SocketService.class, intent).create().startCommand(0, 1);
                }
            }
        }
    }

    /** Runs until the activity starts another screen of the app, and returns that intent. */
    public static Intent nextActivity(Activity activity) {
        // An array is used so the lambda can set the result.
        Intent[] next = new Intent[1];
        runUntil(() -> {
            // Each turn also starts services asked for, as Android would between looper runs.
            startRequestedServices(activity.getApplication());
            Intent started;
            while ((started = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                // Intents with no component are skipped. When several arrive, the last one wins.
                if (started.getComponent() != null) next[0] = started;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Opens the activity the intent names, as Android would. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The visible texts on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The visible texts of the dialog shown last, or none once it is closed. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A closed or missing dialog gives an empty list.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Logs the driver in with password 123456 the way the login screen does. */
    public static void login(String mobile) {
        // The device params are built as the app builds them.
        anda.travel.network.RequestParams.Builder params = anda.travel.driver.util.DeviceUtil
                .getDeviceParams(org.robolectric.RuntimeEnvironment.getApplication());
        params.putParam("mobile", mobile);
        params.putParam("password", "123456");
        // toBlocking waits for the reply; a failed login throws here.
        anda.travel.driver.common.Application.getAppComponent().getUserRepository()
                .reqLogin(params.build()).toBlocking().first();
    }

    /** Runs until a SweetAlertDialog with this title shows, and returns it. */
    public static android.app.Dialog sweetDialog(String title) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        runUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                TextView t = (TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text);
                // Closed dialogs are skipped. When several match, the last one shown wins.
                if (d.isShowing() && t != null && title.equals(t.getText().toString())) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps the view 850 ms later, on the wall clock (the app's isFastClick guard, 800 ms) and on the
     * main looper's.
     */
    public static void tapLater(View view) {
        try {
            // The real sleep passes the app's wall-clock guard; idleFor passes the same interval
            // on the looper's clock.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        tap(view);
    }

    /**
     * Taps the view and runs what the tap posted. ButterKnife's debounced clicks are switched off by
     * a tap and on again by a post, in a static flag that outlives the test: a post that an earlier
     * test's end dropped would leave every later tap ignored, so a tap finds them on, as on a device.
     */
    public static void tap(View view) {
        try {
            // This reads ButterKnife's private field by name; if the field is renamed, this throws
            // AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // This runs the post that turns clicks back on, and whatever the click queued.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix on the device 3 s after the one before (the app's location clients ask for one each 3 s). */
    public static void gpsFix(double lat, double lng) {
        // The looper moves 3 s ahead so the location clients' interval has passed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // 10 m accuracy.
        location.setAccuracy(10);
        // Both clocks are set, so an age check by either one sees a fresh fix.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).simulateLocation(location);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped, and the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // This walks depth first in child order, which gives layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
