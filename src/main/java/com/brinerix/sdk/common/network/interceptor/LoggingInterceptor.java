/*
 * Logs the request's method, URL and JSON body before passing it down the chain, and the
 * response's code and body afterwards. It must sit before the last interceptor to have a response
 * to log.
 */
package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.network.RealRequest;
import com.brinerix.sdk.common.network.Response;

/*
 * 日志拦截器：记录请求与返回
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws Exception {
        RealRequest request = chain.request();
        BeesLog.d("Request", request.method + " " + request.url + " " + request.body.toJson());
        // If a later interceptor throws, the exception passes straight through and no response
        // line is logged.
        Response response = chain.proceed(request);
        BeesLog.d("Response", response.code + " " + response.body);
        return response;
    }
}
