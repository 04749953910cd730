/*
 * Collects device and network facts for a request. getDeviceParams calls each getter once and puts
 * its value under a fixed key. It returns the builder unbuilt, so callers can add fields before
 * build(). The IMEI, IMSI, MAC and IP getters catch their failures and return "" instead of
 * throwing.
 */
package anda.travel.driver.util;

import anda.travel.network.RequestParams;
import anda.travel.utils.VersionUtil;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the phone that go with a login and the apply link. A value the phone does not give
 * (no permission, no such interface) is "".
 */
public class DeviceUtil {

    /**
     * 设备参数
     */
    public static RequestParams.Builder getDeviceParams(Context context) {
        // putParam turns a null value into "", so a getter that returned null would still send the
        // key with an empty field.
        return new RequestParams.Builder()
                .putParam("deviceType", "android")
                .putParam("deviceVersion", getDeviceVersion())
                .putParam("appVersion", VersionUtil.getVersionName(context))
                .putParam("imei", getImei(context))
                .putParam("imsi", getImsi(context))
                .putParam("mac", getMac())
                .putParam("ip", getIp(context));
    }

    /**
     * 机型与系统版本，如 "Pixel 5 (Android 15)"
     */
    public static String getDeviceVersion() {
        return Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * getDeviceId is deprecated; the warning is suppressed so the call can stay.
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        // The catch covers the SecurityException that the phone service throws when phone-state
        // permission is not granted.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Works like getImei, but reads the subscriber id; a missing service or permission gives "".
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * MAC of the Wi-Fi interface, "aa:bb:cc:dd:ee:ff".
     */
    public static String getMac() {
        // Only the interface named wlan0 (any case) is read; if no interface has that name, the
        // loop ends and the method returns "".
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // An interface that hides its hardware address returns "" at once; later
                // interfaces are not checked.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints a byte as two lower-case hex digits, counting negatives as
                    // unsigned: -1 gives "ff" and 10 gives "0a".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }

    /**
     * First IPv4 address that is not the loopback.
     */
    public static String getIp(Context context) {
        try {
            // getNetworkInterfaces may return null; Collections.list then throws
            // NullPointerException, which the catch below turns into "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }
}
