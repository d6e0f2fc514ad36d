/*
 * Tests the network layer's Request$Builder against a local HTTP server that is started fresh on a
 * free port before each test and stopped after it. The tests cover a successful POST, the message
 * each kind of failure gives, retries after read timeouts, the URL and body the builder produces,
 * and request logging. The send helper turns the asynchronous Callback into a blocking call, so
 * each test can assert on one returned value.
 */
package com.brinerix.sdk.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.brinerix.adserver.AdServer;
import com.brinerix.sdk.common.log.BeesLog;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private AdServer server;
    private Endpoint endpoint;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so tests never collide on a fixed one;
        // baseUrl then carries the chosen port into the Endpoint.
        server = AdServer.start(0);
        endpoint = new Endpoint(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Executes the request and gives the data, or "error: message". */
    private static Object send(Request$Builder builder) throws Exception {
        // The future hands the callback's outcome to the test thread, whatever thread the callback
        // runs on; both paths complete it, so exactly one value comes back.
        CompletableFuture<Object> result = new CompletableFuture<>();
        builder.execute(new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                result.complete(data);
            }

            @Override
            public void onError(String message) {
                result.complete("error: " + message);
            }
        });
        // The ten-second cap turns a callback that never fires into a TimeoutException that fails
        // the test, instead of a hang.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void postReachesTheAdServerAndGivesItsData() throws Exception {
        // Every builder option is set here to show that headers, a connect timeout, retry(0) and a
        // tag don't stop the request; only the returned data is checked.
        Object data = send(new Request$Builder(endpoint, HttpMethod.POST)
                .param("ad_unit", "/123/banner")
                .param("ad_type", 1)
                .addHeader("X-App", "game")
                .connectTimeout(1, TimeUnit.SECONDS)
                .retry(0)
                .tag("banner"));
        assertEquals("/123/banner", ((JSONObject) data).getString("bees_ad_unit"));
        // ad_type goes in as the int 1 but the server's data holds it as the string "1", which
        // getString reads.
        assertEquals("1", ((JSONObject) data).getString("bees_ad_type"));
    }

    @Test
    public void failuresGiveTheirMessages() throws Exception {
        // success false: the server's msg
        assertEquals("error: ad_unit is missing", send(new Request$Builder(endpoint, HttpMethod.POST).param("ad_type", 2)));
        // a code other than 200: the body
        assertEquals("error: Method Not Allowed", send(new Request$Builder(endpoint, HttpMethod.GET)));

        // a 200 body that is not JSON: the default message
        HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This server answers any request with 200 and an HTML body, so the status check passes
        // and only reading the body as JSON can fail.
        html.createContext("/", exchange -> {
            byte[] body = "<html>ok</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        html.start();
        try {
            // The endpoint here has no trailing slash, unlike AdServer.baseUrl; the request still
            // reaches the root context "/".
            Endpoint htmlEndpoint = new Endpoint("http://127.0.0.1:" + html.getAddress().getPort());
            assertEquals("error: The ad server returned data with exception!",
                    send(new Request$Builder(htmlEndpoint, HttpMethod.POST).param("ad_unit", "u")));
        } finally {
            // stop(0) runs even when the assertion throws, so the server never outlives the test.
            html.stop(0);
        }
    }

    @Test
    public void ioFailureIsTriedAgainAsRetryAsks() throws Exception {
        // A server that takes each connection and never answers: every try ends in a read timeout.
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        // A backlog of 10 holds more pending connections than the three tries need, so none is
        // refused.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // accept blocks, so the loop needs its own thread; it ends when try-with-resources
            // closes the socket and accept throws.
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) accepted.add(silent.accept());
                } catch (Exception closed) {
                    // the socket closed at the end of the test
                }
            });
            acceptor.start();
            // A 200 ms read timeout keeps each try short; retry(2) means a first try plus two
            // more.
            Object result = send(new Request$Builder(new Endpoint("http://127.0.0.1:" + silent.getLocalPort()), HttpMethod.POST)
                    .param("ad_unit", "u")
                    .readTimeout(200, TimeUnit.MILLISECONDS)
                    .retry(2));
            assertTrue(String.valueOf(result), String.valueOf(result).startsWith("error: "));
            // Each try opens a new connection, so the count equals the number of tries: 1 +
            // retry(2) = 3.
            assertEquals(3, accepted.size());
            for (Socket socket : accepted) socket.close();
        }
    }

    @Test
    public void builderShapesTheRequest() {
        // Path segments of any type are joined with '/', queries keep insertion order and encode a
        // space as %20 rather than '+', and for GET the params are dropped.
        Request$Builder get = new Request$Builder(new Endpoint("http://127.0.0.1:1/api"), HttpMethod.GET)
                .path("v1").path(2).path(true)
                .query("b", "x y").query("a", 1)
                .param("dropped", "value")
                .retry(3);
        RealRequest request = new RealRequest(get);
        assertEquals("http://127.0.0.1:1/api/v1/2/true?b=x%20y&a=1", request.url);
        // The "dropped" param never reaches a GET body, which stays empty.
        assertTrue(request.body.isEmpty());
        assertEquals(3, request.retryCount);
    }

    @Test
    public void loggingInterceptorJoinsTheChainWhenLoggingIsOn() throws Exception {
        // After this call the next assertion confirms BeesLog counts logging as on, so the logging
        // interceptor should join the chain.
        ShadowLog.setLoggable(BeesLog.TAG, Log.DEBUG);
        assertTrue(BeesLog.isLogEnabled());
        send(new Request$Builder(endpoint, HttpMethod.POST).param("ad_unit", "logged"));
        // A log line starting with the method and the full base URL shows the interceptor ran for
        // the request that was actually sent.
        assertTrue(ShadowLog.getLogsForTag(BeesLog.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("Request: POST " + server.baseUrl())));
    }
}
