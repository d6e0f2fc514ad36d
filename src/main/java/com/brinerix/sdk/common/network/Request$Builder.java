/*
 * Collects the parts of an HTTP call through chained setters and then runs it. Path segments and
 * query values go into the endpoint's URL builder, and headers, POST body values, timeouts, retry
 * count and a tag are held in fields. execute hands dispatch to the request thread pool. dispatch
 * wraps the builder in a RealRequest and passes it through an interceptor list that always ends
 * with the network interceptor. It then reports the outcome to the callback by reading a JSON
 * envelope with success, data and msg fields. The static accessors let other code read the
 * builder's state when the request is built.
 */
package com.brinerix.sdk.common.network;

import android.text.TextUtils;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.network.interceptor.Chain;
import com.brinerix.sdk.common.network.interceptor.Interceptor;
import com.brinerix.sdk.common.network.interceptor.LoggingInterceptor;
import com.brinerix.sdk.common.network.interceptor.NetworkInterceptor;
import com.brinerix.sdk.common.task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建一个HTTP请求的构建器类。
 * 封装了构造请求URL、方法、头信息、请求体参数、超时、重试等的配置和执行逻辑。
 */
public class Request$Builder {

    public final UrlBuilder urlBuilder;           // URL构建器，负责管理（拼接）请求路径和查询参数
    public final HttpMethod httpMethod;           // HTTP方法
    /**
     * Raw map of header names to values. addHeader skips empty names and null values, so neither
     * is ever stored here.
     */
    public final HashMap headers = new HashMap(); // 请求头
    public final ParamMap bodyParams;             // POST请求的参数体

    /**
     * Both timeouts default to 2000 ms and change only through connectTimeout and readTimeout.
     */
    public int connectTimeoutMs = 2000; // 连接超时时间（毫秒）
    public int readTimeoutMs = 2000;    // 读取超时时间（毫秒）
    /**
     * Stored as given, with no range check.
     */
    public int retryCount = 1;          // 重试次数
    public Object tagValue;             // 请求的自定义标志

    /**
     * 构造方法。
     * @param endpoint API端点，用于创建URL构建器。
     * @param method 请求使用的HTTP方法。
     */
    public Request$Builder(Endpoint endpoint, HttpMethod method) {
        // The URL builder comes from the endpoint. The path and query methods below only add
        // segments and query values to it.
        urlBuilder = endpoint.createUrlBuilder(); // 初始化URL构造器
        httpMethod = method;                      // 设置HTTP方法
        bodyParams = ParamMapFactory.create();    // 初始化请求体参数对象
    }

    // --------- URL构造相关 ---------

    /**
     * 向URL路径添加字符串路径参数。
     */
    public Request$Builder path(String param) {
        // Segments are appended in call order, so path("a").path(1) adds "a" and then "1".
        urlBuilder.pathSegments.add(param);
        return this;
    }

    /**
     * 向URL路径添加整型路径参数。
     */
    public Request$Builder path(int param) {
        urlBuilder.pathSegments.add(Integer.toString(param));
        return this;
    }

    /**
     * 向URL路径添加布尔型路径参数。
     */
    public Request$Builder path(boolean param) {
        urlBuilder.pathSegments.add(Boolean.toString(param));
        return this;
    }

    /**
     * 添加查询参数，适用于字符串类型参数。
     */
    public Request$Builder query(String name, String value) {
        urlBuilder.queryParams.put(name, value);
        return this;
    }

    /**
     * 添加多个查询参数（键值对Map）。
     */
    public Request$Builder query(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is converted with toString, so a null value in the map throws
                // NullPointerException. A null or empty map adds nothing.
                urlBuilder.queryParams.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return this;
    }

    /**
     * 添加查询参数，适用于整型参数。
     */
    public Request$Builder query(String name, int value) {
        urlBuilder.queryParams.put(name, Integer.toString(value));
        return this;
    }

    /**
     * 添加查询参数，适用于长整型参数。
     */
    public Request$Builder query(String name, long value) {
        urlBuilder.queryParams.put(name, Long.toString(value));
        return this;
    }

    /**
     * 添加查询参数，适用于布尔型参数。
     */
    public Request$Builder query(String name, boolean value) {
        urlBuilder.queryParams.put(name, Boolean.toString(value));
        return this;
    }

    // --------- POST请求体参数构造 ---------

    /**
     * 添加POST请求参数（字符串类型）。
     * 仅在调用者为POST方法时有效。
     */
    public Request$Builder param(String name, String value) {
        // Body values are silently dropped for any method other than POST, so calling param on a
        // GET builder has no effect.
        if (httpMethod == HttpMethod.POST) {
            bodyParams.put(name, value);
        }
        return this;
    }

    /**
     * 添加POST请求参数（整型）。
     */
    public Request$Builder param(String name, int value) {
        if (httpMethod == HttpMethod.POST) {
            bodyParams.put(name, Integer.toString(value));
        }
        return this;
    }

    /**
     * 添加POST请求参数（布尔型）。
     */
    public Request$Builder param(String name, boolean value) {
        if (httpMethod == HttpMethod.POST) {
            bodyParams.put(name, Boolean.toString(value));
        }
        return this;
    }

