/*
 * Sends requests through MyAsyncHttpClient.post with Outcome, an XBJsonResponse subclass that
 * records which callback fired and with what. One request goes to a JDK HttpServer on a free local
 * port that echoes the posted form field back inside an envelope. The other goes to a port that
 * was bound and then released, so the connection is refused. post polls by draining the main
 * looper and sleeping, up to 5 seconds, because the reply arrives off the test thread.
 */
package com.galronor.spainlandict.lt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * MyAsyncHttpClient.post sends the JSON as the form field "json"; XBJsonResponse hands a reply's
 * envelope to onMySuccess with its code, and a request that gets no reply (server unreachable)
 * to onMyFailure with code -10 after a network toast.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAsyncHttpClientTest {

    @Test
    public void theEnvelopeReachesOnMySuccessWithItsCode() throws Exception {
        // The server answers the success envelope with the "json" form field it got as data.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Takes everything after "json=" (5 characters) to the end of the body and URL-decodes
            // it. A body of json=%7B%22userid%22%3A%227%22%7D gives {"userid":"7"}, so json must
            // be the last form field.
            String sent = URLDecoder.decode(form.substring(form.indexOf("json=") + 5), "UTF-8");
            byte[] body = ("{\"code\":1,\"message\":\"ok\",\"data\":" + sent + "}").getBytes(StandardCharsets.UTF_8);
            // The length is the exact byte count of the UTF-8 body, which is written next.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Outcome outcome = post("http://127.0.0.1:" + server.getAddress().getPort() + "/index/x");
            // The envelope's code 1 arrives as the code argument, and the response is the whole
            // envelope, so data.userid is read from it below.
            assertEquals(1, outcome.code);
            assertEquals("7", outcome.json.getJSONObject("data").getString("userid"));
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void anUnreachableServerReachesOnMyFailureWithANetworkToast() throws Exception {
        int port;
        // Bound to a free port with a backlog of 1 and closed when the try ends, leaving a port
        // number that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        Outcome outcome = post("http://127.0.0.1:" + port + "/index/x");
        assertTrue(outcome.failed);
        assertEquals(-10, outcome.code);
        // The failure callback gets no JSON object.
        assertNull(outcome.json);
        assertEquals("网络异常,请检查您的网络是否通畅", ShadowToast.getTextOfLatestToast());
    }

    private static Outcome post(String url) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Outcome outcome = new Outcome(context);
        MyAsyncHttpClient.post(context, url, new JSONObject().put("userid", "7"), outcome);
        // A 5-second deadline; after it the "no answer" assertion fails instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer", outcome.done);
        return outcome;
    }

    private static class Outcome extends XBJsonResponse<JSONObject> {
        /**
         * Written by the callback and read by the polling loop. It is set last in each callback,
         * so the fields written before it are visible once it reads true.
         */
        volatile boolean done;
        boolean failed;
        JSONObject json;
        int code;

        Outcome(Context context) {
            super(context);
        }

        @Override
        public void onMySuccess(JSONObject response, int code) {
            json = response;
            this.code = code;
            done = true;
        }

        @Override
        public void onMyFailure(JSONObject object, int code) {
            json = object;
            this.code = code;
            failed = true;
            done = true;
        }
    }
}
