package anda.travel.driver.common;

/**
 * Fixed values of the app.
 */
public class AppConfig {

    /**
     * The app's id, sent with the signed apply-page link.
     */
    public static final String APP_ID = "anda.travel.driver";
}
