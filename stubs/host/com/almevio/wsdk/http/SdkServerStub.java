package com.almevio.wsdk.http;

import com.almevio.wsdk.Util.Encrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.UUID;

/**
 * Stand-in for the game-SDK server (a sign-in and billing service, not available here), on
 * 127.0.0.1 port 80: decrypts each request with the project's Encrypt, keeps it in lastRequest and
 * answers Encrypt-ed JSON in the shapes GetDataImpl reads. Pay answers unpaid unless a test's own
 * call sets paid.
 */
public class SdkServerStub {
    public volatile JSONObject lastRequest;
    public volatile boolean paid;
    private final HttpServer server;

    public SdkServerStub() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) {
        try {
            lastRequest = new JSONObject(Encrypt.decrypt(new String(exchange.getRequestBody().readAllBytes())));
            JSONObject reply = new JSONObject();
            String path = exchange.getRequestURI().getPath();
            String username = lastRequest.optString("username");
            if (path.equals("/sdkstandard/login/index") && username.isEmpty()) {
                reply.put("a", 0).put("b", "用户名不能为空");
            } else if (path.equals("/sdkstandard/login/index")) {
                reply.put("a", 1).put("c", new JSONObject()
                        .put("logintime", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("username", username)
                        .put("token", UUID.randomUUID().toString()));
            } else if (path.equals("/sdkstandard/pay/index")) {
                reply.put("a", paid ? 1 : 0).put("b", paid ? "支付成功" : "订单未支付");
            } else {
                reply.put("a", 1);
            }
            byte[] body = Encrypt.encrypt(reply.toString()).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    public void stop() {
        server.stop(0);
    }
}
