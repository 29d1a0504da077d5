/*
 * Robolectric test that reaches the three course lists from the main screen's member tab, then
 * drives paging of the first list with synthetic drag gestures and saving a course from one of its
 * rows. It checks that the third list, "my courses", follows the server both after the save and
 * after the course is taken out again. Helpers look up the LtReadListFragment for a list type
 * among the activity's fragments and read its recyclerView and refreshLayout fields directly.
 * Titles are read by binding a fresh view holder, so a row can be checked whether or not it is
 * laid out.
 */
package com.galronor.spainlandict.lt.activity.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.fragment.read.LtReadListFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The three course lists behind the Read tab: paging, and saving a course to "my courses" and taking it out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadListActivityTest {

    /**
     * Started anew for every test, so the saved-course list starts empty.
     */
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

    @Test
    public void theListsPageAndASavedCourseShowsInMyCoursesUntilUnsaved() {
        // Set before MainActivity is built, so the main screen starts with this policy-popup flag.
        LocalData.setPolicyPopFlag(app, "1");
        TestSession.signIn("demo-code");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tv_wxcd button exists only once this tab's view is shown, so settle waits for it
        // before clicking.
        main.findViewById(R.id.bm_365_member).performClick();
        settle(() -> main.findViewById(R.id.tv_wxcd) != null);
        main.findViewById(R.id.tv_wxcd).performClick();
        // Built from the intent the main screen actually started, so the list screen receives the
        // app's own extras.
        ReadListActivity lists = Robolectric.buildActivity(ReadListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView all = list(lists, 0);
        // The first page from the server holds five courses.
        settle(() -> all.getAdapter().getItemCount() == 5);
        assertEquals("Un día en Madrid", title(all, 0));
        // Pulled up at the end of the list: the second page adds the sixth course.
        all.scrollToPosition(4);
        // The load-more gesture only acts once the list cannot scroll further down, so this waits
        // for the bottom.
        settle(() -> !all.canScrollVertically(1));
        // A negative dy moves the finger up, which loads page 2 and appends one course, from 5 to
        // 6 rows.
        pull(refreshLayout(lists, 0), -200);
        settle(() -> all.getAdapter().getItemCount() == 6);
        assertEquals("Prensa del día", title(all, 5));
        // Back at the top, so the downward pull is taken as a refresh rather than a scroll.
        all.scrollToPosition(0);
        settle(() -> !all.canScrollVertically(-1));
        // Pulled down: page 1 again.
        pull(refreshLayout(lists, 0), 200);
        // Refreshing replaces the rows with page 1, so the count drops from 6 back to 5 instead of
        // growing.
        settle(() -> all.getAdapter().getItemCount() == 5);

        // The iv_dy icon toggles saving; it turns selected only after the server has answered, so
        // settle waits on that.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dy).performClick();
        settle(() -> all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dy).isSelected());
        assertEquals("已收藏至我的课程", ShadowToast.getTextOfLatestToast());

        TabLayout tabs = lists.findViewById(R.id.tabs);
        // Tab index 2 shows the list whose fragment argument "type" is 2, looked up with
        // list(lists, 2).
        tabs.getTabAt(2).select();
        RecyclerView mine = list(lists, 2);
        settle(() -> mine.getAdapter().getItemCount() == 1 && mine.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Lecturas DELE A2", title(mine, 0));
        // A saved course shows the icon already selected in "my courses".
        assertTrue(mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dy).isSelected());

        // Tapping the selected icon here unsaves the course and removes its row from this list.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dy).performClick();
        settle(() -> mine.getAdapter().getItemCount() == 0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The server holds it too: "my courses" comes back empty when asked again.
        tabs.getTabAt(0).select();
        // Leaving the tab and coming back makes the list ask the server again.
        tabs.getTabAt(2).select();
        // A condition that never holds makes settle use its whole wait, so a late reply can arrive
        // before the count is checked.
        settle(() -> false);
        assertEquals(0, mine.getAdapter().getItemCount());
    }

    /**
     * Matches on the "type" argument each list fragment was created with, and throws
     * AssertionError when no fragment has that type.
     */
    private static LtReadListFragment fragment(ReadListActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LtReadListFragment && f.getArguments().getInt("type") == type) {
                return (LtReadListFragment) f;
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    private static RecyclerView list(ReadListActivity activity, int type) {
        return fragment(activity, type).recyclerView;
    }

    private static SmartRefreshLayout refreshLayout(ReadListActivity activity, int type) {
        return fragment(activity, type).refreshLayout;
    }

    /**
     * Binds a newly created view holder rather than a laid-out row, so a title such as position 5
     * can be read even when its row is off screen.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.book_title)).getText().toString();
    }

    /** A finger put down on the list and moved by dy pixels (down > 0 refreshes, up < 0 loads more). */
    private static void pull(SmartRefreshLayout layout, float dy) {
        // All three events share now as their down time; the finger starts at (100, 300), so dy
        // -200 ends at y 100 and dy 200 at y 500.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0);
        // Dispatched straight to the layout without idling the looper, so callers settle
        // afterwards for the list's reply.
        layout.dispatchTouchEvent(down);
        layout.dispatchTouchEvent(move);
        layout.dispatchTouchEvent(up);
    }
}
