/*
 * Fixed snapshot of a Request$Builder that the interceptor chain reads: URL, method, headers, JSON
 * body, timeouts, retry count and tag.
 */
package com.brinerix.sdk.common.network;

import java.util.Map;

/*
 * 实际发出的请求，由 Request$Builder 的静态 getter 读出
 */
public class RealRequest {
    public final String url;
    public final HttpMethod method;
    public final Map<String, Object> headers;
    public final ParamMap body;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int retryCount;
    public final Object tag;

    /**
     * The URL is built once here into a String, so later changes to the builder's UrlBuilder do
     * not alter this request. retryCount is the number of extra attempts NetworkInterceptor makes
     * after an I/O failure.
     */
    @SuppressWarnings("unchecked")
    public RealRequest(Request$Builder builder) {
        url = Request$Builder.getUrlBuilder(builder).build();
        method = Request$Builder.getHttpMethod(builder);
        headers = Request$Builder.getHeaders(builder);
        body = Request$Builder.getBodyParams(builder);
        connectTimeoutMs = Request$Builder.getConnectTimeoutMs(builder);
        readTimeoutMs = Request$Builder.getReadTimeoutMs(builder);
        retryCount = Request$Builder.getRetryCount(builder);
        tag = Request$Builder.getTagValue(builder);
    }
}
