/*
 * Holds one shared instance with no state. contactService reads the configuration cached by
 * ParseUtils and dials its service phone. When the configuration or the number is missing, it
 * starts a reload and shows a toast instead.
 */
package anda.travel.driver.util;

import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.configurl.ConfigManager;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.utils.PhoneUtil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Actions that use the app's configuration.
 */
public class SysConfigUtils {

    private static final SysConfigUtils INSTANCE = new SysConfigUtils();

    public static SysConfigUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 联系客服: calls the service phone of the configuration.
     */
    public void contactService(Context context) {
        MyConfig config = ParseUtils.getInstance().getConfig();
        if (config == null || TextUtils.isEmpty(config.getServicePhone())) {
            // Only starts a reload, so a later tap can find the number; this tap still shows the
            // toast and returns without calling.
            ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());
            Toast.makeText(context, "未获取到客服电话", Toast.LENGTH_SHORT).show();
            return;
        }
        PhoneUtil.callPhone(context, config.getServicePhone());
    }
}
