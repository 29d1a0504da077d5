/*
 * Checks the unread-message notification that MainActivity posts on start when the notice state is
 * "1". unreadNotice builds MainActivity, waits for notification id 101 and returns its text. The
 * notice state, the policy flag and the sign-in are set before each test, and the notification
 * manager and its shadow are kept in fields for cancelling and reading. The second test shows that
 * a count of already reported messages survives between starts. A start with nothing new posts
 * nothing, and a check-in that adds a message makes the next start report only that one.
 */
package com.galronor.spainlandict.controller.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.funs.LocalDataFun;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.entity.pcenter.NoticeEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import server.StubServer;

/**
 * The message centre: with the notice state on (nothing in the app turns it on, so the test sets it as
 * LocalDataFun.saveNoticeState does), a start posts "N unread messages" for the server's new messages.
 */
@RunWith(RobolectricTestRunner.class)
public class UserNoticeActivityTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The real manager, used to cancel posted notifications between starts.
     */
    private NotificationManager manager;
    /**
     * Robolectric's view of the same manager, used to read posted notifications by id.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
        LocalDataFun.saveNoticeState(app, "1");
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        TestSession.signIn("demo-code");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aStartNotifiesTheUnreadMessagesAndTheTapListsThem() throws Exception {
        // The first start reports every message the server holds, two in this data.
        assertEquals("您当前有2条未读消息！", unreadNotice());

        Notification notice = notifications.getNotification(101);
        UserNoticeActivity list = Robolectric.buildActivity(UserNoticeActivity.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        ListView messages = list.findViewById(R.id.list);
        settle(() -> messages.getAdapter() != null);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("欢迎使用西语词典！", ((NoticeEntity) messages.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void onlyMessagesNewerThanTheStoredCountNotify() {
        assertEquals("您当前有2条未读消息！", unreadNotice());
        // Cancelling removes id 101, so the next check only sees a notice posted by the next
        // start.
        manager.cancelAll();
        // Nothing is new since the first start, so the wait for id 101 runs out and unreadNotice
        // returns null.
        assertEquals(null, unreadNotice());

        // A check-in brings the server's third message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        ShadowLooper.idleMainLooper();
        TextView state = main.findViewById(R.id.sign_state);
        // Waits for the check-in state to arrive before tapping it, then for the checked-in state
        // after.
        settle(() -> "签到".contentEquals(state.getText()));
        state.performClick();
        settle(() -> "已签到".contentEquals(state.getText()));
        manager.cancelAll();
        // Three messages on the server minus the two already reported leaves 1 to report.
        assertEquals("您当前有1条未读消息！", unreadNotice());
    }

    /** Starts the app and answers the text of the unread-messages notification it posts, or null. */
    private String unreadNotice() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A bounded wait; when no notice is posted, the null check below turns that into a null
        // result.
        settle(() -> notifications.getNotification(101) != null);
        Notification notice = notifications.getNotification(101);
        // String.valueOf turns a missing text into the string "null" rather than a null reference.
        return notice == null ? null : String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
