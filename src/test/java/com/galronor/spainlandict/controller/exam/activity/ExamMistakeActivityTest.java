/*
 * Robolectric tests for the wrong-question book, each run against a StubServer started and stopped
 * around it. A question enters the book in one of two ways: through the collect button on a drill
 * page, or by being answered wrongly. The book lists question types with their counts, and tapping
 * a type opens ExamNormalSubjectActivity with only those questions. Screens are opened with the
 * QuestionScreen helpers drillPaper and fromExamGrid, and the review screen's result is handed
 * back to the book by hand.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.exam.activity.QuestionScreen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/** The wrong-question book and the rule on a wrong and a right choice. */
@RunWith(RobolectricTestRunner.class)
public class ExamMistakeActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aQuestionAddedToTheBookIsReviewedByItsTypeAndRemoved() {
        TestSession.signIn("demo-code");
        // drillPaper opens a drill paper on its first question, and iv_sc on that page adds the
        // question to the book.
        ExerciseSubjectDetailActivity page = drillPaper(2, "DELE B1 模拟一", 2, "12");
        awaitQuestion(page, "Ayer ___ un libro muy interesante.");
        page.findViewById(R.id.iv_sc).performClick();

        // Grid item 3 of the exam tab opens the book, which is expected to show one type row with
        // a count of 1.
        ExamMistakeActivity book = fromExamGrid(3, ExamMistakeActivity.class);
        ListView types = book.findViewById(R.id.mistake_type_list);
        settle(() -> types.getAdapter().getCount() == 1);
        TextView name = types.getAdapter().getView(0, null, types).findViewById(R.id.category_name);
        TextView num = types.getAdapter().getView(0, null, types).findViewById(R.id.subject_num);
        assertEquals("词汇题", name.getText().toString());
        assertEquals("1", num.getText().toString());

        // Tapping the type row starts the review screen; the intent is taken from the book's
        // shadow and built by hand.
        types.performItemClick(null, 0, 0);
        Intent opened = shadowOf(book).getNextStartedActivity();
        ExamNormalSubjectActivity review = Robolectric.buildActivity(ExamNormalSubjectActivity.class, opened).setup().get();
        awaitQuestion(review, "Ayer ___ un libro muy interesante.");
        assertEquals("/1", text(review, R.id.subject_total));

        // On the review screen the same button removes the question, and the wait holds until its
        // icon is set back to vocabulary_collection.
        ImageView remove = review.findViewById(R.id.iv_sc);
        remove.performClick();
        settle(() -> shadowOf(remove.getDrawable()).getCreatedFromResId() == R.drawable.vocabulary_collection);
        review.finish();
        // The result is handed to the book by hand, as a returning screen would deliver it. The
        // book then reloads and, now empty, shows its no-data tip.
        shadowOf(book).receiveResult(opened, Activity.RESULT_CANCELED, null);
        settle(() -> book.findViewById(R.id.no_data_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, book.findViewById(R.id.no_data_tip).getVisibility());
    }

    @Test
    public void aWrongChoiceIsMarkedAndKeptInTheBookARightOneIsNot() {
        TestSession.signIn("demo-code");
        ExerciseSubjectDetailActivity page = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(page, "Yo ___ español.");
        LinearLayout options = page.findViewById(R.id.layout_choice);
        // The third option is wrong for the first question and turns red; for the second question
        // the third option is right and turns blue.
        options.getChildAt(2).performClick();
        int red = page.getResources().getColor(R.color.font_red), blue = page.getResources().getColor(R.color.font_blue);
        assertEquals(red, ((TextView) options.getChildAt(2).findViewById(R.id.check_text)).getCurrentTextColor());
        // Idling 250 ms lets the page move on to the next question after an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        awaitQuestion(page, "Leo un ___ cada mes.");
        options.getChildAt(2).performClick();
        assertEquals(blue, ((TextView) options.getChildAt(2).findViewById(R.id.check_text)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        awaitQuestion(page, "Nosotros ___ a las dos. (comer)");

        // Only the wrongly answered question is in the book: one type, whose review holds just
        // that question.
        ExamMistakeActivity book = fromExamGrid(3, ExamMistakeActivity.class);
        ListView types = book.findViewById(R.id.mistake_type_list);
        settle(() -> types.getAdapter().getCount() > 0);
        assertEquals(1, types.getAdapter().getCount());
        types.performItemClick(null, 0, 0);
        ExamNormalSubjectActivity review = Robolectric.buildActivity(ExamNormalSubjectActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        awaitQuestion(review, "Yo ___ español.");
        assertEquals("/1", text(review, R.id.subject_total));
    }
}
