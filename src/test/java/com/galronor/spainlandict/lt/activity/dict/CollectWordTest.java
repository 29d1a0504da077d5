/*
 * Exercises adding a word to a word list and taking it out again, both from the word page and from
 * the word card that a tapped word opens. Page setup and word taps come from
 * DictDefinitionActivityTest, and the list-picking dialog is driven through ShadowDialog. Every
 * result is read twice: from the StubServer's stored lists for user "1", and from the drawable
 * resource of the collect icon. Creating a list goes through CreateWordGroupActivity, and
 * afterwards the same dialog offers the new list as a further row. Signed out, the tap brings no
 * dialog and leaves both the server and the icon unchanged.
 */
package com.galronor.spainlandict.lt.activity.dict;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivityTest.open;
import static com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivityTest.tapFirstWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.home.activity.CreateWordGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import server.DictApi;
import server.StubServer;

/** Collecting a word from the word page and its card into a word list, removing it, creating a list. */
@RunWith(RobolectricTestRunner.class)
public class CollectWordTest {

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

    /**
     * Lists of the demo-code account keyed by list name, each holding its words; read from the
     * server, not from the screen.
     */
    private Map<String, List<String>> luciasLists() {
        return DictApi.of(server.api()).wordLists("1");
    }

    private static int icon(ImageView view) {
        // The resource id the icon's drawable was created from, which tells the collected and
        // not-collected icons apart without comparing images.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Picks the row of the "pick a word list" dialog that the tap brought up. */
    private static void pickList(int row) {
        // The dialog can be showing before its content is in place, so the wait also needs the
        // list view to exist.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView lists = dialog.findViewById(R.id.list);
        // A negative row stands for the dialog's create button rather than a list row.
        if (row < 0) {
            dialog.findViewById(R.id.create).performClick();
        } else {
            // Only the position is passed; no row view is supplied and the id is 0.
            lists.performItemClick(null, row, 0);
        }
    }

    @Test
    public void aWordIsCollectedIntoAListRemovedFromTheCardAndANewListIsMade() {
        TestSession.signIn("demo-code");
        DictDefinitionActivity page = open("hablar");
        ImageView pageIcon = page.findViewById(R.id.collect_tip_base);

        page.findViewById(R.id.collect_tip_base).performClick();
        // Row 1 is the list "DELE 备考" for this account, as the check below confirms.
        pickList(1);
        settle(() -> luciasLists().get("DELE 备考").contains("hablar"));
        assertEquals(List.of("hablar"), luciasLists().get("DELE 备考"));
        // The icon changes only after the server answers, so it is awaited separately from the
        // stored list.
        settle(() -> icon(pageIcon) == R.drawable.vocabulary_collected);
        assertEquals(R.drawable.vocabulary_collected, icon(pageIcon));

        // The card of "hablar" (tapped in "hablar de") shows it collected; its icon removes it.
        ImageView cardIcon = page.findViewById(R.id.collect_tip);
        // Tapping the first word of the first phrase row ("hablar de") opens the card for "hablar"
        // on the same page.
        tapFirstWord(((RecyclerView) page.findViewById(R.id.rv_xhdy)).getChildAt(0).findViewById(R.id.tv_xi));
        settle(() -> cardIcon.getDrawable() != null && icon(cardIcon) == R.drawable.vocabulary_collected);
        page.findViewById(R.id.collect_tip).performClick();
        settle(() -> luciasLists().get("DELE 备考").isEmpty());
        assertEquals(List.of(), luciasLists().get("DELE 备考"));
        settle(() -> icon(cardIcon) == R.drawable.vocabulary_collection);
        assertEquals(R.drawable.vocabulary_collection, icon(cardIcon));

        // "Create" opens CreateWordGroupActivity; the new list is then offered and holds the word.
        page.findViewById(R.id.collect_tip).performClick();
        pickList(-1);
        // The create button asks to start CreateWordGroupActivity; Robolectric only records that
        // start, so the creator is built from the recorded intent.
        Intent create = shadowOf(page).getNextStartedActivity();
        assertEquals(CreateWordGroupActivity.class.getName(), create.getComponent().getClassName());
        CreateWordGroupActivity creator = Robolectric.buildActivity(CreateWordGroupActivity.class, create).setup().get();
        ((EditText) creator.findViewById(R.id.input_content)).setText("旅行");
        creator.findViewById(R.id.title_shortcut).performClick();
        settle(creator::isFinishing);
        // The creator finishes with RESULT_OK once the new name was submitted.
        assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
        page.findViewById(R.id.collect_tip).performClick();
        // The new list follows the two lists offered before, as row 2.
        pickList(2);
        settle(() -> luciasLists().getOrDefault("旅行", List.of()).contains("hablar"));
        assertEquals(List.of("hablar"), luciasLists().get("旅行"));
        // The app's answer comes in before the server stops, so it can't fail into the next test.
        settle(() -> icon(cardIcon) == R.drawable.vocabulary_collected);
        assertEquals(R.drawable.vocabulary_collected, icon(cardIcon));
    }

    @Test
    public void collectingWhileSignedOutBringsNoListToPickAndChangesNothing() {
        DictDefinitionActivity page = open("hablar");
        page.findViewById(R.id.collect_tip_base).performClick();
        // The condition never holds, so no event cuts the wait short, and a late dialog or request
        // would already show in the checks below.
        settle(() -> false);
        assertNull(ShadowDialog.getLatestDialog());
        // The account's default list still holds only "libro", so nothing was added on the server.
        assertEquals(List.of("libro"), luciasLists().get("默认词单"));
        assertEquals(R.drawable.vocabulary_collection, icon(page.findViewById(R.id.collect_tip_base)));
    }
}
