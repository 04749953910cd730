package anda.travel.driver.configurl;

import anda.travel.driver.api.ApiConfig;
import anda.travel.network.ResponseConverterFactory;
import anda.travel.utils.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the app's configuration from the backend and hands it to {@link ParseUtils}. The
 * answer has the envelope of every API: {"code":200,"msg":"...","data":{...}}.
 */
public class ConfigManager {

    /**
     * One instance for the whole app, made when the class loads. Every fetch shares its
     * OkHttpClient.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final OkHttpClient client = new OkHttpClient();

    private boolean runInCN = true;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Remembers where the app runs and fetches the configuration.
     */
    public void init(boolean runInCN) {
        // Set before loading, because the request body reads runInCN when the request is built.
        this.runInCN = runInCN;
        loadConfig(ApiConfig.getConfigUrl());
    }

    /**
     * Fetches the configuration from the backend at baseUrl.
     */
    public void requestConfig(String baseUrl) {
        loadConfig(baseUrl + ApiConfig.CONFIG_PATH);
    }

    /**
     * Fetches the configuration from configUrl in the background; a failure keeps the last one.
     */
    public void loadConfig(String configUrl) {
        // runInCN is read now and sent as "1" or "0", so a later init() changes only later
        // fetches.
        Request request = new Request.Builder()
                .url(configUrl)
                .post(new FormBody.Builder().add("runInCN", runInCN ? "1" : "0").build())
                .build();
        // Callbacks run on OkHttp's background thread. If two fetches overlap, their answers may
        // arrive in either order.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("ConfigManager", "config: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body frees the connection on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    JSONObject envelope = body == null ? null : JSON.parseObject(body.string());
                    // A missing body, any other code, or a missing data object leaves the saved
                    // configuration unchanged.
                    if (envelope == null || envelope.getIntValue("code") != ResponseConverterFactory.SUCCESS || envelope.get("data") == null) {
                        Logger.e("ConfigManager", "config refused: " + (envelope == null ? null : envelope.getString("msg")));
                        return;
                    }
                    ParseUtils.getInstance().saveConfig(JSON.toJSONString(envelope.get("data")));
                } catch (RuntimeException e) {
                    // A parse failure here or in saveConfig is only logged, and the previous
                    // configuration stays.
                    Logger.e("ConfigManager", "config unreadable: " + e.getMessage());
                }
            }
        });
    }
}
