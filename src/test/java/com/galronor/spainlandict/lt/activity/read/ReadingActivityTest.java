/*
 * Robolectric tests of the reading screen for a chapter of a free course. Each test opens
 * ReadingActivity with the extras the course page passes and waits until the paragraph rows and
 * the audio length are shown. It then drives playback, the part buttons, the settings popups and
 * the notification service. A ShadowMediaPlayer info provider gives every audio a fixed length, so
 * advancing the main looper plays it through, and chapter ends are counted from log lines under
 * ReadingActivity.TAG. Every screen built is kept in screens and taken through pause, stop and
 * destroy after the test, and fixed sleeps keep part-button taps apart.
 */
package com.galronor.spainlandict.lt.activity.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.NotificationService;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.lt.utils.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/** Reading a chapter of a free course with its original audio: paragraphs, highlight, parts, and the end of a chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class ReadingActivityTest {

    /**
     * Started anew for every test, so the is_ending replies counted by endings() begin from
     * nothing.
     */
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Set before any screen is built, so each reading screen starts with the same policy-popup
        // flag.
        LocalData.setPolicyPopFlag(app, "1");
        // Robolectric's player doesn't decode: every chapter's audio plays as 8 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // The user is signed in before each test's open(), since the screen loads the chapter for
        // the signed-in user.
        TestSession.signIn("demo-code");
        // The voice kept from an earlier reading: the original audio.
        PrefsUtil.setString(app, Global.sound, "5");
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        // Closed screens leave the notification service's listeners, which live on with the app.
        for (ActivityController<ReadingActivity> screen : screens) {
            // Each controller goes through pause, stop and destroy in this order, the lifecycle
            // order, so the screen's teardown runs before the next test.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * open() adds every screen it builds, including more than one per test, as in the settings
     * test.
     */
    private final List<ActivityController<ReadingActivity>> screens = new ArrayList<>();

    @Test
    public void aChapterShowsItsParagraphsTheHighlightFollowsTheAudioAndThePartsChange() {
        // open() returns only once the four rows are in and tv_total shows "0:08".
        ReadingActivity reading = open("1");
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        // Row 0 holds the part header (tv_parte) and the paragraphs start at row 1, so row 1 is
        // the first paragraph.
        assertEquals("Ana se levanta a las siete.", text(paragraphs, 1, R.id.tv_xi));
        assertEquals("parte 1", text(paragraphs, 0, R.id.tv_parte));

        reading.findViewById(R.id.iv_bf).performClick();
        int highlight = app.getColor(R.color.main_color);
        // Advances the audio up to 10 × 500 ms = 5 s, stopping early as soon as the second
        // paragraph (row 2) takes the highlight color.
        for (int i = 0; i < 10 && color(paragraphs, 2) != highlight; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // The second paragraph starts where the server's audio of the first one ends.
        assertEquals(highlight, color(paragraphs, 2));
        // The first paragraph loses the highlight when the second one takes it.
        assertNotEquals(highlight, color(paragraphs, 1));

        // Without this pause, the next-part tap could fall inside the guard's window and be
        // ignored.
        pauseForTheDoubleTapGuard();
        // iv_xyp goes to the next part; settle waits for both the first paragraph and the header
        // to change, since they may update separately.
        reading.findViewById(R.id.iv_xyp).performClick();
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi))
                && "parte 2".equals(text(paragraphs, 0, R.id.tv_parte)));
        assertEquals("parte 2", text(paragraphs, 0, R.id.tv_parte));
        pauseForTheDoubleTapGuard();
        // iv_syp goes back to the previous part, so the first part's paragraph and header return.
        reading.findViewById(R.id.iv_syp).performClick();
        settle(() -> "Ana se levanta a las siete.".equals(text(paragraphs, 1, R.id.tv_xi))
                && "parte 1".equals(text(paragraphs, 0, R.id.tv_parte)));
        assertEquals("parte 1", text(paragraphs, 0, R.id.tv_parte));

        TextView mode = reading.findViewById(R.id.tv_ydxh);
        // Each tap on tv_ydxh switches the reading mode and updates the button's text at once.
        mode.performClick();
        assertEquals("顺序阅读", mode.getText().toString());
        // Drains the looper between the two taps so the second one is not swallowed.
        ShadowLooper.idleMainLooper();
        mode.performClick();
        assertEquals("单章循环", mode.getText().toString());
        // The mode reached after the second tap is stored as "1" under Global.sequence.
        assertEquals("1", PrefsUtil.getString(app, Global.sequence));
    }

    @Test
    public void theEndOfAFreeChapterIsSentOnceAndItsReadingReportIsShared() {
        // "0" is stored before the screen opens, so this screen goes on to the next part when the
        // audio ends, as asserted below, instead of repeating the chapter.
        PrefsUtil.setString(app, Global.sequence, "0");
        ReadingActivity reading = open("1");
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        // Next part and back first, so the part list is in when the audio ends.
        reading.findViewById(R.id.iv_xyp).performClick();
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi)));
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_syp).performClick();
        settle(() -> "Ana se levanta a las siete.".equals(text(paragraphs, 1, R.id.tv_xi)));
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_bf).performClick();
        // 8500 ms covers the 8 s audio that setUp gives every chapter, plus 500 ms.
        ShadowLooper.idleMainLooper(8500, TimeUnit.MILLISECONDS);
        // The audio ended: the server is told once, and reading goes on with the next part.
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi)) && endings() > 0);
        // Exactly one ending log after the audio has been played past its end: the end is reported
        // once, not again as playback moves on.
        assertEquals(1, endings());

        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_syp).performClick();
        settle(() -> "Ana se levanta a las siete.".equals(text(paragraphs, 1, R.id.tv_xi)));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The report page (share2) as the web view has it loaded.
        shadowOf(reading.webview).getWebChromeClient().onProgressChanged(reading.webview, 100);
        reading.findViewById(R.id.tv_lxt).performClick();
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals("image/*", ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // The second part hasn't been heard to its end: no report yet.
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_xyp).performClick();
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi)));
        // With the second part not yet heard to its end, the same tap only shows a toast.
        reading.findViewById(R.id.tv_lxt).performClick();
        assertEquals("别急，还没有听完音频哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inLoopModeTheReadingReportOfAChapterHeardToItsEndIsShared() {
        // No sequence is stored here, so the screen starts in its default mode, the loop this
        // test's name refers to.
        ReadingActivity reading = open("1");
        reading.findViewById(R.id.iv_bf).performClick();
        ShadowLooper.idleMainLooper(8500, TimeUnit.MILLISECONDS);
        // Waits both for the ending reply and for readcourseList to be filled, since sharing needs
        // the part list.
        settle(() -> endings() > 0 && !reading.readcourseList.isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(reading.webview).getWebChromeClient().onProgressChanged(reading.webview, 100);
        reading.findViewById(R.id.tv_lxt).performClick();
        // The not-heard-yet toast is not the latest one, and the chooser below shows the share
        // went ahead.
        assertNotEquals("别急，还没有听完音频哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theReadingSettingsAreKeptAndChangeTheScreenAndThePlayback() {
        // Audio longer than the timer, so the chapter doesn't end first.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20 * 60 * 1000, 0));
        // "20:00" is what tv_total shows for the 20-minute audio given above.
        ReadingActivity reading = open("1", "20:00");
        reading.findViewById(R.id.iv_bf).performClick();
        ShadowLooper.idleMainLooper();
        // ll_bs opens the speed popup; its ll_2 option sets 0.8, shown in both speed labels.
        choose(reading, R.id.ll_bs, R.id.ll_2);
        assertEquals("0.8", reading.tvBs.getText().toString());
        assertEquals("0.8X速率", reading.tvBs1.getText().toString());
        // tv_zt opens the theme popup; tv_hei sets the dark background on llRoot.
        choose(reading, R.id.tv_zt, R.id.tv_hei);
        assertEquals(Color.parseColor("#262423"), ((ColorDrawable) reading.llRoot.getBackground()).getColor());
        // tv_ds opens the timer popup; ll_3 is the 10-minute timer, started while the audio plays.
        choose(reading, R.id.tv_ds, R.id.ll_3);
        assertEquals("10分钟", reading.tvDs.getText().toString());
        assertTrue(reading.mediaPlayer.isPlaying());
        // Ten minutes on, the timer stops the reading and turns itself off.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        // Advancing the looper by exactly 10 minutes fires the timer, which pauses the player and
        // resets the label.
        assertEquals("定时设置已到", ShadowToast.getTextOfLatestToast());
        assertFalse(reading.mediaPlayer.isPlaying());
        assertEquals("关闭定时", reading.tvDs.getText().toString());

        // The AI voice: the paragraphs are spoken by the speech service (espeak-ng here) one after another.
        choose(reading, R.id.tv_sg, R.id.ll_1);
        // tv_sg opens the voice popup; ll_1 switches to the AI voice.
        assertEquals("AI男声", reading.tvSg.getText().toString());
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_bf).performClick();
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        int highlight = app.getColor(R.color.main_color);
        // mediaPlayer is checked for null first, since the player may not exist yet after
        // switching voices.
        settle(() -> reading.mediaPlayer != null && reading.mediaPlayer.isPlaying());
        assertTrue(reading.mediaPlayer.isPlaying());
        // Speaking starts with the first paragraph, row 1, in the highlight color.
        assertEquals(highlight, color(paragraphs, 1));

        // Kept: the next reading screen starts with them.
        reading.finish();
        // A new screen for the same chapter reads the kept settings, and shows the timer off
        // because it turned itself off above.
        ReadingActivity next = open("1", "20:00");
        assertEquals("0.8", next.tvBs.getText().toString());
        assertEquals("AI男声", next.tvSg.getText().toString());
        assertEquals("关闭定时", next.tvDs.getText().toString());
        assertEquals(Color.parseColor("#262423"), ((ColorDrawable) next.llRoot.getBackground()).getColor());
    }

    @Test
    public void theReadAloudNotificationShowsWhileAChapterPlaysAndItsButtonsActOnTheScreen() {
        ReadingActivity reading = open("1");
        // Opening the screen starts NotificationService; Robolectric does not run started
        // services, so the test builds it from that very intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        // create() then startCommand(flags 0, start id 1) run the service as the system would on
        // its first start.
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        reading.findViewById(R.id.iv_bf).performClick();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The actions are used by index: 0 previous part, 1 play or pause, 2 next part, 3 close.
        Notification playing = shadowOf(manager).getNotification(NotificationService.NOTIFI_ID);
        assertEquals("暂停", playing.actions[1].title.toString());

        // Button 1 pauses the player and reposts the notification with its title changed from
        // pause to play.
        press(service, playing, 1);
        assertFalse(reading.mediaPlayer.isPlaying());
        assertEquals("播放", shadowOf(manager).getNotification(NotificationService.NOTIFI_ID).actions[1].title.toString());
        // The same button pressed again resumes playback.
        press(service, playing, 1);
        assertTrue(reading.mediaPlayer.isPlaying());

        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        pauseForTheDoubleTapGuard();
        // Button 2 acts like the next-part button, so the same double-tap pause is needed before
        // it.
        press(service, playing, 2);
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi)));
        assertEquals("Por la tarde pasea por el parque.", text(paragraphs, 1, R.id.tv_xi));
        pauseForTheDoubleTapGuard();
        press(service, playing, 0);
        settle(() -> "Ana se levanta a las siete.".equals(text(paragraphs, 1, R.id.tv_xi)));
        assertEquals("Ana se levanta a las siete.", text(paragraphs, 1, R.id.tv_xi));

        // Button 3 finishes the reading screen and cancels the notification, so no notification is
        // left under NOTIFI_ID.
        press(service, playing, 3);
        assertTrue(reading.isFinishing());
        assertEquals(null, shadowOf(manager).getNotification(NotificationService.NOTIFI_ID));
    }

    /** Presses a button of the notification: the system hands its intent to the service. */
    private static void press(ServiceController<NotificationService> service, Notification notification, int button) {
        // Takes the intent saved in the action's PendingIntent and starts the service with it, as
        // the system would; start id 2 follows the first start's 1.
        service.withIntent(shadowOf(notification.actions[button].actionIntent).getSavedIntent()).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a setting's button, then an option of the popup it opens. */
    private void choose(ReadingActivity reading, int button, int option) {
        // Idling after the button tap lets the popup show before its option is looked up.
        reading.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // The option is found in the most recent popup window, the one the button just opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The reading screen as the course page opens it for a chapter of the free course 1 (type 1, 2 parts). */
    private ReadingActivity open(String chapterId) {
        // "0:08" matches the 8000 ms that setUp's media provider gives each audio.
        return open(chapterId, "0:08");
    }

    /** The same, once the chapter's audio of the given length is ready. */
    private ReadingActivity open(String chapterId, String audioLength) {
        // courseId is the chapter id and readcourseid the course id "1"; total 2 is the chapter's
        // number of parts.
        Intent intent = new Intent(app, ReadingActivity.class).putExtra("courseId", chapterId)
                .putExtra("readcourseid", "1").putExtra("type", 1).putExtra("indexDay", 1)
                .putExtra("status", "1").putExtra("total", 2);
        // setup() takes the screen to resumed; the controller is kept so stopServer can tear it
        // down.
        ActivityController<ReadingActivity> screen = Robolectric.buildActivity(ReadingActivity.class, intent).setup();
        screens.add(screen);
        ReadingActivity reading = screen.get();
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        TextView total = reading.findViewById(R.id.tv_total);
        // Waits for 4 rows, for row 2 to be laid out, and for tv_total to equal audioLength;
        // contentEquals compares with the CharSequence in the TextView.
        settle(() -> paragraphs.getAdapter().getItemCount() == 4 && paragraphs.findViewHolderForAdapterPosition(2) != null
                && audioLength.contentEquals(total.getText()));
        // Leaves the guard's window before the test's first part-button tap.
        pauseForTheDoubleTapGuard();
        return reading;
    }

    /** The answers to is_ending the screen has had (it logs " ===" and the chapter on each). */
    private static long endings() {
        // Only messages of exactly the form " ===" plus digits count, for example " ===1"; a bare
        // " ===" or any other log under the tag does not.
        return ShadowLog.getLogsForTag(ReadingActivity.TAG).stream().filter(log -> log.msg.matches(" ===\\d+")).count();
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Returns null for a row that is not laid out, so settle conditions compare false instead
        // of throwing.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static int color(RecyclerView list, int position) {
        // Reads the paragraph's current text color, which is how the highlight shows.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_xi))
                .getCurrentTextColor();
    }

    /** The part buttons ignore a tap within half a second of the last one (CommonUtils.isFastDoubleClick). */
    private static void pauseForTheDoubleTapGuard() {
        try {
            // 550 ms is just above the guard's half second.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
