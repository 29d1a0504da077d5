/*
 * Drives ReadPlanActivity for course 21 through its calendar, the day card (CommonActivity) and
 * the day's words (DailyVocabularyActivity), with a StubServer started and a session signed in
 * before each test. Robolectric never launches a started screen by itself, so each step takes the
 * intent queued by shadowOf(...).getNextStartedActivity() and builds the next activity from it by
 * hand. openPlan waits for mDailyDateItems and then lays the calendar out, so that cell can map a
 * DailyReading predicate to the bound cell view at the same adapter position. Every wait for a
 * server reply goes through settle, polling a condition.
 */
package com.galronor.spainlandict.controller.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.adapter.read.DailyVocabularyAdapter;
import com.galronor.spainlandict.controller.common.CommonActivity;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.lt.activity.LtDailyReadingActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Predicate;

import server.StubServer;

/** The course plan of a scheduled course, the day's card and the day's words, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReadPlanTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The sign-in comes after the server start, so the session exists before any screen loads
        // its data.
        TestSession.signIn("demo-code");
    }

    @After
    public void stopServer() {
        // Runs after every test, whether it passes or fails, so the next test's startServer starts
        // a new server.
        server.stop();
    }

    @Test
    public void theCalendarMarksAPastDayTodayAndALockedDay() {
        ReadPlanActivity plan = openPlan(21);
        assertEquals("西语精读营 · 春季", ((TextView) plan.findViewById(R.id.course_name)).getText().toString());
        // the course began two days ago (data: start -2): day 1 then, a rest day, day 2 today, day 3 tomorrow
        assertEquals(String.valueOf(LocalDate.now().minusDays(2).getDayOfMonth()), dayText(plan, day(1)));
        assertEquals("今", dayText(plan, day(2)));
        assertEquals(String.valueOf(LocalDate.now().plusDays(1).getDayOfMonth()), dayText(plan, day(3)));

        // Day 3 falls tomorrow, so tapping it only shows a toast and starts no screen.
        cell(plan, day(3)).performClick();
        assertEquals("当前课程未开课", ShadowToast.getTextOfLatestToast());
        // This matches the rest day: it has no reading, yet it is neither a blank filler cell nor
        // a cell from before the course starts.
        cell(plan, r -> r.getReading() == null && !r.isBlank() && !r.isBeforeReading()).performClick();
        assertEquals("当天为休息日", ShadowToast.getTextOfLatestToast());
        // Null here proves that neither tap queued an intent.
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    @Test
    public void aPastDayOpensTheDaysCardWithItsBookAndDate() {
        CommonActivity card = openCard(1);
        assertEquals("Día 1", ((TextView) card.findViewById(R.id.curr_day)).getText().toString());
        assertEquals(LocalDate.now().minusDays(2).toString(), ((TextView) card.findViewById(R.id.curr_date)).getText().toString());
        assertEquals("Un día con Luis Parte 1", ((TextView) card.findViewById(R.id.book_name)).getText().toString());
        assertEquals("Leer en español", ((TextView) card.findViewById(R.id.book_title)).getText().toString());

        card.findViewById(R.id.layout_daily_word).performClick();
        // getNextStartedActivity removes the intent it returns, so the call below sees only the
        // reading screen's intent.
        assertEquals(DailyVocabularyActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.layout_daily_reading).performClick();
        Intent toReading = shadowOf(card).getNextStartedActivity();
        assertEquals(LtDailyReadingActivity.class.getName(), toReading.getComponent().getClassName());
        // The reading travels as a serialized DailyReading under "reading", and its day_index must
        // be the tapped day's.
        assertEquals(1, (int) ((DailyReading) toReading.getSerializableExtra("reading")).getReading().getDay_index());
    }

    @Test
    public void theDaysCardShowsItsDayAgainWhenTheScreenIsRecreated() {
        ReadPlanActivity plan = openPlan(21);
        cell(plan, day(1)).performClick();
        ActivityController<CommonActivity> card = Robolectric.buildActivity(CommonActivity.class, shadowOf(plan).getNextStartedActivity()).setup();
        // recreate destroys the card and builds it again from the same intent, so the day must
        // come back from the intent or the saved state.
        card.recreate();
        settle(() -> card.get().findViewById(R.id.curr_day) != null);
        assertEquals("Día 1", ((TextView) card.get().findViewById(R.id.curr_day)).getText().toString());
    }

    @Test
    public void aDaysWordIsAddedToAWordListAndRemovedAgain() {
        // Day 2 is today, and its first word starts out unsaved (is_add_newword 0).
        CommonActivity card = openCard(2);
        card.findViewById(R.id.layout_daily_word).performClick();
        Intent toWords = shadowOf(card).getNextStartedActivity();

        DailyVocabularyActivity words = openWords(toWords);
        DailyVocabularyAdapter adapter = (DailyVocabularyAdapter) ((ExpandableListView) words.findViewById(R.id.vocabulary_list)).getExpandableListAdapter();
        assertEquals("comer", adapter.getChild(0, 0).getWord());
        assertEquals(0, (int) adapter.getChild(0, 0).getIs_add_newword());
        collect(words);
        // Any showing dialog that holds the list view counts here, because there is no earlier
        // chooser yet.
        Dialog closed = chooser(null);
        // closing the chooser, or leaving 自定义词单 without a new list, leaves the word free to tap again
        closed.cancel();
        // Lets the cancel's callbacks run on the main looper before the word is tapped again.
        ShadowLooper.idleMainLooper();
        collect(words);
        // Passing the cancelled dialog makes the wait hold out for a new chooser, which proves the
        // second tap opened one.
        ListView lists = chooser(closed).findViewById(R.id.list);
        // The last row is taken as the entry that leads to creating a new list, and that entry
        // starts a screen instead of saving.
        lists.performItemClick(lists.getAdapter().getView(lists.getCount() - 1, null, lists), lists.getCount() - 1, -1);
        Intent toCreate = shadowOf(words).getNextStartedActivity();
        // Hands back a cancelled result with no data, as when the user leaves the create screen
        // without making a list.
        shadowOf(words).receiveResult(toCreate, Activity.RESULT_CANCELED, null);
        collect(words);
        lists = chooser(ShadowDialog.getLatestDialog()).findViewById(R.id.list);
        // Row 1 is a list that the server already holds, and picking it saves the word there.
        assertEquals("DELE 备考", lists.getAdapter().getItem(1));
        lists.performItemClick(lists.getAdapter().getView(1, null, lists), 1, 1);
        settle(() -> ShadowToast.showedToast("添加生词成功"));
        assertTrue(ShadowToast.showedToast("添加生词成功"));

        // the server now holds it: a new screen shows it saved, and removing it clears it there
        DailyVocabularyActivity again = openWords(toWords);
        DailyVocabularyAdapter againAdapter = (DailyVocabularyAdapter) ((ExpandableListView) again.findViewById(R.id.vocabulary_list)).getExpandableListAdapter();
        assertEquals(1, (int) againAdapter.getChild(0, 0).getIs_add_newword());
        // The word is already saved, so this tap removes it directly; the wait is for the delete
        // toast, with no chooser step.
        collect(again);
        settle(() -> ShadowToast.showedToast("删除生词成功"));
        assertTrue(ShadowToast.showedToast("删除生词成功"));
        // Building a third screen from the same intent reloads from the server, which shows that
        // the removal reached it.
        DailyVocabularyActivity third = openWords(toWords);
        assertEquals(0, (int) ((DailyVocabularyAdapter) ((ExpandableListView) third.findViewById(R.id.vocabulary_list))
                .getExpandableListAdapter()).getChild(0, 0).getIs_add_newword());
    }

    private ReadPlanActivity openPlan(int courseId) {
        Intent intent = new Intent(app, ReadPlanActivity.class).putExtra("courseid", courseId).putExtra("state", false);
        ReadPlanActivity plan = Robolectric.buildActivity(ReadPlanActivity.class, intent).setup().get();
        // mDailyDateItems is filled from the server's reply, so the calendar is only searched once
        // it holds items.
        settle(() -> !plan.mDailyDateItems.isEmpty());
        RecyclerView calendar = plan.findViewById(R.id.plan_date_recycler);
        // A fixed 1080 by 4000 pixel measure and layout makes the RecyclerView bind holders for
        // its rows, so cell can find a holder by adapter position.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 4000);
        return plan;
    }

    /** The card of a day of course 21, opened by tapping its cell in the plan. */
    private CommonActivity openCard(int dayIndex) {
        ReadPlanActivity plan = openPlan(21);
        cell(plan, day(dayIndex)).performClick();
        CommonActivity card = Robolectric.buildActivity(CommonActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        settle(() -> card.findViewById(R.id.curr_day) != null);
        return card;
    }

    private DailyVocabularyActivity openWords(Intent intent) {
        // Each call builds a fresh screen, even when it is given the same intent.
        DailyVocabularyActivity words = Robolectric.buildActivity(DailyVocabularyActivity.class, intent).setup().get();
        ExpandableListView list = words.findViewById(R.id.vocabulary_list);
        // Waits until the first day's group has at least one word, which means the words have
        // loaded.
        settle(() -> list.getExpandableListAdapter().getChildrenCount(0) > 0);
        return words;
    }

    /** Waits for a word-list chooser other than previous, and returns it. */
    private static Dialog chooser(Dialog previous) {
        // The chooser counts only when it differs from previous, is non-null, is showing and holds
        // the list view.
        settle(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        // This gives a plain failure if the wait ended without a new chooser.
        assertNotSame(previous, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the collect icon of the first word of the first day, as the list's row shows it. */
    private static void collect(DailyVocabularyActivity words) {
        ExpandableListView list = words.findViewById(R.id.vocabulary_list);
        // Passing a null convertView makes the adapter build and bind a new row, so its
        // collect_tag carries the click listener the adapter sets.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.collect_tag).performClick();
    }

    private static Predicate<DailyReading> day(int dayIndex) {
        // Only cells that hold a reading can match, so rest days and filler cells never do.
        return r -> r.getReading() != null && r.getReading().getDay_index() == dayIndex;
    }

    private static View cell(ReadPlanActivity plan, Predicate<DailyReading> which) {
        RecyclerView calendar = plan.findViewById(R.id.plan_date_recycler);
        // The items are walked in adapter order and the first match wins; this relies on
        // openPlan's layout so that each matching position has a bound holder.
        for (int i = 0; i < plan.mDailyDateItems.size(); i++) {
            Object item = plan.mDailyDateItems.get(i);
            if (item instanceof DailyReading && which.test((DailyReading) item)) {
                return calendar.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_date);
            }
        }
        // No matching item in mDailyDateItems fails the test here.
        throw new AssertionError("no such day in the calendar");
    }

    private static String dayText(ReadPlanActivity plan, Predicate<DailyReading> which) {
        // date_num is the text the cell shows: the day of the month, or "今" for today.
        return ((TextView) cell(plan, which).findViewById(R.id.date_num)).getText().toString();
    }
}
