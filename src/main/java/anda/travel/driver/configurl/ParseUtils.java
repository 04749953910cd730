package anda.travel.driver.configurl;

import anda.travel.driver.common.Application;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.utils.SP;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;

/**
 * Keeps the app's configuration: in memory and in SP, so the last one fetched is there at the
 * next start.
 */
public class ParseUtils {

    /**
     * SP key of the saved JSON. Changing it loses the configuration kept from earlier starts.
     */
    private static final String KEY_CONFIG = "APP_CONFIG";

    private static ParseUtils instance;

    @Inject
    SP mSP;

    private MyConfig config;

    private final AppComponent component;

    private ParseUtils(AppComponent component) {
        this.component = component;
        component.inject(this);
    }

    /**
     * The instance of the app's current object graph.
     */
    public static synchronized ParseUtils getInstance() {
        AppComponent component = Application.getAppComponent();
        // A new app component means a new instance, so mSP comes from the current graph and the
        // config is read again from SP.
        if (instance == null || instance.component != component) {
            instance = new ParseUtils(component);
        }
        return instance;
    }

    /**
     * Null until a configuration was fetched once.
     */
    public synchronized MyConfig getConfig() {
        // Loaded lazily. While SP holds nothing, every call reads SP again and returns null.
        if (config == null) {
            String json = mSP.getString(KEY_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                config = JSON.parseObject(json, MyConfig.class);
            }
        }
        return config;
    }

    /**
     * Keeps a configuration given as JSON.
     */
    public synchronized void saveConfig(String json) {
        // Parsed before writing, so JSON that fails to parse changes neither memory nor SP.
        config = JSON.parseObject(json, MyConfig.class);
        mSP.putString(KEY_CONFIG, json);
    }

    /**
     * 是否开启申请加入功能：配置里有申请链接
     */
    public boolean isShowApply(Context context) {
        MyConfig current = getConfig();
        return current != null && !TextUtils.isEmpty(current.getApply());
    }
}
