/*
 * Exercises the app's start and the sign-in cycle. The first test opens the launcher intent,
 * accepts the privacy dialog and steps through the four bottom tabs, checking which fragment is
 * visible after each press. The second sets the policy flag up front, signs in through
 * TestSession, and checks the stored user, the mine tab's nickname and today's member-popup date.
 * It then logs out from UserInfoActivity and checks that the login state and user id are cleared
 * and the entrance screen is started.
 */
package com.galronor.spainlandict.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.DateUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.controller.main.fragment.ExamFragment;
import com.galronor.spainlandict.controller.main.fragment.HomeFragment;
import com.galronor.spainlandict.controller.main.fragment.MineFragment;
import com.galronor.spainlandict.controller.pcenter.UserInfoActivity;
import com.galronor.spainlandict.lt.fragment.read.NewReadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The start (launcher, privacy dialog, tabs) and WeChat login and logout, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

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
    public void theLauncherShowsThePolicyOnceAndSwitchesTheFourTabs() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // No policy flag is set in this test, so the privacy dialog is the first dialog the launch
        // shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The policy dialog's "同意" (agree) button.
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.negativeTextView).performClick();
        // Accepting stores the policy flag as "1", the same value the other tests set directly
        // before building MainActivity.
        assertEquals("1", LocalData.getPolicyPopFlag(app));

        // HomeFragment is the visible tab on start, before any bottom button is pressed.
        assertTrue(shownTab(main) instanceof HomeFragment);
        main.findViewById(R.id.bm_365_member).performClick();
        assertTrue(shownTab(main) instanceof NewReadFragment);
        main.findViewById(R.id.bm_xiao_ying_circle).performClick();
        assertTrue(shownTab(main) instanceof ExamFragment);
        main.findViewById(R.id.bm_mine).performClick();
        assertTrue(shownTab(main) instanceof MineFragment);
    }

    @Test
    public void weChatLoginSavesTheServersUserAndLogoutClearsIt() {
        LocalData.setPolicyPopFlag(app, "1");
        // The flag is set before the activity is built, the same way the other tests keep the
        // privacy dialog out of the way.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        // WeChat's part: it answers the auth request by starting the app's WXEntryActivity, once the
        // calls that MainActivity made signed out are answered (TestSession.signIn).
        EntranceActivity entrance = TestSession.signIn("demo-code");

        // The entrance screen finishes with result code 10 after the sign-in.
        assertEquals(10, shadowOf(entrance).getResultCode());
        assertTrue(LocalData.getLoginState(app));
        assertEquals("Lucía", LocalData.getUser(app).getNickname());
        assertEquals("1", PrefsUtil.getUserId(app));

        MainActivity main = mainController.get();
        main.findViewById(R.id.bm_mine).performClick();
        // A pause and resume after the sign-in gives the mine tab a fresh resume with the stored
        // user; the nickname is then awaited rather than read at once.
        mainController.pause().resume();
        TextView nickname = main.findViewById(R.id.wx_nickname);
        settle(() -> "Lucía".contentEquals(nickname.getText()));
        assertEquals("Lucía", nickname.getText().toString());
        // Signed in, the server's member answer brought up the once-a-day popup.
        assertEquals(DateUtil.getL1TimeFormat3(System.currentTimeMillis()), PrefsUtil.getMemberDateline(app));

        UserInfoActivity userInfo = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        userInfo.findViewById(R.id.quit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The intent the logout started is handed to the running main screen as a new intent, and
        // the checks below run after it has been handled.
        mainController.newIntent(shadowOf(userInfo).getNextStartedActivity());

        assertFalse(LocalData.getLoginState(app));
        assertEquals("", PrefsUtil.getUserId(app));
        // The entrance screen's start is read from the application's list of started activities.
        assertEquals(EntranceActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment shownTab(MainActivity main) {
        // Idles the main looper first so the tab switch's fragment transaction has been committed
        // before visibility is read; with no visible fragment it returns null, which fails the
        // caller's instanceof check.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
