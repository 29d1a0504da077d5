/*
 * Checks the word card on a drill paper's question. A tap on one word of the question text opens
 * the card with that word and its meaning. The collect icon reflects whether the word is in one of
 * the user's word lists. One tap removes it, and a second tap picks a list from a dialog and adds
 * it back, which is confirmed against the server's word-list data through DictApi.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.exam.activity.QuestionScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.model.CdModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.DictApi;
import server.StubServer;

/** The word card: a tapped word's meaning, added to a word list and removed again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordCardTest {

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
    public void aTappedWordShowsItsCardAndGoesIntoAWordListAndOut() throws Exception {
        TestSession.signIn("demo-code");
        ExerciseSubjectDetailActivity page = drillPaper(2, "DELE B1 模拟一", 2, "12");
        String content = "Ayer ___ un libro muy interesante.";
        awaitQuestion(page, content);

        // The same 510 ms pause QuestionScreen.click takes, so this tap falls outside the 500 ms
        // window in which the page's listeners drop a click.
        Thread.sleep(510);
        TextView question = page.findViewById(R.id.subject_content);
        // The offset points inside the word: "Ayer ___ un " is 12 characters, so "libro" starts at
        // 12 and the tap lands on offset 14, its "b".
        tap(question, content.indexOf("libro") + 2);
        ImageView collect = page.findViewById(R.id.collect_tip);
        // Waits for the icon and the meaning line together, so the assertions below see the card
        // fully filled.
        settle(() -> collect.getVisibility() == View.VISIBLE && text(page, R.id.tv_cixing).length() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cd_danci).getVisibility());
        assertEquals("libro", text(page, R.id.tv_danci));
        assertTrue(text(page, R.id.tv_cixing).contains("书"));
        // Lucía's first word list holds "libro" (the data's wordGroups).
        assertEquals(R.drawable.vocabulary_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // Removed, the server's answer for the word shows it uncollected.
        collect.performClick();
        // The page's vocabularyEntity field is read by reflection; its collection flag turning 0
        // shows the server's answer to the removal has come back.
        settle(() -> ReflectionHelpers.<CdModel>getField(page, "vocabularyEntity").getIsCollection() == 0);
        assertEquals(R.drawable.vocabulary_collection, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // A second pause past the click window, so the next tap on the icon is not within 500 ms
        // of the previous one.
        Thread.sleep(510);
        collect.performClick();
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        ListView lists = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Position 1 picks the second word list offered in the dialog.
        lists.performItemClick(null, 1, 1);
        // Waits both for the server to hold the word in that list for user "1" and for the icon to
        // switch back to its collected drawable.
        settle(() -> DictApi.of(server.api()).wordLists("1").toString().contains("DELE 备考=[libro]")
                && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.vocabulary_collected);
        assertEquals(R.drawable.vocabulary_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    /** A finger down and up on the character at offset. */
    private static void tap(TextView view, int offset) {
        // The x lands 1 pixel right of the character's left edge and the y at the middle of its
        // line, both moved by the view's padding into view coordinates; the up follows the down 10
        // ms later, a short press that reads as a tap.
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
