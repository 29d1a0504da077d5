/*
 * Sends a CheckSignRequestImpl with userid and token parameters to StubServer and waits for the
 * OnResponseListener. "demo-token" gets a success envelope whose result is a SignInfo;
 * "stale-token" gets code 200001, which arrives through onFailed as an ErrorBody. checkSign polls
 * by idling the main looper and sleeping 10 ms, up to 10 seconds, and Outcome keeps either the
 * flag and result or the error.
 */
package com.galronor.spainlandict.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.spainlandict.entity.pcenter.SignInfo;
import com.galronor.spainlandict.model.mine.CheckSignRequestImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/**
 * A Retrofit request (CheckSignRequestImpl, /index/personal/ckissign) against the stand-in server,
 * which the JVM's HTTP proxy settings put behind http://api.example. ResponseBuilder unwraps the
 * envelope: a success reaches the listener parsed into SignInfo; code 200001 (a stale token)
 * reaches it through ErrorFactory as an ErrorBody.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSuccessReachesTheListenerParsed() throws Exception {
        Outcome outcome = checkSign("demo-token");
        // The flag identifies which request answered, here the check-sign request.
        assertEquals(RequestEnum.REQUEST_MINE_CHECK_SIGN, outcome.flag);
        // The result is typed Object, so it is cast to SignInfo; ct is 5 in the server's reply.
        assertEquals(Integer.valueOf(5), ((SignInfo) outcome.result).getCt());
    }

    @Test
    public void notLoggedInReachesTheListenerAsErrorBody() throws Exception {
        Outcome outcome = checkSign("stale-token");
        // The error's status code and message come from the envelope's code and message.
        assertEquals(200001, outcome.error.getStatusCode());
        assertEquals("请先登录", outcome.error.getMessage());
    }

    private Outcome checkSign(String token) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", "1");
        params.put("token", token);
        Outcome outcome = new Outcome();
        // onStart sends the request; its answer comes back asynchronously.
        new CheckSignRequestImpl(params, outcome).onStart();
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            // Runs the listener callbacks posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with "no answer" if neither callback ran within 10 seconds.
        assertTrue("no answer", outcome.done);
        return outcome;
    }

    private static class Outcome implements OnResponseListener {
        /**
         * Written by the callback and read by the polling loop; the other fields are written
         * before it, so they are visible once it reads true.
         */
        volatile boolean done;
        Enum flag;
        Object result;
        ErrorBody error;

        @Override
        public void onSuccess(Enum flag, Object result) {
            this.flag = flag;
            this.result = result;
            done = true;
        }

        @Override
        public void onFailed(ErrorBody errorBody) {
            error = errorBody;
            done = true;
        }
    }
}
