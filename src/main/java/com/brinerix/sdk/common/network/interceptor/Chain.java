/*
 * Chain of responsibility for requests. Each Chain is immutable, and proceed hands the request to
 * the interceptor at index together with a new Chain that points one step further.
 */
package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.network.RealRequest;
import com.brinerix.sdk.common.network.Response;

import java.util.List;

/*
 * 拦截器责任链：index 为下一个要调用的拦截器
 */
public class Chain {
    public final List<Interceptor> interceptors;
    public final int index;
    public final RealRequest request;

    public Chain(List<Interceptor> interceptors, int index, RealRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public RealRequest request() {
        return request;
    }

    /**
     * With interceptors [LoggingInterceptor, NetworkInterceptor], proceed at index 0 calls Logging
     * with a chain at index 1, whose proceed calls Network with index 2. A proceed from there
     * throws because 2 equals the size. The request argument, not this.request, goes forward, so
     * an interceptor may pass on a different request.
     */
    public Response proceed(RealRequest request) throws Exception {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("No interceptor left in the chain!");
        }
        return interceptors.get(index).intercept(new Chain(interceptors, index + 1, request));
    }
}
