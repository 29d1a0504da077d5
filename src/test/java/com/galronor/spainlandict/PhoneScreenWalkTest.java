package com.galronor.spainlandict;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentActivity;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.activity.mine.SettingActivity;
import com.galronor.spainlandict.lt.activity.read.ReadListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

/**
 * The way in by touch on a phone of 360 by 740 dp, from the launcher: the privacy dialog, the login
 * screen, the four tabs, the daily member dialog and a screen behind each tab. Each touch lands on
 * the centre of its control, as a finger does, and fails on a control that is 0 px, off the screen
 * or under another view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachControlOnTheWayInIsReachedByATouch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        touch(ShadowDialog.getShownDialogs().get(0).findViewById(R.id.negativeTextView));
        assertEquals("1", LocalData.getPolicyPopFlag(app));

        // Home: the voice search's language switch.
        touch(main.findViewById(R.id.ll_language));
        assertEquals("中", ((TextView) main.findViewById(R.id.tv_language1)).getText().toString());

        // Mine, signed out: the login screen and its WeChat button.
        touch(main.findViewById(R.id.bm_mine));
        touch(main.findViewById(R.id.no_login_text));
        Activity entrance = open(EntranceActivity.class);
        touch(entrance.findViewById(R.id.wechat_login));
        touch(entrance.findViewById(R.id.frame_back));
        assertTrue(entrance.isFinishing());

        // Signed in without membership, the Mine tab brings up the daily member dialog.
        TestSession.signIn("demo-code");
        controller.pause().resume();
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        Dialog member = ShadowDialog.getLatestDialog();
        touch(member.findViewById(R.id.iv_close));
        assertFalse(member.isShowing());

        touch(main.findViewById(R.id.layout_setting));
        Activity setting = open(SettingActivity.class);
        View push = setting.findViewById(R.id.iv_ts);
        boolean pushOn = push.isSelected();
        touch(push);
        assertEquals(!pushOn, push.isSelected());
        touch(setting.findViewById(R.id.iv_back));
        assertTrue(setting.isFinishing());

        touch(main.findViewById(R.id.bm_365_member));
        touch(main.findViewById(R.id.tv_wxcd));
        Activity readList = open(ReadListActivity.class);
        touch(readList.findViewById(R.id.iv_back));
        assertTrue(readList.isFinishing());

        touch(main.findViewById(R.id.bm_xiao_ying_circle));
        GridView categories = main.findViewById(R.id.category_grid);
        settle(() -> categories.getChildCount() > 0);
        touch(categories.getChildAt(0));
        open(ExamDocumentActivity.class);
    }

    /** Starts the screen that the last touch asked for, as the system does. */
    private Activity open(Class<? extends Activity> screen) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Touches the control at its centre, as a finger does, once it has a size and lies inside its window. */
    private static void touch(View control) {
        String name = control.getId() == View.NO_ID ? control.toString()
                : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is 0 px", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
        assertTrue(name + " is off the screen", new Rect(0, 0, window.getWidth(), window.getHeight()).contains(bounds));

        boolean[] reached = {false};
        control.setOnTouchListener((view, event) -> {
            reached[0] = true;
            return false;
        });
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                bounds.exactCenterX(), bounds.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
                bounds.exactCenterX(), bounds.exactCenterY(), 0));
        control.setOnTouchListener(null);
        assertTrue(name + " is not reached by a touch", reached[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
