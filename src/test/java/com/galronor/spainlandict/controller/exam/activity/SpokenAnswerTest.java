/*
 * Checks the hold-to-record answer on the fifth question of a drill paper, signed in as the member
 * code. The recording is made while the record button is held, then shows as an answer and is
 * submitted. A second opening of the same paper gets that answer back from the server and plays
 * it. Both visits reach the question through the question-index dialog rather than by stepping
 * through the paper.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.exam.activity.QuestionScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StubServer;

/** The spoken answer: hold to record, the upload, the answer with its recording, playback. */
@RunWith(RobolectricTestRunner.class)
public class SpokenAnswerTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Every media source reports a 1000 ms duration and no preparation delay, so any
        // MediaPlayer the pages create can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRecordedAnswerIsUploadedKeptAndPlayedBack() {
        TestSession.signIn("member-code");
        // Grants the microphone and storage permissions that recording uses before the page is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ExerciseSubjectDetailActivity page = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(page, "Yo ___ español.");
        click(page, R.id.layout_choose_subject);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.subject_index_grid);
        settle(() -> grid.getAdapter().getCount() == 5);
        // Position 4 is the fifth and last of the five index entries, the spoken question that
        // shows the voice controls.
        grid.performItemClick(null, 4, 4);
        awaitQuestion(page, "Describe tu casa.");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_voice_action).getVisibility());

        View record = page.findViewById(R.id.iv_record);
        record.performLongClick();
        // A condition that never holds keeps settle running for its full wait, which gives the
        // recording time to run before the finger lifts.
        settle(() -> false);
        // The release is sent as a raw ACTION_UP touch at (0, 0), since performLongClick only
        // simulates the press.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(() -> page.findViewById(R.id.layout_audio_ans).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_audio_ans).getVisibility());
        click(page, R.id.layout_answer_submit);
        // The same never-true wait lets the upload finish before the second visit opens.
        settle(() -> false);

        // A new visit gets the recording back from the server and plays it.
        ExerciseSubjectDetailActivity again = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(again, "Yo ___ español.");
        click(again, R.id.layout_choose_subject);
        GridView states = ShadowDialog.getLatestDialog().findViewById(R.id.subject_index_grid);
        settle(() -> states.getAdapter().getCount() == 5);
        states.performItemClick(null, 4, 4);
        awaitQuestion(again, "Describe tu casa.");
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_audio_ans).getVisibility());
        click(again, R.id.answer_play_action);
        // The player field is read directly and may still be null right after the click, so it is
        // checked for null before isPlaying.
        settle(() -> again.mAnswerMediaPlayer != null && again.mAnswerMediaPlayer.isPlaying());
        assertTrue(again.mAnswerMediaPlayer.isPlaying());
    }
}
