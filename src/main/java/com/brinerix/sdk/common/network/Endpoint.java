/*
 * Wraps the ad server's base URL. createUrlBuilder returns a new UrlBuilder on each call, so path
 * and query added for one request never carry into the next.
 */
package com.brinerix.sdk.common.network;

/*
 * 广告服务器地址，由调用方给出 base URL
 */
public class Endpoint {
    public final String baseUrl;

    public Endpoint(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public UrlBuilder createUrlBuilder() {
        return new UrlBuilder(baseUrl);
    }
}
