/*
 * Puts an ad-server round trip in front of each ad load. The ad unit and extras are posted to the
 * configured endpoint, and each key in the JSON reply is written into the Ad Manager request's
 * custom targeting. The caller's load runnable is then queued on the main thread. The runnable is
 * queued on each of the three paths: no endpoint, success and error.
 */
package com.brinerix.sdk;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.network.Callback;
import com.brinerix.sdk.common.network.Endpoint;
import com.brinerix.sdk.common.network.HttpMethod;
import com.brinerix.sdk.common.network.Request$Builder;
import com.brinerix.sdk.common.task.TaskManager;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/*
 * 广告请求分发：先请求广告服务器，把返回的定向键值放入请求，再在主线程加载广告
 */
public class AdRequestDispatcher {

    /*
     * 广告服务器地址，由应用设置；未设置时不请求服务器，直接加载
     */
    public static Endpoint endpoint;

    /**
     * request must be the same object the load runnable later uses, because the server's keys are
     * written into it before load runs.
     */
    public static void dispatch(String adUnit, Map<String, Object> extras, AdManagerAdRequest request, Runnable load) {
        if (endpoint == null) {
            BeesLog.e("Dispatcher", "The ad server endpoint is not set");
            TaskManager.getInstance().runMainThread(load);
            return;
        }
        new Request$Builder(endpoint, HttpMethod.POST)
                .param("ad_unit", adUnit)
                .param(extras)
                .execute(new Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // 服务器返回的键值作为自定义定向
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            request.getCustomTargeting().putString(key, data.optString(key));
                        }
                        TaskManager.getInstance().runMainThread(load);
                    }

                    @Override
                    public void onError(String message) {
                        // 服务器失败时广告照常加载
                        BeesLog.e("Dispatcher", message);
                        TaskManager.getInstance().runMainThread(load);
                    }
                });
    }
}
