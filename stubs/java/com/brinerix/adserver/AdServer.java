/*
 * Stand-in for the Brinerix ad server, which can't be had here: a small HTTP server bound to
 * loopback. A POST with a JSON body gets {"success":true,"data":{...}} with targeting key-values
 * made from the fields received (ad unit, ad type, size), or {"success":false,"msg":"..."} when
 * the ad unit is missing. Any other method gets 405. Run by itself: java ... AdServer [port].
 */
package com.brinerix.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdServer {
    private final HttpServer server;

    private AdServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on loopback at the given port; 0 picks a free one. */
    public static AdServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", AdServer::handle);
        server.start();
        return new AdServer(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "Method Not Allowed");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            send(exchange, 200, answer(new JSONObject(body)).toString());
        } catch (JSONException e) {
            send(exchange, 400, "Bad Request: " + e.getMessage());
        }
    }

    private static JSONObject answer(JSONObject request) throws JSONException {
        String adUnit = request.optString("ad_unit").trim();
        if (adUnit.isEmpty()) {
            return new JSONObject().put("success", false).put("msg", "ad_unit is missing");
        }
        JSONObject data = new JSONObject().put("bees_ad_unit", adUnit);
        if (request.has("ad_type")) {
            data.put("bees_ad_type", request.optString("ad_type"));
        }
        if (request.has("ad_width") && request.has("ad_height")) {
            data.put("bees_ad_size", request.optInt("ad_width") + "x" + request.optInt("ad_height"));
        }
        return new JSONObject().put("success", true).put("data", data);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Ad server stand-in listening at " + server.baseUrl());
    }
}
