/*
 * One step of the request chain; an implementation either returns a Response itself or calls
 * chain.proceed to pass the request on.
 */
package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.network.Response;

/*
 * 拦截器
 */
public interface Interceptor {
    Response intercept(Chain chain) throws Exception;
}
