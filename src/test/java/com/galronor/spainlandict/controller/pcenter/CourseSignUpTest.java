/*
 * Covers signing up for a course from MeasureRecordActivity's sheet, through PayConfirmActivity
 * and ChoosePayChannelActivity, and switching courses in ReadPlanActivity, against a fresh
 * StubServer for each test. Robolectric starts no activity on its own. The helpers therefore take
 * each started Intent from a shadow, build the next activity from it, and pass results back with
 * receiveResult in the order the system would. openMeasure signs in and starts MainActivity first,
 * then openSheet, pick, checkout and signUp chain together. orders reads a user's order list
 * through PayApi. Sheets and popup lists are laid out by hand so their RecyclerView rows exist
 * before they are tapped.
 */
package com.galronor.spainlandict.controller.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.ChoosePayChannelActivity;
import com.galronor.spainlandict.controller.common.PayConfirmActivity;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.controller.read.ReadPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.PayApi;
import server.StubServer;

/** Signing up for a scheduled course from the measure result's sheet, through the checkout, and the plan's course switch. */
@RunWith(RobolectricTestRunner.class)
public class CourseSignUpTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFreeCourseSignsUpAndAPaidOneEndsUnpaidAtTheBillingStandIn() {
        MeasureRecordActivity measure = openMeasure("demo-code");
        Dialog sheet = openSheet(measure);
        // Before any pick, the sheet shows the spring course.
        assertEquals("西语精读营 · 春季", ((TextView) sheet.findViewById(R.id.book_title)).getText().toString());
        // Signing up for that course ends with the measure result starting ReadPlanActivity with
        // courseid 21.
        Intent plan = signUp(measure, sheet);
        assertEquals(ReadPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(21, plan.getIntExtra("courseid", 0));
        // signed up: the sheet shows no pay area for it now
        assertEquals(View.GONE, openSheet(measure).findViewById(R.id.layout_pay).getVisibility());

        // the paid course: 49 less Lucía's 20 coins leaves 29 to pay, which Alipay's stand-in cancels
        Dialog again = openSheet(measure);
        pick(again, "西语精读营 · 夏季");
        assertEquals("29.0", ((TextView) again.findViewById(R.id.last_amount)).getText().toString());
        Activity choose = checkout(measure, again);
        // Waits until user "1"'s order list reports the failed payment, which means the checkout
        // has ended.
        settle(() -> orders("1").toString().contains("failed"));
        // There is exactly one order: course 22, 29.0 paid plus 20 coins, which makes up the price
        // of 49, and it is marked failed.
        assertEquals(List.of("course:22 29.0+20 failed"), orders("1"));
        // 10 is the result code that signUp treats as a completed sign-up, so any other code means
        // the course was not taken.
        assertTrue(shadowOf(choose).getResultCode() != 10);
        Dialog last = openSheet(measure);
        pick(last, "西语精读营 · 夏季");
        // The summer course is still unpaid, so its pay area shows again.
        assertEquals(View.VISIBLE, last.findViewById(R.id.layout_pay).getVisibility());
    }

    @Test
    public void thePlanSwitchesBetweenTheUsersScheduledCourses() {
        MeasureRecordActivity measure = openMeasure("member-code");
        // The first sheet is signed for the course it preselects (21), and the summer course (22)
        // follows. This user's checkout of the summer course must end with code 10.
        signUp(measure, openSheet(measure));
        Dialog sheet = openSheet(measure);
        pick(sheet, "西语精读营 · 夏季");
        Intent toPlan = signUp(measure, sheet);
        assertEquals(22, toPlan.getIntExtra("courseid", 0));

        // Opens the plan for course 21 directly, with "state" set to false.
        Intent first = new Intent(app, ReadPlanActivity.class).putExtra("courseid", 21).putExtra("state", false);
        ReadPlanActivity plan = Robolectric.buildActivity(ReadPlanActivity.class, first).setup().get();
        TextView name = plan.findViewById(R.id.course_name);
        settle(() -> name.getText().length() > 0);
        name.performClick();
        // The popup's list must hold this user's two courses, and the test waits until both are
        // present.
        settle(() -> latestPopupList() != null && latestPopupList().getAdapter().getItemCount() == 2);
        RecyclerView list = latestPopupList();
        // Without this layout pass, findViewHolderForAdapterPosition would give no holder to
        // click.
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing position 1 starts a new plan for course 22 and finishes the current one.
        Intent switched = shadowOf(plan).getNextStartedActivity();
        assertEquals(22, switched.getIntExtra("courseid", 0));
        assertTrue(plan.isFinishing());

        ReadPlanActivity other = Robolectric.buildActivity(ReadPlanActivity.class, switched).setup().get();
        TextView otherName = other.findViewById(R.id.course_name);
        settle(() -> otherName.getText().length() > 0);
        assertEquals("西语精读营 · 夏季", otherName.getText().toString());
    }

