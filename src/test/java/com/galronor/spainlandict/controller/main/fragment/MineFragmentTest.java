package com.galronor.spainlandict.controller.main.fragment;

import static org.junit.Assert.assertEquals;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.controller.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The Mine tab: the signed-out state, the signed-in user's overview, and the daily check-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signedOutTheTabAsksForLoginAndSignedInItShowsTheServersUser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.bm_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_login_text).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_login).getVisibility());
        // Menu row 0 (the vocabulary book) needs a login.
        ((CustomLabelListView) main.findViewById(R.id.mine_menu_list)).getMenuView(0).performClick();
        assertEquals(EntranceActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TestSession.signIn("member-code");
        controller.pause().resume();
        TextView id = main.findViewById(R.id.tv_jtid);
        TextView nickname = main.findViewById(R.id.wx_nickname);
        TextView notice = main.findViewById(R.id.notice_text);
        settle(() -> id.getText().toString().endsWith("2") && "Pablo".contentEquals(nickname.getText())
                && "会员权益已开通".contentEquals(notice.getText()));
        assertEquals("Pablo", ((TextView) main.findViewById(R.id.wx_nickname)).getText().toString());
        assertEquals("300", ((TextView) main.findViewById(R.id.cash_amount)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.level_text).getVisibility());
        assertEquals("会员权益已开通", ((TextView) main.findViewById(R.id.notice_text)).getText().toString());
        id.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theCheckInAddsTheDayAndTheCoinsAndANewStartShowsItDone() {
        TestSession.signIn("demo-code");
        MainActivity main = mineTab();
        TextView state = main.findViewById(R.id.sign_state);
        settle(() -> "签到".contentEquals(state.getText()));
        state.performClick();
        settle(() -> "已签到".contentEquals(state.getText())
                && "25".contentEquals(((TextView) main.findViewById(R.id.cash_amount)).getText()));
        assertEquals("连续签到1天", ((TextView) main.findViewById(R.id.sign_days)).getText().toString());
        assertEquals("25", ((TextView) main.findViewById(R.id.cash_amount)).getText().toString());

        MainActivity restarted = mineTab();
        TextView newState = restarted.findViewById(R.id.sign_state);
        settle(() -> "已签到".contentEquals(newState.getText()));
        assertEquals("已签到", newState.getText().toString());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefusedAndAddsNoCoins() {
        TestSession.signIn("demo-code");
        MainActivity stale = mineTab();
        TextView staleState = stale.findViewById(R.id.sign_state);
        settle(() -> "签到".contentEquals(staleState.getText()));
        MainActivity main = mineTab();
        TextView state = main.findViewById(R.id.sign_state);
        settle(() -> "签到".contentEquals(state.getText()));
        state.performClick();
        settle(() -> "已签到".contentEquals(state.getText()));

        // The first screen still offers the check-in; the server answers "今日已签到" and the screen keeps its state.
        staleState.performClick();
        settle(() -> false);
        assertEquals("签到", staleState.getText().toString());
        assertEquals("连续签到0天", ((TextView) stale.findViewById(R.id.sign_days)).getText().toString());
        MainActivity restarted = mineTab();
        TextView coins = restarted.findViewById(R.id.cash_amount);
        TextView days = restarted.findViewById(R.id.sign_days);
        settle(() -> "25".contentEquals(coins.getText()) && days.length() > 0);
        assertEquals("25", coins.getText().toString());
        assertEquals("连续签到1天", days.getText().toString());
    }

    /** A new start of the app, on the Mine tab. */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
