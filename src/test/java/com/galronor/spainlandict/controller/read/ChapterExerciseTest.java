package com.galronor.spainlandict.controller.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.activity.read.CourseCommentActivity;
import com.galronor.spainlandict.lt.activity.read.ReadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** A chapter's exercises from the reader, the answer report and the course rating, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        TestSession.signIn("demo-code");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theChaptersQuestionsAreAnsweredAndTheServerScoresThem() {
        DailyReadingQuestionActivity questions = openQuestions();
        TextView content = questions.findViewById(R.id.subject_content);
        assertEquals("¿A qué hora se levanta Ana?", content.getText().toString());
        assertEquals("/2", ((TextView) questions.findViewById(R.id.subject_num)).getText().toString());

        Intent report = answer(questions, R.id.answer_b, R.id.answer_c);
        assertEquals(DailyReadingAnswerActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("courseid"));
        // one of two right: the server's score, shown by the report
        DailyReadingAnswerActivity answers = Robolectric.buildActivity(DailyReadingAnswerActivity.class, report).setup().get();
        TextView percent = answers.findViewById(R.id.success_percent);
        settle(() -> percent.getText().toString().contains("%"));
        assertEquals("正确率：50%", percent.getText().toString());
    }

    @Test
    public void theReportShowsEachAnswerSharesThePageAndLeadsToTheRating() {
        Intent intent = answer(openQuestions(), R.id.answer_b, R.id.answer_a);
        intent.putExtra("isEndPart", 1);
        DailyReadingAnswerActivity report = Robolectric.buildActivity(DailyReadingAnswerActivity.class, intent).setup().get();
        ListView list = report.findViewById(R.id.subject_answer_list);
        settle(() -> list.getAdapter() != null);
        assertEquals("Día 1", ((TextView) report.findViewById(R.id.answer_parte)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // the page it shares is the server's report of that record, once the page has loaded
        WebView page = report.findViewById(R.id.webview);
        assertEquals("http://app.example/api/index/share?recordid=" + intent.getStringExtra("recordid"),
                shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report.findViewById(R.id.answer_result_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // the last part: "rate the course"
        report.findViewById(R.id.tv_read_complete).performClick();
        settle(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent rating = shadowOf(report).getNextStartedActivity();
        assertEquals(CourseCommentActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("1", rating.getStringExtra("bookId"));
    }

    @Test
    public void aRatingIsKeptAndTheReportThenKnowsTheCourseIsRated() {
        Intent intent = answer(openQuestions(), R.id.answer_b, R.id.answer_a);
        intent.putExtra("isEndPart", 1);
        Intent toComment = new Intent(app, CourseCommentActivity.class).putExtra("bookId", "1");
        CourseCommentActivity comment = Robolectric.buildActivity(CourseCommentActivity.class, toComment).setup().get();
        ((RatingBar) comment.findViewById(R.id.rb_level)).setRating(4);
        ((EditText) comment.findViewById(R.id.input_content)).setText("Muy útil");
        comment.findViewById(R.id.tv_tijiao).performClick();
        settle(comment::isFinishing);
        assertTrue(comment.isFinishing());

        DailyReadingAnswerActivity report = Robolectric.buildActivity(DailyReadingAnswerActivity.class, intent).setup().get();
        ListView list = report.findViewById(R.id.subject_answer_list);
        settle(() -> list.getAdapter() != null);
        report.findViewById(R.id.tv_read_complete).performClick();
        settle(() -> "您已评价过".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("您已评价过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void aCommentWithoutTextIsRefusedAndTheScreenStays() {
        Intent toComment = new Intent(app, CourseCommentActivity.class).putExtra("bookId", "1");
        CourseCommentActivity comment = Robolectric.buildActivity(CourseCommentActivity.class, toComment).setup().get();
        comment.findViewById(R.id.tv_tijiao).performClick();
        settle(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
    }

    @Test
    public void submittingWithAQuestionUnansweredStopsAtTheToast() {
        DailyReadingQuestionActivity questions = openQuestions();
        questions.findViewById(R.id.next_subject).performClick();
        ShadowLooper.idleMainLooper();
        questions.findViewById(R.id.next_subject).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(ShadowToast.showedToast("您还有题未作答！"));
        assertNull(shadowOf(questions).getNextStartedActivity());
    }

    /** The exercise screen as the reader opens it for chapter 1 of course 1 ("查看练习题"). */
    private DailyReadingQuestionActivity openQuestions() {
        Intent intent = new Intent(app, DailyReadingQuestionActivity.class);
        intent.putExtra("courseid", "1");
        intent.putExtra("readId", "1");
        intent.putExtra("articleid", "1");
        intent.putExtra("isEndPart", 0);
        intent.putExtra("from", ReadingActivity.TAG);
        DailyReadingQuestionActivity questions = Robolectric.buildActivity(DailyReadingQuestionActivity.class, intent).setup().get();
        TextView content = questions.findViewById(R.id.subject_content);
        settle(() -> content.getText().length() > 0);
        return questions;
    }

    /** Taps one option per question (each tap moves on after 200 ms, the last submits) → the report the screen starts. */
    private Intent answer(DailyReadingQuestionActivity questions, int... options) {
        for (int option : options) {
            questions.findViewById(option).performClick();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        settle(() -> shadowOf(questions).peekNextStartedActivity() != null);
        return shadowOf(questions).getNextStartedActivity();
    }
}
