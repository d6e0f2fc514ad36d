/*
 * Last interceptor, which performs the HTTP exchange with HttpURLConnection and never calls
 * proceed. It sends the request once, then up to retryCount more times while attempts fail with an
 * IOException, and returns the status code and body text as a Response.
 */
package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.network.HttpMethod;
import com.brinerix.sdk.common.network.RealRequest;
import com.brinerix.sdk.common.network.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/*
 * 网络拦截器，链上最后一个：经 HttpURLConnection 发出请求，I/O 失败时按重试次数重试
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws Exception {
        RealRequest request = chain.request();
        IOException failure;
        // With retryCount 2, sends happen at attempts 0, 1 and 2, and the loop stops when 2 < 2
        // fails, so three tries in all. A count of zero or less gives one try.
        int attempt = 0;
        do {
            try {
                return send(request);
            } catch (IOException e) {
                failure = e;
            }
        } while (attempt++ < request.retryCount);
        // failure holds the last IOException here, since the loop ends only by a return or after a
        // caught failure.
        throw failure;
    }

    private Response send(RealRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method.name());
            connection.setConnectTimeout(request.connectTimeoutMs);
            connection.setReadTimeout(request.readTimeoutMs);
            // Set before the custom headers, so a Content-Type entry in request.headers replaces
            // it.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (Map.Entry<String, Object> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
            }
            if (request.method == HttpMethod.POST) {
                byte[] body = request.body.toJson().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // A 2xx status reads the normal stream and any other status reads the error stream, so
            // an error status still returns its body.
            InputStream in = (code >= 200 && code < 300) ? connection.getInputStream() : connection.getErrorStream();
            return new Response(code, read(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when there is no body, and that becomes an empty string.
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole body is decoded as UTF-8 only at the end, so a multibyte character split
            // across two 4096-byte reads stays intact.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
