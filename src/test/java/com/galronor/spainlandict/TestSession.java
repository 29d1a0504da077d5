package com.galronor.spainlandict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** What the tests share: signing in the way the app does it (WeChat's answer to the login screen), and waiting for the server. */
public final class TestSession {

    /** The app's server calls still running: each runs on the new thread that RxSchedulerHelper asks RxJava for. */
    private static final AtomicInteger CALLS = new AtomicInteger();
    private static final Scheduler COUNTED = Schedulers.from(task -> {
        CALLS.incrementAndGet();
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } finally {
                CALLS.decrementAndGet();
            }
        });
        thread.setDaemon(true);
        thread.start();
    });

    private TestSession() {
    }

    /** Has RxJava's new threads counted (TestMyApplication, at each start). */
    static void countCalls() {
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> COUNTED);
    }

    /**
     * Opens the login screen and plays WeChat's part: it answers the auth request with the given code
     * by starting the app's WXEntryActivity, which signs in with the stand-in server. "demo-code" is
     * Lucía (user 1, no member), "member-code" is Pablo (user 2, a member). Returns the login screen.
     */
    public static EntranceActivity signIn(String code) {
        // A call made signed out and refused (200001) after the sign-in would sign the user out
        // again (ErrorFactory), so the calls still running are answered first.
        settle(() -> CALLS.get() == 0);
        Application app = RuntimeEnvironment.getApplication();
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXEntryActivity.class, startedFromWeChat()).setup();
        // Until the user is saved, not only until the login screen closes: a sign-in left running
        // would answer into the next test.
        settle(() -> entrance.isFinishing() && LocalData.getLoginState(app));
        return entrance;
    }

    /** WeChat's start of the app's WXEntryActivity, passing over what the app started before it. */
    public static Intent startedFromWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        while (started != null && (started.getComponent() == null
                || !started.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"))) {
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    /** Runs the main looper until the condition holds, while the server's answers come in (at most 8 s). */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 270 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
