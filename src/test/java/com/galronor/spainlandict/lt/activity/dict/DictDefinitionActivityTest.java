package com.galronor.spainlandict.lt.activity.dict;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;

/** The Spanish word page: meanings, phrases, conjugation, examples and their "more" lists, the word card. */
@RunWith(RobolectricTestRunner.class)
public class DictDefinitionActivityTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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

    static DictDefinitionActivity open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictDefinitionActivity.class).putExtra("word", word);
        DictDefinitionActivity page = Robolectric.buildActivity(DictDefinitionActivity.class, intent).setup().get();
        TextView count = page.findViewById(R.id.tv_jddw_count);
        settle(() -> count.getText().length() > 0);
        return page;
    }

    /** Taps the first word of the row's text view, as a finger does. */
    static void tapFirstWord(View text) {
        long now = SystemClock.uptimeMillis();
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static int rows(DictDefinitionActivity page, int recyclerId) {
        return ((RecyclerView) page.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void aMemberSeesTheWordItsConjugationAllExamplesAndTheCardOfATappedWord() throws Exception {
        TestSession.signIn("member-code");
        DictDefinitionActivity page = open("hablar");

        assertEquals("*hablar在经典读物中出现了3次", ((TextView) page.findViewById(R.id.tv_jddw_count)).getText().toString());
        assertEquals("*hablar在历年西班牙语考试中共出现过3次", ((TextView) page.findViewById(R.id.tv_xyztjj)).getText().toString());
        assertEquals(1, rows(page, R.id.rv_xhxd));
        assertEquals(2, rows(page, R.id.rv_xhdy));
        assertEquals(1, rows(page, R.id.rv_xxcd));
        assertEquals(2, rows(page, R.id.rv_zxcd));
        assertEquals(2, rows(page, R.id.rv_dcdpcd));
        assertEquals(2, rows(page, R.id.rv_dwlj));
        assertEquals(2, rows(page, R.id.rv_ztlj));

        // The conjugation link opens the page host's conjugation page of the word.
        page.findViewById(R.id.layout_change).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("hablaste") && html.contains("habláis"));
        }

        // A member's "more" rows bring every book and exam example.
        page.findViewById(R.id.ll_dwlj_more).performClick();
        settle(() -> rows(page, R.id.rv_dwlj) == 3);
        assertEquals(3, rows(page, R.id.rv_dwlj));
        assertEquals(View.GONE, page.findViewById(R.id.ll_dwlj_more).getVisibility());
        page.findViewById(R.id.ll_ztlj_more).performClick();
        settle(() -> rows(page, R.id.rv_ztlj) == 3);
        assertEquals(3, rows(page, R.id.rv_ztlj));

        // A tapped word (the first one of the first set phrase, "hablar de") opens its card.
        RecyclerView phrases = page.findViewById(R.id.rv_xhdy);
        tapFirstWord(phrases.getChildAt(0).findViewById(R.id.tv_xi));
        TextView meaning = page.findViewById(R.id.tv_cixing);
        settle(() -> meaning.getText().length() > 0);
        assertEquals("hablar", ((TextView) page.findViewById(R.id.tv_danci)).getText().toString());
        assertEquals("v. 说话；讲（某种语言）", meaning.getText().toString());
        page.findViewById(R.id.tv_lookmore).performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(DictDefinitionActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("hablar", more.getStringExtra("word"));
    }

    @Test
    public void aNonMemberAskingForMoreExamplesGetsTheOpenVipDialog() {
        TestSession.signIn("demo-code");
        DictDefinitionActivity page = open("hablar");
        page.findViewById(R.id.ll_dwlj_more).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tv_open));
        assertEquals(2, rows(page, R.id.rv_dwlj));
    }

    @Test
    public void aWordTheDataDoesNotHoldShowsOnlyTheDictionarySites() {
        DictDefinitionActivity page = open("zzz");
        assertEquals("zzz", ((TextView) page.findViewById(R.id.spain_name)).getText().toString());
        assertEquals("*zzz在经典读物中出现了0次", ((TextView) page.findViewById(R.id.tv_jddw_count)).getText().toString());
        assertEquals(2, rows(page, R.id.rv_zxcd));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_zxcd).getVisibility());
        for (int section : new int[]{R.id.ll_xhhx, R.id.ll_xhdy, R.id.ll_xxcd, R.id.ll_xxdy, R.id.ll_dcdpcd, R.id.layout_change}) {
            assertEquals(View.GONE, page.findViewById(section).getVisibility());
        }
    }
}