    /**
     * 向POST请求添加一组参数（键值对Map）。
     */
    public Request$Builder param(Map<String, Object> params) {
        if (httpMethod == HttpMethod.POST) {
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Unlike query(Map), values are stored as the original objects and are not
                    // converted to strings.
                    bodyParams.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return this;
    }

    // --------- 请求头与其它参数设置 ---------

    /**
     * 添加请求头。
     */
    public Request$Builder addHeader(String key, Object res) {
        if (!TextUtils.isEmpty(key) && res != null) {
            headers.put(key, res);
        }
        return this;
    }

    /**
     * 移除指定请求头。
     */
    public Request$Builder removeHeader(String key) {
        if (!TextUtils.isEmpty(key)) {
            headers.remove(key);
        }
        return this;
    }

    /**
     * 设置连接超时时间。
     */
    public Request$Builder connectTimeout(int timeout, TimeUnit unit) {
        // The duration is converted to milliseconds and capped at Integer.MAX_VALUE before the int
        // cast; for example, 3 SECONDS becomes 3000. Negative values are not rejected.
        connectTimeoutMs = (int) Math.min(unit.toMillis(timeout), Integer.MAX_VALUE);
        return this;
    }

    /**
     * 设置读取超时时间。
     */
    public Request$Builder readTimeout(int timeout, TimeUnit unit) {
        readTimeoutMs = (int) Math.min(unit.toMillis(timeout), Integer.MAX_VALUE);
        return this;
    }

    /**
     * 设置声明重试次数。
     */
    public Request$Builder retry(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 设置请求标签（任意Object对象，可用于区分请求）。
     */
    public Request$Builder tag(Object value) {
        tagValue = value;
        return this;
    }

    // --------- 执行请求的方法 ---------

    /**
     * 异步执行请求。将请求任务放入任务管理器。
     * 结果通过回调返回。
     */
    public void execute(Callback callback) {
        // Returns at once. The callback is later invoked on the request executor's thread, not on
        // the main thread.
        TaskManager.getInstance().runRequestThread(() -> dispatch(callback));
    }

    /**
     * 实际执行请求的方法：构建Request对象，链式拦截器处理，异常捕获并回调。
     */
    public final void dispatch(Callback callback) {
        // Kept when the response body cannot be parsed as JSON.
        String failureMessage = "The ad server returned data with exception!";
        try {
            RealRequest request = new RealRequest(this);

            // 拦截器链，包括日志拦截器和网络拦截器
            List<Interceptor> interceptors = new ArrayList<>();
            // When logging is on, the logging interceptor is placed first so it runs before the
            // network interceptor, which is always added last.
            if (BeesLog.isLogEnabled()) {
                interceptors.add(new LoggingInterceptor());
            }
            interceptors.add(new NetworkInterceptor());
            
            // 初始化责任链，0为索引
            int index = 0;
            if (interceptors.size() < index) {
                throw new RuntimeException("Interceptors Index Has Error!");
            }
            // The chain is built with position index + 1, while the interceptor at index is called
            // directly on the next line. The chain therefore starts just after the first
            // interceptor.
            Chain chain = new Chain(interceptors, index + 1, request);

            Response response = interceptors.get(index).intercept(chain);

            String errorMessage;

            // Only a 200 response is read as a JSON envelope. Any other code passes the raw
            // response body to onError as the message.
            if (response.code == 200) {
                // A body that is not a JSON object throws JSONException, and dispatch ends with
                // the default failure message.
                JSONObject object = new JSONObject(response.body);
                // When success is false or absent, onError gets the "msg" field, or a fixed no-ads
                // message if msg is missing. A missing or non-object "data" field on success
                // yields an empty JSONObject rather than null.
                if (object.optBoolean("success")) {
                    // 成功则返回数据
                    callback.onSuccess((object.optJSONObject("data") != null)
                            ? object.optJSONObject("data") : new JSONObject());
                    return;
                } else {
                    // 若返回不成功，则取服务端的错误信息
                    errorMessage = object.optString("msg", "The ad server did not return any available ads.");
                }
            } else {
                // 非200时以返回内容作为错误信息
                errorMessage = response.body;
            }
            // 若返回不成功，则调用错误回调
            callback.onError(errorMessage);
            return;
        } catch (JSONException ignored) {
            // 返回内容无法解析时使用默认错误信息
        } catch (Throwable err) {
            // Any other throwable reports its own message, or "Request Has Error!" when the
            // message is null. An exception thrown inside onSuccess or onError also lands here,
            // which leads to a further onError call.
            failureMessage = (err.getMessage() == null) ? "Request Has Error!" : err.getMessage();
        }
        callback.onError(failureMessage);
    }

    // --------- 请求相关辅助方法 ---------

    public static UrlBuilder getUrlBuilder(Request$Builder builder){
        // These static accessors return the builder's fields directly. getHeaders and
        // getBodyParams hand out the live objects, so changes made through them alter this
        // builder.
        return builder.urlBuilder;
    }

    public static HttpMethod getHttpMethod(Request$Builder builder){
        return builder.httpMethod;
    }

    public static HashMap getHeaders(Request$Builder builder){
        return builder.headers;
    }

    public static ParamMap getBodyParams(Request$Builder builder){
        return builder.bodyParams;
    }

    public static int getConnectTimeoutMs(Request$Builder builder){
        return builder.connectTimeoutMs;
    }

    public static int getReadTimeoutMs(Request$Builder builder){
        return builder.readTimeoutMs;
    }

    public static int getRetryCount(Request$Builder builder){
        return builder.retryCount;
    }

    public static Object getTagValue(Request$Builder builder){
        return builder.tagValue;
    }
}
