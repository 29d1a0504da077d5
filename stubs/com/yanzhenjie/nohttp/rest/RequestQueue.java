// Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp.rest), which no registry serves.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on worker threads over HttpURLConnection and reports each one to its listener on
 * the main thread. A 2xx reply whose body parses succeeds; anything else fails, with the body
 * (when it parses) and the exception in the response.
 */
public class RequestQueue {

    private static final int TIMEOUT_MS = 10000;

    private final ExecutorService workers = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "RequestQueue");
        thread.setDaemon(true);
        return thread;
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(what));
        workers.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestMethod(request.method().name());
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.contentType());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.body().getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                String body = in == null ? "" : read(in);
                conn.disconnect();
                boolean success = code / 100 == 2;
                try {
                    result = request.parse(body);
                } catch (Exception e) {
                    error = success ? e : null;
                }
                // A reply outside 2xx fails here with an IOException naming the code, unlike
                // NoHttp, which hands any reply the server sends to onSucceed and leaves the
                // response code to be checked there.
                if (!success) {
                    error = new IOException("HTTP " + code);
                }
            } catch (MalformedURLException e) {
                error = new URLError(e.getMessage());
            } catch (UnknownHostException e) {
                error = new UnKnownHostError(e.getMessage());
            } catch (SocketTimeoutException e) {
                error = new TimeoutError(e.getMessage());
            } catch (IOException e) {
                error = new NetworkError(e.getMessage());
            } catch (RuntimeException e) {
                error = e;
            }
            final Response<T> response = new Response<>(result, error);
            final boolean ok = error == null;
            main.post(() -> {
                if (ok) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = stream.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