    /** Signed in, the app started (which keeps the coin balance), the measure result as the Mine tab's menu opens it. */
    private MeasureRecordActivity openMeasure(String code) {
        TestSession.signIn(code);
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Waits until PrefsUtil.getJtb holds a value, so the measure result is only built after it
        // is stored.
        settle(() -> !PrefsUtil.getJtb(app).isEmpty());
        return Robolectric.buildActivity(MeasureRecordActivity.class).setup().get();
    }

    private static Dialog openSheet(MeasureRecordActivity measure) {
        // Keeps the previous dialog, so the wait needs a newly shown one with pay_action in it.
        // Otherwise a reopened sheet would match the old dialog at once.
        Dialog before = ShadowDialog.getLatestDialog();
        measure.findViewById(R.id.read_join).performClick();
        settle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.pay_action) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Lays out the course list so pick can find a holder for each row.
        layOut(sheet.findViewById(R.id.course_recycler));
        return sheet;
    }

    /** Taps the course of that name in the sheet's list. */
    private static void pick(Dialog sheet, String name) {
        RecyclerView list = sheet.findViewById(R.id.course_recycler);
        // Checks each adapter position in turn and clicks the first row whose course_name matches.
        // Rows without that view are skipped, and if no row matches the helper fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.course_name);
            if (row != null && name.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no course " + name + " in the sheet");
    }

    /** Pays the sheet's course through the checkout (Alipay) → the channel screen. */
    private static Activity checkout(MeasureRecordActivity measure, Dialog sheet) {
        sheet.findViewById(R.id.pay_action).performClick();
        // Pay_action starts PayConfirmActivity from the measure result, and that intent is taken
        // here to build it.
        Intent toConfirm = shadowOf(measure).getNextStartedActivity();
        PayConfirmActivity confirm = Robolectric.buildActivity(PayConfirmActivity.class, toConfirm).setup().get();
        confirm.findViewById(R.id.fee_info).performClick();
        Intent toChoose = shadowOf(confirm).getNextStartedActivity();
        ChoosePayChannelActivity choose = Robolectric.buildActivity(ChoosePayChannelActivity.class, toChoose).setup().get();
        choose.findViewById(R.id.layout_alipay).performClick();
        // The channel screen must have Alipay chosen before confirming. The wait ends once that
        // screen finishes, which is when its result code is final.
        choose.findViewById(R.id.pay_confirm).performClick();
        settle(choose::isFinishing);
        // the results go back up as the system hands them: channel → confirm → measure result
        shadowOf(confirm).receiveResult(toChoose, shadowOf(choose).getResultCode(), null);
        // The measure result receives a result only if the confirm screen finished on the
        // chooser's result, as the system would do.
        if (confirm.isFinishing()) shadowOf(measure).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        return choose;
    }

    /** A sign-up that the server completes → the plan the measure result then opens. */
    private static Intent signUp(MeasureRecordActivity measure, Dialog sheet) {
        Activity choose = checkout(measure, sheet);
        // A code other than 10 means the server did not complete the sign-up.
        assertEquals(10, shadowOf(choose).getResultCode());
        // The activity that the measure result starts after receiving the result is the plan.
        return shadowOf(measure).getNextStartedActivity();
    }

    private RecyclerView latestPopupList() {
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // Gives null before any popup has been shown, which the wait in the plan test relies on.
        return pop == null ? null : pop.getContentView().findViewById(R.id.rv_category);
    }

    private static void layOut(View view) {
        // Both sizes are EXACTLY, 1080 by 4000 pixels, so every row of these lists is measured and
        // bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private List<String> orders(String userId) {
        // Goes through the server's api, so it lists the orders the checkout actually created.
        return PayApi.of(server.api()).orders(userId);
    }
}
