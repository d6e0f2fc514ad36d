/*
 * HTTP methods; NetworkInterceptor sends name() as the method and writes a JSON body only for
 * POST.
 */
package com.brinerix.sdk.common.network;

/*
 * HTTP 请求方法
 */
public enum HttpMethod {
    GET,
    POST
}
