/*
 * Tests AndroidSystemNet, MaxFollowUpInterceptor, WebViewUtils and AiShouYou's config loading
 * against a JDK HttpServer. The server runs on a free local port, started before each test and
 * stopped after it. Its contexts serve a chain of redirects, a redirect by path alone, a redirect
 * with no Location and a speed config JSON. base holds the server's address, and both the tests
 * and the redirect handlers build URLs from it.
 */
package com.obrevex.speedlib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.almevio.wsdk.TestApp;
import com.obrevex.h5.web.MaxFollowUpInterceptor;
import com.obrevex.h5.web.WebViewUtils;
import com.obrevex.speedlib.api.AiShouYou;
import com.obrevex.speedlib.api.InitConfigCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** AndroidSystemNet, MaxFollowUpInterceptor and WebViewUtils against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    private HttpServer server;
    /**
     * Set once the port is known. The handlers read it when a request arrives, so their Location
     * headers point back to this server.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /hop/N redirects to /hop/N-1; /hop/0 is the page
        server.createContext("/hop/", exchange -> {
            // substring(5) drops the five characters of "/hop/", so "/hop/3" gives 3.
            int n = Integer.parseInt(exchange.getRequestURI().getPath().substring(5));
            byte[] body = ("page " + n).getBytes(StandardCharsets.UTF_8);
            if (n > 0) {
                exchange.getResponseHeaders().add("Location", base + "/hop/" + (n - 1));
            }
            // A 302 toward N-1 while N is above 0, else a 200. Either way the body is "page N".
            exchange.sendResponseHeaders(n > 0 ? 302 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // /rel redirects by a path alone, /none gives no Location; /config is the speed config
        server.createContext("/rel", exchange -> {
            exchange.getResponseHeaders().add("Location", "/hop/0");
            // A length of -1 sends headers with no body.
            exchange.sendResponseHeaders(302, -1);
        });
        server.createContext("/none", exchange -> exchange.sendResponseHeaders(302, -1));
        server.createContext("/config", exchange -> {
            byte[] body = "{\"data\":{\"isScriptOpen\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void buildQueryJoinsParams() {
        Map<String, String> params = new LinkedHashMap<>();
        // An empty map and a null map both give an empty string.
        assertEquals("", AndroidSystemNet.buildQuery(params));
        assertEquals("", AndroidSystemNet.buildQuery(null));
        params.put("gameid", "100");
        params.put("channel", "huawei");
        // Pairs are joined with & in the map's iteration order, which LinkedHashMap keeps as
        // insertion order.
        assertEquals("gameid=100&channel=huawei", AndroidSystemNet.buildQuery(params));
    }

    @Test
    public void fetchUrlHandsTheTextToTheMainThread() {
        String[] result = new String[2];
        // The callback also asserts that it runs on the main looper.
        AndroidSystemNet.fetchUrl(base + "/hop/0", text -> {
            result[0] = text;
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
        });
        // Port 1 on localhost is expected to refuse the connection. A failed fetch still calls
        // back, with an empty string.
        AndroidSystemNet.fetchUrl("http://localhost:1/none", text -> result[1] = text);
        // Blocks until both callbacks have stored a result.
        TestApp.waitFor(() -> result[0] != null && result[1] != null);
        assertEquals("page 0", result[0]);
        assertEquals("", result[1]);
    }

    @Test
    public void interceptorFollowsAtMostItsLimit() throws Exception {
        // With followRedirects(false), only the interceptor follows redirects.
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false)
                .addInterceptor(new MaxFollowUpInterceptor(3)).build();
        // /hop/2 needs two follow-ups, within the limit of 3, so the call ends on page 0 with 200.
        try (Response response = client.newCall(new Request.Builder().url(base + "/hop/2").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("page 0", response.body().string());
        }
        // From /hop/5, three follow-ups reach /hop/2. The interceptor stops there and returns that
        // 302 for /hop/2.
        try (Response response = client.newCall(new Request.Builder().url(base + "/hop/5").build()).execute()) {
            assertEquals(302, response.code());
            assertEquals(base + "/hop/2", response.request().url().toString());
        }
        // A Location holding only a path is resolved against the request's URL.
        try (Response response = client.newCall(new Request.Builder().url(base + "/rel").build()).execute()) {
            assertEquals("page 0", response.body().string());
        }
        // A 302 with no Location is returned as it came.
        try (Response response = client.newCall(new Request.Builder().url(base + "/none").build()).execute()) {
            assertEquals(302, response.code());
        }
    }

    @Test
    public void serverSpeedConfigWinsOverTheAsset() {
        // Clearing the bean first lets the wait below see when init has set one.
        AiShouYou.setSpeedBean(null);
        AiShouYou.init(Robolectric.buildActivity(Activity.class).setup().get(), new InitConfigCallback() {
            @Override
            public String getConfigUrl() {
                return base + "/config";
            }

            @Override
            public Map<String, String> getParams() {
                return null;
            }
        });
        TestApp.waitFor(() -> AiShouYou.getSpeedBean() != null);
        assertTrue(AiShouYou.getSpeedBean().isScriptOpen());
        // The server JSON sends isScriptOpen under data and no isEngineOpen, and the bean reports
        // that one as false.
        assertFalse(AiShouYou.getSpeedBean().isEngineOpen());
    }

    @Test
    public void webViewUtilsReadAssetsAndStreams() throws Exception {
        assertTrue(WebViewUtils.readAsset(RuntimeEnvironment.getApplication(), "spconfig.json").contains("\"isScriptOpen\": true"));
        // A missing asset reads as an empty string.
        assertEquals("", WebViewUtils.readAsset(RuntimeEnvironment.getApplication(), "missing.json"));
        // readStream ends every line with \n, even a last line that had none.
        assertEquals("一\n二\n", WebViewUtils.readStream(new ByteArrayInputStream("一\n二".getBytes(StandardCharsets.UTF_8))));
    }
}
