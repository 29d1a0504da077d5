/*
 * Drives LtDailyReadingActivity and its teaching article along the path a user takes: the plan of
 * course 21, then day 1's calendar cell, then the day card, then the reading screen. Before each
 * test a StubServer starts, a session signs in, and both audio URLs that the reading and the
 * article load are registered with Robolectric's media player. openReading builds each screen from
 * the intent queued by the one before, and returns the reading only after its audio is prepared.
 * The exercise test changes the server's progress for the user, so it checks the effect by opening
 * the reading a second time.
 */
package com.galronor.spainlandict.lt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.read.DailyReadingAnswerActivity;
import com.galronor.spainlandict.controller.read.DailyReadingQuestionActivity;
import com.galronor.spainlandict.controller.read.ReadPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** The day's reading player of a scheduled course and its teaching article, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DailyReadingPlayerTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        TestSession.signIn("demo-code");
        for (String audio : new String[]{"http://media.example/daily/101.mp3", "http://media.example/article/201.mp3"}) {
            // MediaInfo(3000, 0) gives each source a 3000 ms duration and no preparation delay, so
            // prepare completes without a wait and play can start.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDaysReadingShowsItsParagraphsAndPlaysItsAudio() {
        LtDailyReadingActivity reading = openReading();
        assertEquals("En el mercado", ((TextView) reading.findViewById(R.id.reading_title)).getText().toString());
        assertEquals("parte 1", ((TextView) reading.findViewById(R.id.reading_parte)).getText().toString());
        assertEquals(2, ((RecyclerView) reading.findViewById(R.id.rv_read)).getAdapter().getItemCount());

        reading.findViewById(R.id.reading_action).performClick();
        // mediaPlayer is read directly from the screen to check that the play button started it.
        assertTrue(reading.mediaPlayer.isPlaying());

        reading.findViewById(R.id.reading_intro).performClick();
        Intent toArticle = shadowOf(reading).getNextStartedActivity();
        assertEquals(LtExamDocumentArticleActivity.class.getName(), toArticle.getComponent().getClassName());
        // The article id matches the "article/201.mp3" audio registered in setup.
        assertEquals("201", toArticle.getStringExtra("articleid"));
    }

    @Test
    public void theTeachingArticleShowsItsPagePlaysItsAudioOpensItsPdfAndTakesFeedback() {
        LtDailyReadingActivity reading = openReading();
        reading.findViewById(R.id.reading_intro).performClick();
        LtExamDocumentArticleActivity article = Robolectric.buildActivity(LtExamDocumentArticleActivity.class,
                shadowOf(reading).getNextStartedActivity()).setup().get();
        TextView title = article.findViewById(R.id.article_title);
        settle(() -> title.getText().length() > 0);
        assertEquals("El mercado español", title.getText().toString());
        // getLastLoadedUrl shows that the page's WebView was given the detail URL built from
        // article id 201.
        assertEquals("http://app.example/api/index/readdetail?readid=201",
                shadowOf((WebView) article.findViewById(R.id.article_webview)).getLastLoadedUrl());

        // The audio bar is checked only after preparation, since the test waits for
        // isMediaPlayerPrepared before checking it.
        settle(() -> article.isMediaPlayerPrepared);
        assertEquals(View.VISIBLE, article.findViewById(R.id.layout_audio).getVisibility());
        article.findViewById(R.id.reading_action).performClick();
        assertTrue(article.mediaPlayer.isPlaying());

        article.findViewById(R.id.layout_dl_article).performClick();
        Intent pdf = shadowOf(article).getNextStartedActivity();
        // The PDF is handed to another app as a plain ACTION_VIEW intent on its URL.
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(Uri.parse("http://app.example/pdf/201.pdf"), pdf.getData());

        // The shortcut opens a feedback dialog; after submit, a later dialog holding
        // feedback_close shows that the server took it.
        article.findViewById(R.id.title_shortcut).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_content)).setText("El audio va muy rápido");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.feedback_close) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.feedback_close));
    }

    @Test
    public void theDaysExercisesAreAnsweredAndTheReadingMovesOnWithTheirReportBehind() {
        LtDailyReadingActivity reading = openReading();
        reading.findViewById(R.id.check_question).performClick();
        Intent toQuestions = shadowOf(reading).getNextStartedActivity();
        // The question screen gets the day's reading id as a string, the same 101 used in the
        // registered daily audio.
        assertEquals("101", toQuestions.getStringExtra("courseid"));
        DailyReadingQuestionActivity questions = Robolectric.buildActivity(DailyReadingQuestionActivity.class, toQuestions).setup().get();
        TextView subject = questions.findViewById(R.id.subject_content);
        settle(() -> subject.getText().length() > 0);
        assertEquals("¿Qué compra Luis?", subject.getText().toString());
        questions.findViewById(R.id.answer_b).performClick();
        // Moves the main looper's clock 300 ms so that the delayed step after the answer runs and
        // can start the next screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        settle(() -> shadowOf(questions).peekNextStartedActivity() != null);
        // The record id is kept so the report opened later can be matched to this answer.
        String recordId = shadowOf(questions).getNextStartedActivity().getStringExtra("recordid");

        // the user's progress moved on: the reading opens at day 2, and day 1 (previous) now has its report
        LtDailyReadingActivity again = openReading();
        TextView part = again.findViewById(R.id.reading_parte);
        assertEquals("parte 2", part.getText().toString());
        // Going back a day reloads the reading, so the test waits for "parte 1" before tapping.
        again.findViewById(R.id.pre_daily_reading).performClick();
        settle(() -> "parte 1".contentEquals(part.getText()));
        again.findViewById(R.id.check_question).performClick();
        Intent toReport = shadowOf(again).getNextStartedActivity();
        assertEquals(DailyReadingAnswerActivity.class.getName(), toReport.getComponent().getClassName());
        // For a day that is already answered, the same button opens the report screen with the
        // saved record id.
        assertEquals(recordId, toReport.getStringExtra("recordid"));
    }

    @Test
    public void previousOnTheCoursesFirstDaySaysItIsTheFirstDay() {
        LtDailyReadingActivity reading = openReading();
        reading.findViewById(R.id.pre_daily_reading).performClick();
        // On day 1 the part stays unchanged, so the tap only shows the toast.
        assertEquals("当前已经是第一天了~", ShadowToast.getTextOfLatestToast());
        assertEquals("parte 1", ((TextView) reading.findViewById(R.id.reading_parte)).getText().toString());
    }

    /** The plan of course 21 → day 1's cell → the day's card → "reading". */
    private LtDailyReadingActivity openReading() {
        Intent toPlan = new Intent(app, ReadPlanActivity.class).putExtra("courseid", 21).putExtra("state", false);
        ReadPlanActivity plan = Robolectric.buildActivity(ReadPlanActivity.class, toPlan).setup().get();
        RecyclerView calendar = plan.findViewById(R.id.plan_date_recycler);
        // Waits until the server's days have filled the calendar adapter, then lays the calendar
        // out at 1080 by 4000 pixels so its rows get bound holders.
        settle(() -> calendar.getAdapter().getItemCount() > 0);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 4000);
        firstDayCell(calendar).performClick();
        com.galronor.spainlandict.controller.common.CommonActivity card = Robolectric.buildActivity(
                com.galronor.spainlandict.controller.common.CommonActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        settle(() -> card.findViewById(R.id.layout_daily_reading) != null);
        card.findViewById(R.id.layout_daily_reading).performClick();
        LtDailyReadingActivity reading = Robolectric.buildActivity(LtDailyReadingActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        // Waiting for preparation lets callers press play right away.
        settle(() -> reading.isMediaPlayerPrepared);
        return reading;
    }

    /** The first cell that opens a day (the course's day 1, before today). */
    private static View firstDayCell(RecyclerView calendar) {
        // Positions with no bound holder are skipped; a cell matches when it has date_num with a
        // background and its date_tag is not visible.
        for (int i = 0; i < calendar.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = calendar.findViewHolderForAdapterPosition(i);
            TextView number = holder == null ? null : holder.itemView.findViewById(R.id.date_num);
            if (number != null && holder.itemView.findViewById(R.id.date_tag).getVisibility() != View.VISIBLE
                    && number.getBackground() != null) {
                return holder.itemView.findViewById(R.id.layout_date);
            }
        }
        // No cell meets the conditions, so the test fails here.
        throw new AssertionError("no open day in the calendar");
    }
}
