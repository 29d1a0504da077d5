/*
 * Exercises the vocabulary book screen against StubServer. Each step checks both what the screen
 * shows and what the server holds, read back through DictApi for user "1". openBook signs in,
 * opens Mine menu row 0 and waits for two lists. book, child and settleList read the
 * ExpandableListView's adapter, draw rows to reach their buttons, and wait for a given shape of
 * the list. The main test runs as one ordered story: open a word, move it to the second list,
 * rename that list through CommonEditActivity, delete the word, then delete the first list. Each
 * step starts from the server state the previous one left.
 */
package com.galronor.spainlandict.controller.pcenter;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.entity.read.VocabularyGroup;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import server.DictApi;
import server.StubServer;

/** The vocabulary book (Mine, first row): the lists and their words, rename, delete, move, open a word. */
@RunWith(RobolectricTestRunner.class)
public class MyFreshVocabularyActivityTest {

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

    private Map<String, List<String>> luciasLists() {
        // The server's word lists for user id "1", as list name to word names, so asserts check
        // stored state rather than only the screen.
        return DictApi.of(server.api()).wordLists("1");
    }

    private static ExpandableListAdapter book(MyFreshVocabularyActivity screen) {
        return ((ExpandableListView) screen.findViewById(R.id.vocabulary_list)).getExpandableListAdapter();
    }

    /** A row of the list as the adapter draws it, for tapping its buttons. */
    private static View child(MyFreshVocabularyActivity screen, int group, int child) {
        // The adapter builds the row fresh, with no view to reuse and the list as parent, so its
        // buttons carry the adapter's listeners for that group and child.
        return book(screen).getChildView(group, child, false, null, screen.findViewById(R.id.vocabulary_list));
    }

    /** Waits until the screen shows that many lists, the first with this name and word count. */
    private static void settleList(MyFreshVocabularyActivity screen, int lists, String first, int words) {
        // All three conditions are read again on every poll; a group count alone could pass before
        // the server's reply had changed the names or the word count.
        settle(() -> book(screen).getGroupCount() == lists
                && ((VocabularyGroup) book(screen).getGroup(0)).getName().equals(first)
                && ((VocabularyGroup) book(screen).getGroup(0)).getWord_count() == words);
    }

    /** The book as the Mine tab's first row opens it for Lucía, once her two lists are in. */
    private MyFreshVocabularyActivity openBook() {
        // Signing in and setting the policy-pop flag come before MainActivity is built, so the
        // Mine tab opens for a signed-in user.
        TestSession.signIn("demo-code");
        LocalData.setPolicyPopFlag(app, "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.bm_mine).performClick();
        settle(() -> main.get().findViewById(R.id.mine_menu_list) != null);
        ((CustomLabelListView) main.get().findViewById(R.id.mine_menu_list)).getMenuView(0).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        MyFreshVocabularyActivity screen = Robolectric.buildActivity(MyFreshVocabularyActivity.class, opened).setup().get();
        // Two lists are this user's starting data on the server; every test begins from that
        // state.
        settle(() -> book(screen).getGroupCount() == 2);
        return screen;
    }

    @Test
    public void theContentIsLaidOutBelowTheTitleInTheRestOfTheWindow() {
        MyFreshVocabularyActivity screen = openBook();
        View title = screen.findViewById(R.id.frame_layout_title);
        View content = screen.findViewById(R.id.frame_layout_content_place);
        // The title bar is expected to be 48 dp; at a density of 1.5 that is 48 × 1.5 = 72 px
        // after rounding.
        int titleHeight = Math.round(48 * app.getResources().getDisplayMetrics().density);
        assertEquals(titleHeight, screen.findViewById(R.id.custom_title).getHeight());
        // The title frame's height is its top padding plus the title bar, so nothing else takes
        // space inside it.
        assertEquals(title.getPaddingTop() + titleHeight, title.getHeight());
        assertEquals(title.getBottom(), content.getTop());
        // The content ends exactly at its parent's bottom edge, filling the rest of the window.
        assertEquals(((View) content.getParent()).getHeight(), content.getBottom());
    }

    @Test
    public void theListsShowTheirWordsAndAreRenamedMovedEmptiedAndDeleted() {
        MyFreshVocabularyActivity screen = openBook();
        VocabularyGroup first = (VocabularyGroup) book(screen).getGroup(0);
        // The first list is the default one, holding libro with its description.
        assertEquals("默认词单", first.getName());
        assertEquals("libro", first.getWord_list().get(0).getName());
        assertEquals("m. 书", first.getWord_list().get(0).getWord_desc());

        // A word opens its page.
        child(screen, 0, 0).findViewById(R.id.layout_item).performClick();
        // Tapping a word row starts DictDefinitionActivity with the word as the "word" extra.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(DictDefinitionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("libro", page.getStringExtra("word"));

        // Move libro to the second list.
        child(screen, 0, 0).findViewById(R.id.move).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 1, 0);
        // After the move the first list must show zero words; settleList waits for the screen to
        // reload.
        settleList(screen, 2, "默认词单", 0);
        assertEquals(Map.of("默认词单", List.of(), "DELE 备考", List.of("libro")), luciasLists());

        // Rename the second list through CommonEditActivity.
        View secondHeader = book(screen).getGroupView(1, false, null, screen.findViewById(R.id.vocabulary_list));
        secondHeader.findViewById(R.id.edit_group).performClick();
        // The edit screen is started for a result and receives the current list name as its
        // "default" extra.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("DELE 备考", edit.getStringExtra("default"));
        CommonEditActivity editor = Robolectric.buildActivity(CommonEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.input_text)).setText("考试");
        editor.findViewById(R.id.title_shortcut).performClick();
        // Robolectric does not deliver the editor's result by itself, so it is handed to the
        // vocabulary screen here; the wait after it expects the server to hold the new name.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(() -> luciasLists().containsKey("考试"));
        assertEquals(List.of("libro"), luciasLists().get("考试"));

        // Delete the word, then the first list.
        settleList(screen, 2, "默认词单", 0);
        // Group 1, child 0 is libro in the renamed list, drawn as the group's last child.
        View word = book(screen).getChildView(1, 0, true, null, screen.findViewById(R.id.vocabulary_list));
        word.findViewById(R.id.delete).performClick();
        // The delete only goes ahead once the confirm button in the dialog it opens is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle(() -> luciasLists().get("考试").isEmpty());
        assertEquals(List.of(), luciasLists().get("考试"));
        View firstHeader = book(screen).getGroupView(0, false, null, screen.findViewById(R.id.vocabulary_list));
        firstHeader.findViewById(R.id.delete_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // With the first list gone, the renamed list becomes group 0.
        settleList(screen, 1, "考试", 0);
        assertEquals(Map.of("考试", List.of()), luciasLists());
        assertEquals(1, book(screen).getGroupCount());
    }
}
