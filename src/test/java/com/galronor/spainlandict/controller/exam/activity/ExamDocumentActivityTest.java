/*
 * Robolectric tests for the study-materials screen, each run against a StubServer that is started
 * before the test and stopped after it. Each test signs in, builds ExamDocumentActivity and
 * reaches a tab's list through tabList, which selects the pager page and waits until that tab's
 * fragment has a view. names turns a list adapter into the ExamDocument names that the assertions
 * compare. The lists fill from server replies, so every check first waits with settle on a
 * condition such as a row count.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.main.fragment.ExamFragmentTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.entity.exam.ExamDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Study materials: each tab's list from the server, paging, keyword search. */
@RunWith(RobolectricTestRunner.class)
public class ExamDocumentActivityTest {

    /**
     * Started in startServer and stopped in stopServer around each test.
     */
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
    public void theTabsListTheServersMaterialsPageOnAndTheSearchFindsByKeyword() {
        ExamDocumentActivity screen = openSignedIn();
        // Tab 0 is the full list and tab 3 a narrower one; the wait expects five and three rows.
        ListView all = tabList(screen, 0), free = tabList(screen, 3);
        settle(() -> all.getAdapter().getCount() == 5 && free.getAdapter().getCount() == 3);
        assertEquals(List.of("DELE A2 词汇表", "DELE B1 语法精讲", "西语发音入门"), names(free.getAdapter()));

        // Selecting the fifth and last row scrolls it into view, and the wait holds until the list
        // cannot scroll further down, so pullUp acts at the bottom.
        all.setSelection(4);
        settle(() -> !all.canScrollVertically(1));
        // pullUp works on the list's parent container; the next page adds one row, which makes
        // six.
        pullUp((View) all.getParent());
        settle(() -> all.getAdapter().getCount() == 6);
        assertEquals("SIELE 备考指南", names(all.getAdapter()).get(5));

        // Search results go to a separate list: with "b1" two rows match, the results container is
        // shown and the tab body is hidden.
        ListView results = screen.findViewById(R.id.search_document_list);
        ((EditText) screen.findViewById(R.id.input_content)).setText("b1");
        settle(() -> results.getAdapter().getCount() == 2);
        assertEquals(List.of("DELE B1 语法精讲", "DELE B1 听力训练"), names(results.getAdapter()));
        assertEquals(View.VISIBLE, screen.mRefreshLayout.getVisibility());
        assertEquals(View.GONE, screen.mLayoutBody.getVisibility());
    }

    @Test
    public void aSearchWithNoResultsAndAnEmptySearchShowTheTabsAgain() {
        ExamDocumentActivity screen = openSignedIn();
        EditText input = screen.findViewById(R.id.input_content);
        View body = screen.mLayoutBody, results = screen.mRefreshLayout;
        // A matching query first brings the results into view, so the later return to the tabs is
        // a real change.
        input.setText("SIELE");
        settle(() -> results.getVisibility() == View.VISIBLE);

        // A query with no match hides the results and shows the tab body again.
        input.setText("ningún resultado");
        settle(() -> body.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());

        input.setText("SIELE");
        settle(() -> results.getVisibility() == View.VISIBLE);
        // The blank query is checked without settle: the tabs come back as soon as the text is
        // set.
        input.setText("   ");
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aCollectedMaterialShowsInTheFavouritesTabUntilItIsRemoved() {
        ExamDocumentActivity screen = openSignedIn();
        ListView all = tabList(screen, 0);
        settle(() -> all.getAdapter().getCount() > 0);
        // Taps the collect mark of row 1; the item's collect flag reads 1 once the reply has been
        // applied.
        tapCollect(all, 1);
        settle(() -> ((ExamDocument) all.getAdapter().getItem(1)).getCollect() == 1);

        // Tab 4 then lists only the collected material, and tapping its mark again empties the
        // tab.
        ListView favourites = tabList(screen, 4);
        settle(() -> favourites.getAdapter().getCount() == 1);
        assertEquals(List.of("DELE A2 真题解析"), names(favourites.getAdapter()));
        tapCollect(favourites, 0);
        settle(() -> favourites.getAdapter().getCount() == 0);

        // A second screen is built without signing in again, so its list reflects what the server
        // now holds: row 1 is back to 0.
        ExamDocumentActivity again = Robolectric.buildActivity(ExamDocumentActivity.class).setup().get();
        ListView allAgain = tabList(again, 0);
        settle(() -> allAgain.getAdapter().getCount() > 0);
        assertEquals(0, ((ExamDocument) allAgain.getAdapter().getItem(1)).getCollect().intValue());
    }

    @Test
    public void theFirstTabShowsItsListAgainAfterTheLastTab() {
        ExamDocumentActivity screen = openSignedIn();
        ListView all = tabList(screen, 0);
        settle(() -> all.getAdapter().getCount() == 5);
        tabList(screen, 4);
        // The pages slide for a few frames; then the first tab, past the three kept, is let go.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Each round draws the whole window into a 320×480 offscreen bitmap and advances the main
        // looper by 300 ms, 1.2 s in all, which drives the page animation to its end.
        for (int i = 0; i < 4; i++) {
            screen.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Returning to tab 0 gives a list whose reloaded names must match those held by the old
        // adapter.
        ListView again = tabList(screen, 0);
        settle(() -> again.getAdapter().getCount() == 5);
        assertEquals(names(all.getAdapter()), names(again.getAdapter()));
    }

    /**
     * Builds a new row view through the adapter and clicks its collect tag, so the row need not be
     * on screen.
     */
    private static void tapCollect(ListView list, int row) {
        list.getAdapter().getView(row, null, list).findViewById(R.id.collect_tag).performClick();
    }

    private static ExamDocumentActivity openSignedIn() {
        TestSession.signIn("demo-code");
        // The exam tab's grid opens the screen with no extras.
        return Robolectric.buildActivity(ExamDocumentActivity.class).setup().get();
    }

    /**
     * Package-visible so that ExamDocumentArticleActivityTest can reuse it. getItem is called
     * again for the return value, so it must hand back the same fragment whose view the wait saw.
     */
    static ListView tabList(ExamDocumentActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.document_view_paper);
        pager.setCurrentItem(tab);
        settle(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.list);
    }

    /**
     * Reads getName of each item in adapter order; an empty adapter gives an empty list.
     */
    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((ExamDocument) adapter.getItem(i)).getName());
        }
        return names;
    }
}
