/*
 * Opens reading screens the way the course page does. The first is a member-course chapter, where
 * translation mode brings up a dialog and leaves a row's translation hidden. The second is a free
 * course, where the translation menu's second entry shows each paragraph's translation. On the
 * free screen, a double tap on "casa" fills the word card: its play button writes speech PCM to an
 * AudioTrack, "look more" starts the dictionary screen, and the collect button adds the word to a
 * list through a dialog and then removes it again. Each step that depends on a server reply waits
 * with settle, and each opened screen is kept so teardown can destroy it.
 */
package com.galronor.spainlandict.lt.activity.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;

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
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import standin.StandInAudio;

/** While reading: the translations where readable allows them, and a double-tapped word's card and word list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class ReadingWordsTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        // Each test here starts signed in, before any screen is built.
        TestSession.signIn("demo-code");
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        // Closed screens leave the notification service's listeners, which live on with the app.
        for (ActivityController<ReadingActivity> screen : screens) {
            // Each screen goes through pause, stop and destroy in lifecycle order.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Filled by open; one test opens several screens, and teardown destroys every one of them.
     */
    private final List<ActivityController<ReadingActivity>> screens = new ArrayList<>();

    @Test
    public void translationsShowWhereReadableAndAWordsCardGoesIntoAWordListAndOut() throws Exception {
        // The member course's free chapter: Lucía isn't a member, its translations are for members.
        ReadingActivity memberCourse = open("3", "2", 0);
        // Row 1 of this member chapter is checked below to confirm the click left its translation
        // hidden.
        memberCourse.findViewById(R.id.rl_yw).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open));
        assertEquals(View.GONE, row(memberCourse, 1).findViewById(R.id.tv_han).getVisibility());

        // The free course: every translation at once from the menu.
        ReadingActivity reading = open("2", "1", 1);
        reading.findViewById(R.id.rl_yw).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Builds the row for the menu's second entry (index 1) straight from the adapter and
        // clicks it, so whatever click handling the adapter gives that row runs. The row is never
        // attached to the list.
        menu.getAdapter().getView(1, null, menu).performClick();
        // Runs the posted rebinding, so row 2 is bound again before its translation is read.
        ShadowLooper.idleMainLooper();
        TextView translation = row(reading, 2).findViewById(R.id.tv_han);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("她回家读一本书。", translation.getText().toString());

        doubleTap(row(reading, 2).findViewById(R.id.tv_xi), "casa");
        TextView meaning = reading.findViewById(R.id.tv_cixing);
        // The card is filled from a server reply, so the test waits for both the meaning and the
        // collect tip.
        settle(() -> meaning.getText().length() > 0 && reading.collectTip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reading.findViewById(R.id.cd_danci).getVisibility());
        assertEquals("casa", ((TextView) reading.findViewById(R.id.tv_danci)).getText().toString());
        assertEquals("f. 房子；家", meaning.getText().toString());

        // The card speaks the word on the speaker (the speech stand-in's espeak-ng voice).
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Copies every PCM buffer written to any AudioTrack while the listener is registered.
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, audio, format) -> played.write(audio, 0, audio.length);
        ShadowAudioTrack.addAudioDataListener(speaker);
        reading.findViewById(R.id.layout_word_play).performClick();
        // Runs the speech playback, whose writes reach the listener.
        ShadowLooper.idleMainLooper();
        // Removed before the comparison, so no later audio lands in the buffer.
        ShadowAudioTrack.removeAudioDataListener(speaker);
        // The expected bytes are what StandInAudio.pcm gives for speak("casa", "es").
        assertArrayEquals(StandInAudio.pcm(StandInAudio.speak("casa", "es")), played.toByteArray());

        reading.findViewById(R.id.tv_lookmore).performClick();
        Intent more = shadowOf(reading).getNextStartedActivity();
        assertEquals(DictDefinitionActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("casa", more.getStringExtra("word"));

        // Into Lucía's second list, then out again.
        reading.collectTip.performClick();
        // The translation menu and member dialog are also in ShadowDialog's history, so the test
        // checks that the latest dialog has both the create button and the list-choice title.
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.create) != null
                && "请选择收藏词单".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText()));
        Dialog lists = ShadowDialog.getLatestDialog();
        ListView choices = lists.findViewById(R.id.list);
        // Two lists come back from the server for the signed-in account.
        assertEquals(2, choices.getAdapter().getCount());
        // Clicks position 1 with id 1, the second list; no row view is passed.
        choices.performItemClick(null, 1, 1);
        settle(() -> "已收藏，可在生词库查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏，可在生词库查看", ShadowToast.getTextOfLatestToast());
        // The card asks again and now has the word as collected (the client logs each answer under "TAG").
        settle(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.contains("\"isCollection\":1")));
        // With the card now showing the word as collected, the same button removes it.
        reading.collectTip.performClick();
        settle(() -> "移除生词成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("移除生词成功", ShadowToast.getTextOfLatestToast());
    }

    /** The reading screen as the course page opens a chapter. */
    private ReadingActivity open(String chapterId, String courseId, int type) {
        // The helper's chapterId goes into the extra named courseId, and its courseId goes into
        // readcourseid.
        Intent intent = new Intent(app, ReadingActivity.class).putExtra("courseId", chapterId)
                .putExtra("readcourseid", courseId).putExtra("type", type).putExtra("indexDay", 1)
                .putExtra("status", "1").putExtra("total", 2);
        ActivityController<ReadingActivity> screen = Robolectric.buildActivity(ReadingActivity.class, intent).setup();
        // Registered before the wait, so a screen whose settle fails is still destroyed in
        // teardown.
        screens.add(screen);
        ReadingActivity reading = screen.get();
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        // Also waits for position 2 to have a view holder, because row() reads that position and
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out.
        settle(() -> paragraphs.getAdapter().getItemCount() == 4 && paragraphs.findViewHolderForAdapterPosition(2) != null);
        return reading;
    }

    private static View row(ReadingActivity reading, int position) {
        // Throws NullPointerException if that position has no laid-out holder.
        return ((RecyclerView) reading.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Two quick taps on the word in the paragraph's text. */
    private static void doubleTap(TextView text, String word) {
        Layout layout = text.getLayout();
        // Aims at the middle of the word: for "casa" at index i, the offset is i + 2. If the word
        // is absent, indexOf gives -1 and the offset falls near the start of the text.
        int offset = text.getText().toString().indexOf(word) + word.length() / 2;
        int line = layout.getLineForOffset(offset);
        // The layout's coordinates exclude padding, so the total left and top padding are added to
        // get view coordinates; y is the vertical middle of the word's line.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            // The down and up events share one timestamp, so each tap takes no time. The next
            // tap's timestamp is 20 ms later, after the looper advance.
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            // The next frame lays the highlighted text out again.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
