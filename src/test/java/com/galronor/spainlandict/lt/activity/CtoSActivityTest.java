package com.galronor.spainlandict.lt.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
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

import server.StubServer;

/** The Chinese word page: the Spanish equivalents with examples, and the card of a tapped word. */
@RunWith(RobolectricTestRunner.class)
public class CtoSActivityTest {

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

    static CtoSActivity open(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtoSActivity.class).putExtra("word", word);
        return Robolectric.buildActivity(CtoSActivity.class, intent).setup().get();
    }

    @Test
    public void theSpanishEquivalentsShowWithExamplesAndATappedWordOpensItsCard() {
        CtoSActivity page = open("说");
        TextView equivalents = page.findViewById(R.id.tv_xiyu);
        settle(() -> equivalents.getText().length() > 0);
        assertEquals("hablar, decir", equivalents.getText().toString());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        long now = SystemClock.uptimeMillis();
        equivalents.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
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
    public void aWordTheDataDoesNotHoldShowsTheServersMessageAndAnEmptyPage() {
        CtoSActivity page = open("猫");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到“猫”的西语释义", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
