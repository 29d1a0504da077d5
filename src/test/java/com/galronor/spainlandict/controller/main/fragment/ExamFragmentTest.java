package com.galronor.spainlandict.controller.main.fragment;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamMistakeActivity;
import com.galronor.spainlandict.controller.exam.activity.SpecialTrainingActivity;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.activity.question.ExerciseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The Exam tab (job 1 of issue 18): the notice line, the category grid's screens, the recommended materials paged. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theExamTabShowsNoticesOpensEachCategoryAndPagesTheRecommendedMaterials() {
        TestSession.signIn("demo-code");
        LocalData.setPolicyPopFlag(app, "1");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.bm_xiao_ying_circle).performClick();
        ShadowLooper.idleMainLooper();
        ExamFragment exam = examTab(main);
        TextView notice = main.findViewById(R.id.notice_text);
        settle(() -> notice.length() > 0 && exam.bookList.size() == 5);

        assertEquals("1. DELE A2 模拟题已更新       2. 每日阅读新增一章       ", notice.getText().toString());
        assertEquals("DELE A2 词汇表", exam.bookList.get(0).getName());

        GridView grid = main.findViewById(R.id.category_grid);
        Class<?>[] screens = {ExamDocumentActivity.class, ExerciseActivity.class, SpecialTrainingActivity.class,
                ExamMistakeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        ScrollView scroll = main.findViewById(R.id.scroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pullUp(main.findViewById(R.id.refreshLayout));
        settle(() -> exam.bookList.size() == 6);
        assertEquals("SIELE 备考指南", exam.bookList.get(5).getName());
    }

    private static ExamFragment examTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamFragment) {
                return (ExamFragment) fragment;
            }
        }
        throw new AssertionError("no exam tab");
    }

    /** A finger pulling the content up from its bottom to its top. */
    public static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, bottom = layout.getHeight() - 1;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (float y = bottom; y > 0; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
        assertTrue(layout.getHeight() > 0);
    }
}
