package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The question screen as the app's callers open it, and its parts the tests use. */
final class QuestionScreen {

    private QuestionScreen() {
    }

    /** A drill paper as ExamExerciseFragment / ExerciseDailyListActivity open it. */
    static ExerciseSubjectDetailActivity drillPaper(int id, String name, int type, String price) {
        ExamInfo exam = new ExamInfo();
        exam.setId(id);
        exam.setName(name);
        exam.setType(type);
        exam.setPrice(price);
        exam.setStatus(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseSubjectDetailActivity.class)
                .putExtra("subjecttype", "normal").putExtra("checkid", "").putExtra("exam", exam).putExtra("newtype", "3");
        return Robolectric.buildActivity(ExerciseSubjectDetailActivity.class, intent).setup().get();
    }

    /** A dictionary exam example as XyztAdapter opens it: an ExamInfo with only id and type. */
    static ExerciseSubjectDetailActivity dictionaryExample(int id, int type) {
        ExamInfo exam = new ExamInfo();
        exam.setId(id);
        exam.setType(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseSubjectDetailActivity.class)
                .putExtra("subjecttype", "normal").putExtra("exam", exam).putExtra("newtype", "3");
        return Robolectric.buildActivity(ExerciseSubjectDetailActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the page shows the question with this content, and fails if it does not come. */
    static void awaitQuestion(Activity a, String content) {
        settle(() -> content.equals(text(a, R.id.subject_content)));
        org.junit.Assert.assertEquals(content, text(a, R.id.subject_content));
    }

    /** Taps option n (0 = A) and lets the 200 ms to the automatic submit pass. */
    static void choose(Activity a, int n) {
        LinearLayout options = a.findViewById(R.id.layout_choice);
        options.getChildAt(2 * n).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** Clicks a view whose listener drops clicks that come within 500 ms of the last one. */
    static void click(Activity a, int id) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        View v = a.findViewById(id);
        v.performClick();
    }

    /** The launcher → the exam tab → the category grid's cell at position: the screen it starts. */
    static <T extends Activity> T fromExamGrid(int position, Class<T> screen) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.galronor.baseframework.base.common.LocalData.setPolicyPopFlag(app, "1");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        com.galronor.spainlandict.controller.main.MainActivity main =
                Robolectric.buildActivity(com.galronor.spainlandict.controller.main.MainActivity.class, launch).setup().get();
        main.findViewById(R.id.bm_xiao_ying_circle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView grid = main.findViewById(R.id.category_grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
