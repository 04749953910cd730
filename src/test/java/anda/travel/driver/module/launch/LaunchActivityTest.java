/*
 * Checks where the launch screen sends the driver. Without a stored login it goes to password
 * login, and with one it goes to the main screen. When every permission is denied and the
 * resulting dialog is cancelled, it still goes to password login. The first two tests grant all of
 * PERMISSIONS before setup; the third grants none and feeds the denial to the callback by hand.
 */
package anda.travel.driver.module.launch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import anda.travel.driver.AppHost;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Granted in launch() and reported back as denied in the third test, whose result array is
     * sized from this one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @Test
    public void withoutStoredLoginEndsOnPasswordLogin() {
        assertEquals(LoginActivity.class.getName(), AppHost.nextActivity(launch()).getComponent().getClassName());
    }

    @Test
    public void withStoredLoginEndsOnMainScreen() {
        AppHost.login("13800000001");
        assertEquals(MainActivity.class.getName(), AppHost.nextActivity(launch()).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsStillMoveOnAfterTheDialog() {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Request code 1026 with every entry denied, passed straight to the permission callback
        // instead of waiting for a system answer.
        activity.onRequestPermissionsResult(1026, PERMISSIONS, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the dialog that the denial brings up must still move the screen on to login.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextActivity(activity).getComponent().getClassName());
    }
}
