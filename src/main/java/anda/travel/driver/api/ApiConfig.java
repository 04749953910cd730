package anda.travel.driver.api;

import java.net.URI;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Addresses of the backend. The HTTP address comes from the system property "anda.server"
 * (unset: this machine); the socket uses the same host and the port in "anda.socket.port".
 */
public class ApiConfig {

    public static final String CONFIG_PATH = "app/config";

    private static String server() {
        return System.getProperty("anda.server", "http://127.0.0.1:8080/");
    }

    /**
     * Base URL of every API interface, ending with "/".
     */
    public static String getBaseUrl() {
        String server = server();
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * Where the app's configuration (agreement links, price rules, ...) is fetched.
     */
    public static String getConfigUrl() {
        return getBaseUrl() + CONFIG_PATH;
    }

    /**
     * Whether the phone is set up for mainland China (country or time zone).
     */
    public static boolean isRunInCN() {
        // Either test is enough: country CN, or the Asia/Shanghai time zone.
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry())
                || "Asia/Shanghai".equals(TimeZone.getDefault().getID());
    }

    public static String getSocketHost() {
        // getHost() is null for a URL without a host part, so the socket falls back to this
        // machine.
        String host = URI.create(getBaseUrl()).getHost();
        return host == null ? "127.0.0.1" : host;
    }

    public static int getSocketPort() {
        // A port property that is not a number throws NumberFormatException.
        return Integer.parseInt(System.getProperty("anda.socket.port", "8081"));
    }
}
