/*
 * Makes a signature from a request's fields. sign only reads the map from getParams and never
 * changes it. The order, the separators, the appid appended last and the upper-case hex must stay
 * as they are, or the same fields give a different signature.
 */
package anda.travel.driver.util;

import anda.travel.driver.common.AppConfig;
import anda.travel.network.RequestParams;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the fields sorted by name as "k1=v1&k2=v2...&appid=...", MD5, in
 * upper-case hex.
 */
public class SignUtils {

    public static String sign(RequestParams params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in case-sensitive String order, so {b=2, a=1} becomes
        // "a=1&b=2&appid=…"; "B" sorts before "a".
        for (Map.Entry<String, String> entry : new TreeMap<>(params.getParams()).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("appid=").append(AppConfig.APP_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two digits per byte turn the 16-byte digest into 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
