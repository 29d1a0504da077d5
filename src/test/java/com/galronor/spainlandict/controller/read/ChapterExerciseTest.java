/*
 * Drives a course's chapter exercises through the reader against StubServer. openChapter goes from
 * the course page to ReadingActivity, exercises starts the question screen, answer taps one option
 * per question and returns the report intent, and report waits for the answer list. Robolectric
 * does not pass results between activities built by hand, so the tests hand each result code back,
 * from report to questions to reader, to check what the reader does next. Started intents are
 * taken from the application's shadow by next, which passes over other starts such as permission
 * requests. The reader controller is kept in screen so it can be paused, stopped and destroyed
 * after each test.
 */
package com.galronor.spainlandict.controller.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.activity.read.CourseCommentActivity;
import com.galronor.spainlandict.lt.activity.read.CourseDetailsActivity;
import com.galronor.spainlandict.lt.activity.read.ReadingActivity;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** A member course's chapter exercises from the reader, the answer report and the course comment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class ChapterExerciseTest {

    private StubServer server;
    private ActivityController<ReadingActivity> screen;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
        // Every media source reports an 8000 ms duration and no preparation delay, so players on
        // these screens can prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        // Still null when a test fails before openChapter builds the reader.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void theServerScoresTheAnswersAndTheReportOfAPartBeforeTheLastOpensTheNextPart() {
        // The member account can open the course's member part, so the report's next button
        // continues instead of offering a purchase.
        TestSession.signIn("member-code");
        ReadingActivity reading = openChapter("2");
        Intent toQuestions = exercises(reading);
        DailyReadingQuestionActivity questions = questions(toQuestions);
        assertEquals("¿Dónde compro fruta?", ((TextView) questions.findViewById(R.id.subject_content)).getText().toString());
        // This view shows only the total, "/2", for a chapter with two questions.
        assertEquals("/2", ((TextView) questions.findViewById(R.id.subject_num)).getText().toString());

        // the first right (A), the second wrong (C, where B is right): the server's score
        Intent toReport = answer(questions, R.id.answer_a, R.id.answer_c);
        DailyReadingAnswerActivity report = report(toReport);
        // One right answer out of two gives 50%.
        assertEquals("正确率：50%", ((TextView) report.findViewById(R.id.success_percent)).getText().toString());
        assertEquals("Día 1", ((TextView) report.findViewById(R.id.answer_parte)).getText().toString());
        assertEquals(2, ((ListView) report.findViewById(R.id.subject_answer_list)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // the page it shares is the server's report of that record, once the page has loaded
        WebView page = report.findViewById(R.id.webview);
        // The share page's URL carries the recordid extra that the question screen put on the
        // report intent.
        assertEquals("http://app.example/api/index/share?recordid=" + toReport.getStringExtra("recordid"),
                shadowOf(page).getLastLoadedUrl());
        // The shadow web view never loads pages, so full progress is reported by hand through the
        // chrome client.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // Granting storage access first lets the share tap reach the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report.findViewById(R.id.answer_result_share).performClick();
        // started passes over other starts until an intent with the chooser action appears.
        assertEquals(Intent.ACTION_CHOOSER, started(Intent.ACTION_CHOOSER).getAction());

        // each screen hands 1001 back, and the reader goes on with the next part
        TextView next = report.findViewById(R.id.tv_read_complete);
        assertEquals("下一篇", next.getText().toString());
        next.performClick();
        settle(report::isFinishing);
        // Each result is delivered by hand with the code the finishing screen set: first the
        // report's to the questions, then the questions' to the reader.
        shadowOf(questions).receiveResult(toReport, shadowOf(report).getResultCode(), null);
        assertTrue(questions.isFinishing());
        shadowOf(reading).receiveResult(toQuestions, shadowOf(questions).getResultCode(), null);
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        // Row 1 holds the next part's first paragraph and row 0 its heading; the wait covers the
        // reader's reload.
        settle(() -> "El tren sale a las nueve.".equals(text(paragraphs, 1, R.id.tv_xi)));
        assertEquals("El tren sale a las nueve.", text(paragraphs, 1, R.id.tv_xi));
        assertEquals("parte 2", text(paragraphs, 0, R.id.tv_parte));
    }

    @Test
    public void theReportOfAFreePartOffersTheCourseToWhoDoesNotOwnIt() {
        TestSession.signIn("demo-code");
        // The same chapter 2 as the member test, but opened under the demo sign-in.
        DailyReadingQuestionActivity questions = questions(exercises(openChapter("2")));
        // Both answers are right here: A and then B.
        DailyReadingAnswerActivity report = report(answer(questions, R.id.answer_a, R.id.answer_b));

        // the next part is a member part of a course Lucía hasn't bought
        report.findViewById(R.id.tv_read_complete).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null);
        assertEquals("购买本课程￥19.9", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy)).getText().toString());
        // The report stays open while the purchase dialog is showing.
        assertFalse(report.isFinishing());
    }

    @Test
    public void theReportOfTheLastPartLeadsToTheCourseCommentWhichTheServerKeeps() {
        TestSession.signIn("member-code");
        // Fiestas de España has one part: it is the last.
        ReadingActivity reading = openChapter("4");
        Intent toQuestions = exercises(reading);
        DailyReadingQuestionActivity questions = questions(toQuestions);
        // B for both questions; this test does not check the score.
        Intent toReport = answer(questions, R.id.answer_b, R.id.answer_b);
        DailyReadingAnswerActivity report = report(toReport);
        TextView rate = report.findViewById(R.id.tv_read_complete);
        assertEquals("课程已完成，去评价", rate.getText().toString());
        rate.performClick();
        // The comment screen receives the course id as the "bookId" extra.
        Intent toComment = started(CourseCommentActivity.class.getName());
        assertEquals("4", toComment.getStringExtra("bookId"));
        CourseCommentActivity comment = Robolectric.buildActivity(CourseCommentActivity.class, toComment).setup().get();

        // an empty text is refused and the screen stays; then a rating and a text
        comment.findViewById(R.id.tv_tijiao).performClick();
        settle(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
        ((RatingBar) comment.findViewById(R.id.rb_level)).setRating(4);
        ((EditText) comment.findViewById(R.id.input_content)).setText("Muy útil");
        comment.findViewById(R.id.tv_tijiao).performClick();
        settle(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The comment screen's result goes back as cancelled, and the report and question codes
        // then pass down to the reader as before.
        shadowOf(report).receiveResult(toComment, Activity.RESULT_CANCELED, null);
        shadowOf(questions).receiveResult(toReport, shadowOf(report).getResultCode(), null);
        shadowOf(reading).receiveResult(toQuestions, shadowOf(questions).getResultCode(), null);

        // the same course's comment again: the reader opens the report, which the server tells the course is rated
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.tv_lxt).performClick();
        DailyReadingAnswerActivity again = report(started(DailyReadingAnswerActivity.class.getName()));
        again.findViewById(R.id.tv_read_complete).performClick();
        settle(() -> "您已评价过".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("您已评价过", ShadowToast.getTextOfLatestToast());
        // next returns null once no remaining started intent matches, so the comment screen was
        // not opened again.
        assertNull(next(CourseCommentActivity.class.getName()));
    }

    @Test
    public void submittingWithAQuestionUnansweredStopsAtTheToast() {
        TestSession.signIn("member-code");
        DailyReadingQuestionActivity questions = questions(exercises(openChapter("2")));
        // next_subject is tapped twice with no option chosen; the looper is drained in between so
        // each tap is handled on its own.
        questions.findViewById(R.id.next_subject).performClick();
        ShadowLooper.idleMainLooper();
        questions.findViewById(R.id.next_subject).performClick();
        // Advancing 300 ms covers the 200 ms step delay, so whatever the last tap triggers has run
        // before the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(ShadowToast.showedToast("您还有题未作答！"));
        assertNull(next(DailyReadingAnswerActivity.class.getName()));
    }

    /** The course page as a course card opens it (id, type 0), then its first chapter in the reader. */
    private ReadingActivity openChapter(String courseId) {
        // The extras are set as a course card sets them: the id as a String and the type as an
        // int.
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("id", courseId).putExtra("type", 0);
        CourseDetailsActivity page = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        RecyclerView catalogue = page.findViewById(R.id.rv_catalogue);
        TextView name = page.findViewById(R.id.tv_book_name);
        // the course (with the user's status) and its catalogue
        settle(() -> name.getText().length() > 0 && catalogue.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first catalogue row starts the reader on the first chapter.
        catalogue.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The controller is kept in screen so stopServer can pause, stop and destroy the reader.
        screen = Robolectric.buildActivity(ReadingActivity.class, started(ReadingActivity.class.getName())).setup();
        ReadingActivity reading = screen.get();
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        // More than two rows and the exercises label together show that the chapter text has
        // loaded and its exercises are offered.
        settle(() -> paragraphs.getAdapter().getItemCount() > 2
                && "查看练习题".contentEquals(((TextView) reading.findViewById(R.id.tv_lxt)).getText()));
        // The reader was only just set up; waiting out the tap guard keeps the first tap on it
        // from being ignored.
        pauseForTheDoubleTapGuard();
        return reading;
    }

    /** "查看练习题": the reader asks for the chapter again and starts the exercise screen. */
    private Intent exercises(ReadingActivity reading) {
        reading.findViewById(R.id.tv_lxt).performClick();
        return started(DailyReadingQuestionActivity.class.getName());
    }

    private static DailyReadingQuestionActivity questions(Intent intent) {
        DailyReadingQuestionActivity questions = Robolectric.buildActivity(DailyReadingQuestionActivity.class, intent).setup().get();
        TextView content = questions.findViewById(R.id.subject_content);
        // Waits for the first question's text from the server.
        settle(() -> content.getText().length() > 0);
        return questions;
    }

    /** Taps one option per question (each tap moves on after 200 ms, the last submits) → the report the screen starts. */
    private Intent answer(DailyReadingQuestionActivity questions, int... options) {
        for (int option : options) {
            questions.findViewById(option).performClick();
            // Each tap moves on after 200 ms, so advancing the looper by 300 ms lets that move, or
            // the final submit, run before the next tap.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        return started(DailyReadingAnswerActivity.class.getName());
    }

    private static DailyReadingAnswerActivity report(Intent intent) {
        DailyReadingAnswerActivity report = Robolectric.buildActivity(DailyReadingAnswerActivity.class, intent).setup().get();
        ListView list = report.findViewById(R.id.subject_answer_list);
        // The answer list gets its adapter only once the server's report has arrived.
        settle(() -> list.getAdapter() != null);
        return report;
    }

    /** The next start of that screen (class) or action, waited for. */
    private Intent started(String name) {
        // A one-element array lets the lambda store the match, since locals used in a lambda must
        // be effectively final.
        Intent[] found = new Intent[1];
        // Each poll consumes intents from the queue; those that do not match are dropped, not put
        // back.
        settle(() -> (found[0] = next(name)) != null);
        return found[0];
    }

    /** The next start of that screen (class) or action, passing over the others (the permission requests). */
    private Intent next(String name) {
        // The application's shadow holds starts from every activity, so intents are seen in the
        // order they were started.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            // An intent matches by its action or by its component's class name; && binds tighter
            // than ||, so the class name is read only when a component is set.
            if (name.equals(i.getAction()) || i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Null when the position has no view holder, as while the list is still loading or the row
        // is off screen.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The reader's buttons ignore a tap within half a second of the last one (CommonUtils.isFastDoubleClick). */
    private static void pauseForTheDoubleTapGuard() {
        try {
            // Sleeps 550 ms of real time, 50 ms more than the half second the guard allows.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than losing it, so the interruption stays visible
            // to callers.
            Thread.currentThread().interrupt();
        }
    }
}
