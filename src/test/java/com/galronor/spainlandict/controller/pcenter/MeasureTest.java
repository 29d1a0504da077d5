/*
 * Drives the level test end to end against StubServer in a signed-in session. The guide screen is
 * reached from Mine menu row 1, the question screen is answered by tapping choice views, and the
 * record screen then shows the level, daily words, percentage and a list of books. State carries
 * through the server: after the answers are scored, a freshly opened guide shows the record entry
 * that was hidden at first. A second test builds the record screen directly, before any result
 * exists, and expects a toast and an empty level. Each test signs in after starting the server and
 * stops the server at the end.
 */
package com.galronor.spainlandict.controller.pcenter;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.activity.read.CourseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The level test: from the Mine tab's menu through the questions to the record screen. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(RuntimeEnvironment.getApplication(), "1");
        // Signing in before any activity is built means every screen's requests run in this
        // session.
        TestSession.signIn("demo-code");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theServerScoresTheAnswersAndTheRecordShowsTheLevelAndItsBooks() {
        MeasureGuideActivity guide = openGuide();
        // With nothing scored yet the record entry must end up hidden; settle waits for the
        // server's reply to decide it.
        settle(() -> guide.findViewById(R.id.measure_record).getVisibility() == View.GONE);
        assertEquals(View.GONE, guide.findViewById(R.id.measure_record).getVisibility());

        guide.findViewById(R.id.measure_entrance).performClick();
        MeasureSubjectActivity subject = Robolectric.buildActivity(MeasureSubjectActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        LinearLayout choices = subject.findViewById(R.id.layout_choice);
        // Two right answers (A, B) and a wrong one (A where C is right); views are rebuilt per question.
        int[] taps = {0, 1, 0};
        for (int question = 0; question < taps.length; question++) {
            TextView text = subject.findViewById(R.id.subject_describe);
            // The choice views are rebuilt for every question, so each round waits until the
            // layout has children again.
            settle(() -> choices.getChildCount() > 0);
            // Kept so the wait after the tap can tell when the next question's text has replaced
            // this one.
            String before = text.getText().toString();
            // Only even child indexes are tapped, so tap index 1 becomes child 2 and tap index 0
            // becomes child 0.
            View option = choices.getChildAt(2 * taps[question]);
            // Laid out on the screen where it can be tapped.
            assertTrue(option.getGlobalVisibleRect(new Rect()));
            option.performClick();
            // Ends the wait either when the last answer finishes the screen or when a new
            // question's text has appeared.
            settle(() -> subject.isFinishing() || !before.contentEquals(text.getText()));
        }
        assertTrue(subject.isFinishing());

        // The record screen is built from the intent the finishing question screen started, so it
        // receives whatever extras that screen passed.
        Intent toRecord = shadowOf(subject).getNextStartedActivity();
        MeasureRecordActivity record = Robolectric.buildActivity(MeasureRecordActivity.class, toRecord).setup().get();
        TextView level = record.findViewById(R.id.total_words);
        RecyclerView books = record.findViewById(R.id.recyclerView);
        // Waits until the book adapter has items before the texts and the count are compared.
        settle(() -> books.getAdapter().getItemCount() > 0);
        assertEquals("A2", level.getText().toString());
        assertEquals("1500", ((TextView) record.findViewById(R.id.daily_words)).getText().toString());
        assertEquals("词汇量超过了60%的西语学习者",
                ((TextView) record.findViewById(R.id.defeat_percent)).getText().toString());
        // The data's three A2 books; the first opens its course page.
        assertEquals(3, books.getAdapter().getItemCount());
        // Measured and laid out by hand at 1080 by 400 px so the RecyclerView creates child views;
        // without this, getChildAt(0) would return nothing to tap.
        books.measure(0, 0);
        books.layout(0, 0, 1080, 400);
        books.getChildAt(0).findViewById(R.id.img).performClick();
        Intent toCourse = shadowOf(record).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), toCourse.getComponent().getClassName());

        // With a result on the server, the guide now offers the record.
        MeasureGuideActivity again = openGuide();
        settle(() -> again.findViewById(R.id.measure_record).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.measure_record).getVisibility());
    }

    @Test
    public void theRecordBeforeAnyResultSaysSo() {
        MeasureRecordActivity record = Robolectric.buildActivity(MeasureRecordActivity.class).setup().get();
        // With no result on the server for this session, the screen reports it only by toast;
        // settle waits until that toast is the latest.
        settle(() -> "暂无测试记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无测试记录", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) record.findViewById(R.id.total_words)).getText().toString());
    }

    private static MeasureGuideActivity openGuide() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        // The Mine fragment's list exists only after the tab click has been handled, so the wait
        // avoids a null lookup.
        settle(() -> main.findViewById(R.id.mine_menu_list) != null);
        ((CustomLabelListView) main.findViewById(R.id.mine_menu_list)).getMenuView(1).performClick();
        Intent toGuide = shadowOf((Activity) main).getNextStartedActivity();
        return Robolectric.buildActivity(MeasureGuideActivity.class, toGuide).setup().get();
    }
}
