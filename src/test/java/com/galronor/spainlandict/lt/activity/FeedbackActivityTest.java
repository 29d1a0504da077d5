/*
 * Drives the word-error report end to end under Robolectric. A word page for the word is built,
 * its top-right view starts the report screen, and that screen is built from the recorded intent
 * so it receives the word. Each test starts its own StubServer and reads back, through DictApi,
 * what the report request stored. Checks go against the server's record, not only the screen, and
 * the second test shows that an empty selection stops before any request.
 */
package com.galronor.spainlandict.lt.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import server.DictApi;
import server.StubServer;

/** Reporting an error of a word from its page: the ticked kinds and the description reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Started fresh for each test, so the feedback list read through DictApi begins empty, as the
     * second test relies on.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private static FeedbackActivity openFromTheWordPage(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictDefinitionActivity.class).putExtra("word", word);
        DictDefinitionActivity page = Robolectric.buildActivity(DictDefinitionActivity.class, intent).setup().get();
        page.findViewById(R.id.tv_right).performClick();
        // Robolectric records started activities instead of launching them, so the report screen
        // is built from the intent the page tried to start; that intent carries the word which
        // later arrives as "hablar".
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theTickedKindsAndTheDescriptionReachTheServerAndTheScreenCloses() {
        TestSession.signIn("demo-code");
        FeedbackActivity feedback = openFromTheWordPage("hablar");
        ((CheckBox) feedback.findViewById(R.id.cb_py)).setChecked(true);
        ((CheckBox) feedback.findViewById(R.id.cb_ys)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.et_miaoshu)).setText("释义少了一项");
        feedback.findViewById(R.id.tv_tijiao).performClick();
        // The screen starts finishing only after the server answered, so once this wait ends the
        // stored feedback can be read.
        settle(feedback::isFinishing);

        assertTrue(feedback.isFinishing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Ticking cb_py and cb_ys arrives as type "0,2", the two chosen kinds joined by a comma;
        // user_id "1" is the account that demo-code signs in.
        assertEquals(Map.of("user_id", "1", "word", "hablar", "type", "0,2", "content", "释义少了一项"),
                DictApi.of(server.api()).feedbacks().get(0));
    }

    @Test
    public void nothingTickedIsRefusedBeforeAnythingIsSent() {
        TestSession.signIn("demo-code");
        FeedbackActivity feedback = openFromTheWordPage("hablar");
        ((EditText) feedback.findViewById(R.id.et_miaoshu)).setText("释义少了一项");
        feedback.findViewById(R.id.tv_tijiao).performClick();
        // With nothing ticked the screen stays open, so the wait ends on the refusal toast rather
        // than on finishing.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(DictApi.of(server.api()).feedbacks().isEmpty());
    }
}
