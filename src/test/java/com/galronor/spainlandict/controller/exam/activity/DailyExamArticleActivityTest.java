package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.google.gson.Gson;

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

/** Today's key points (job 6 of issue 18): the article the server names, and feedback on it. */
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
    public void theKeyPointsPageLoadsAndFeedbackReachesTheServer() throws Exception {
        TestSession.signIn("demo-code");
        // The exercise screen's "要点" shortcut passes the exam as the exam list gave it.
        ExamInfo exam = new Gson().fromJson("{\"id\":1,\"name\":\"DELE A2 模拟一\",\"type\":1,\"article_id\":2}", ExamInfo.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DailyExamArticleActivity.class).putExtra("exam", exam);
        DailyExamArticleActivity screen = Robolectric.buildActivity(DailyExamArticleActivity.class, open).setup().get();
        settle(() -> shadowOf(screen.mArticleWebview).getLastLoadedUrl() != null);

        String page = shadowOf(screen.mArticleWebview).getLastLoadedUrl();
        assertEquals("http://app.example/keypoint/2", page);
        try (InputStream html = new URL(page).openStream()) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("Puntos clave: ser y estar"));
        }

        TextView feedback = screen.findViewById(com.galronor.baseframework.R.id.title_shortcut);
        assertEquals("反馈", feedback.getText().toString());
        feedback.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.getWindow().findViewById(R.id.input_content)).setText("Falta un ejemplo de estar.");
        edit.getWindow().findViewById(R.id.submit).performClick();
        // A loading dialog may come first; the success dialog follows the server's answer.
        settle(() -> ShadowDialog.getLatestDialog() != edit
                && ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.feedback_close) != null);
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.feedback_close));
    }
}
