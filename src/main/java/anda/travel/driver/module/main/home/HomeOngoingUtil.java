package anda.travel.driver.module.main.home;

/**
 * Whether the ongoing-order dialog is on screen, so the home page shows it only once.
 */
public class HomeOngoingUtil {

    /**
     * Static, so one flag is shared by every home page instance in the process; this class never
     * clears it itself.
     */
    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
