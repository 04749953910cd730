package anda.travel.driver;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.module.launch.LaunchActivity;

/**
 * The README's start command: launches the app from LaunchActivity, as its launcher would, and
 * prints the screen it reaches. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppScreen {

    @Test
    public void launch() throws Exception {
        // An in-process server starts only when no other server is named.
        if (System.getProperty("anda.server") == null) AppHost.server();
        // The system's permission prompt is the host's: the driver allows what the manifest asks.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // These are the permissions the manifest asks for.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        // They are granted before launch so no permission prompt stops the launch screen.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(asked);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // This runs until the launch screen sends its next explicit intent.
        Intent next = AppHost.nextActivity(launch);
        @SuppressWarnings("unchecked")
        Activity screen = AppHost.open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).get();
        System.out.println("Screen: " + screen.getClass().getName());
        // Each visible text is printed on its own line, in layout order.
        for (String text : AppHost.visibleTexts(screen)) System.out.println("  " + text);
    }
}
