/*
 * Follows two routes to a paper's key points and checks that each loads its own article, then
 * sends feedback from the second. The exercise hub comes from ExerciseTest: on its check page the
 * first group's first type opens a tab list whose first paper is clicked, and the second group
 * opens a daily list whose first paper is clicked. keyPoints builds the question screen from each
 * started intent, clicks its title shortcut, builds DailyExamArticleActivity and compares the
 * WebView's loaded URL and the heading of the page fetched from StubServer. Feedback is typed into
 * the latest dialog and submitted, and the test waits for a dialog holding feedback_close.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.exam.fragment.ExamExerciseFragment;
import com.galronor.spainlandict.lt.activity.question.ExerciseActivity;
import com.galronor.spainlandict.lt.activity.question.ExerciseTest;
import com.galronor.spainlandict.lt.fragment.question.ExamCheckFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;

/** Today's key points: the article each paper names, and feedback on it. */
@RunWith(RobolectricTestRunner.class)
public class DailyExamArticleActivityTest {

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
    public void eachPapersKeyPointsShowTheArticleItNamesAndFeedbackReachesTheServer() throws Exception {
        TestSession.signIn("demo-code");
        ExerciseActivity hub = ExerciseTest.openHub();
        RecyclerView groups = ExerciseTest.list(ExerciseTest.page(hub, ExamCheckFragment.class));
        // 常规刷题 → DELE 真题 → A2 → its paper.
        ExerciseTest.click(groups.getChildAt(0).findViewById(R.id.tv_name));
        // A RecyclerView has no child views until it is laid out, so the nested list goes through
        // ExerciseTest.layout before getChildAt(0).
        RecyclerView types = groups.getChildAt(0).findViewById(R.id.rv_list);
        ExerciseTest.layout(types);
        ExerciseTest.click(types.getChildAt(0));
        ExerciseTabListActivity tabs = Robolectric.buildActivity(ExerciseTabListActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView papers = ExerciseTest.page(tabs, ExamExerciseFragment.class).getView().findViewById(R.id.list);
        // The papers come from the server, so the row is clicked only once the adapter holds at
        // least one.
        settle(() -> papers.getAdapter() != null && papers.getAdapter().getCount() > 0);
        // performItemClick runs the list's own item-click listener for position 0, as a tap on the
        // first row would.
        papers.performItemClick(papers.getAdapter().getView(0, null, papers), 0, 0);
        // Each route expects its own article, keypoint/1 for the tab list's paper and keypoint/2
        // for the daily one, so a screen that showed one article for both would fail.
        keyPoints(shadowOf(tabs).getNextStartedActivity(), "http://app.example/keypoint/1",
                "Puntos clave: el presente de indicativo");

        // 每日一练 → its paper.
        ExerciseTest.click(groups.getChildAt(1).findViewById(R.id.tv_name));
        // This start is found among the application's started activities, not the hub's.
        ExerciseDailyListActivity daily = Robolectric.buildActivity(ExerciseDailyListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView dailyPapers = daily.findViewById(R.id.list);
        settle(() -> dailyPapers.getAdapter() != null && dailyPapers.getAdapter().getCount() > 0);
        dailyPapers.performItemClick(dailyPapers.getAdapter().getView(0, null, dailyPapers), 0, 0);
        DailyExamArticleActivity screen = keyPoints(shadowOf(daily).getNextStartedActivity(),
                "http://app.example/keypoint/2", "Puntos clave: ser y estar");

        // The title bar's shortcut id comes from com.galronor.baseframework.R, not the app's R.
        TextView feedback = screen.findViewById(com.galronor.baseframework.R.id.title_shortcut);
        // On the question screen this shortcut opens the key points; here it must read 反馈 and open
        // the feedback dialog.
        assertEquals("反馈", feedback.getText().toString());
        feedback.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.getWindow().findViewById(R.id.input_content)).setText("Falta un ejemplo de estar.");
        edit.getWindow().findViewById(R.id.submit).performClick();
        // A loading dialog may come first; the success dialog follows the server's answer.
        settle(() -> ShadowDialog.getLatestDialog() != edit
                && ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.feedback_close) != null);
        // settle returns quietly when its time runs out, so the success dialog is asserted again
        // here.
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.feedback_close));
    }

    /** The question screen the paper opens, its "要点" shortcut, and the page it loads: the named article. */
    private static DailyExamArticleActivity keyPoints(Intent toQuestions, String url, String title) throws Exception {
        ExerciseSubjectDetailActivity questions = Robolectric.buildActivity(ExerciseSubjectDetailActivity.class,
                toQuestions).setup().get();
        questions.findViewById(com.galronor.baseframework.R.id.title_shortcut).performClick();
        DailyExamArticleActivity screen = Robolectric.buildActivity(DailyExamArticleActivity.class,
                shadowOf(questions).getNextStartedActivity()).setup().get();
        // The page is loaded after the screen is set up, so the URL is awaited before it is
        // compared.
        settle(() -> shadowOf(screen.mArticleWebview).getLastLoadedUrl() != null);
        assertEquals(url, shadowOf(screen.mArticleWebview).getLastLoadedUrl());
        // The URL is fetched directly from the server, which ties it to the expected article
        // through the h1 in the HTML it serves.
        try (InputStream html = new URL(url).openStream()) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        return screen;
    }
}
