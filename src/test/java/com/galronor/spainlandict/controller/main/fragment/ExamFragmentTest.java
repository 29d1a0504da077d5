/*
 * Tests the Exam tab of the main screen with a signed-in user. Every test starts through
 * examTabSignedIn, which launches MainActivity, switches to the tab, waits for the first five
 * recommended materials and the coin balance, then forgets the activities started so far. The
 * tests check the notice line, each category cell's target screen and the next page of materials,
 * plus three purchase paths for the paid material in row 1. Started activities are only recorded,
 * so each next screen is built from its intent and results are handed back by hand.
 */
package com.galronor.spainlandict.controller.main.fragment;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.ChoosePayChannelActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentArticleActivity;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamDocumentActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamMistakeActivity;
import com.galronor.spainlandict.controller.exam.activity.SpecialTrainingActivity;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.lt.activity.question.ExerciseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.PayApi;
import server.StubServer;

/** The Exam tab: the notice line, the category grid's screens, the recommended materials paged, the fee dialog's ways to pay. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {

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
    public void theExamTabShowsNoticesOpensEachCategoryAndPagesTheRecommendedMaterials() {
        ExamFragment exam = examTabSignedIn("demo-code");
        View main = exam.getView();
        TextView notice = main.findViewById(R.id.notice_text);
        settle(() -> notice.length() > 0);

        assertEquals("1. DELE A2 模拟题已更新       2. 每日阅读新增一章       ", notice.getText().toString());
        assertEquals("DELE A2 词汇表", exam.bookList.get(0).getName());

        // All four cells are laid out in the grid, and its pinned copy waits hidden until the user scrolls back up.
        GridView grid = main.findViewById(R.id.category_grid);
        assertEquals(4, grid.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.category_grid2).getVisibility());
        Class<?>[] screens = {ExamDocumentActivity.class, ExerciseActivity.class, SpecialTrainingActivity.class,
                ExamMistakeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each cell must be shown and end within the grid's height, so a cell clipped off the
            // bottom fails here before its click is tried.
            assertTrue(grid.getChildAt(i).isShown() && grid.getChildAt(i).getBottom() <= grid.getHeight());
            grid.performItemClick(grid.getChildAt(i), i, i);
            // getNextStartedActivity consumes the intent, so each loop step sees only the start
            // its own click caused.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        ScrollView scroll = main.findViewById(R.id.scroll);
        // Scrolling to the height of the scroll's only child puts it at the end of its content, so
        // the pull-up below starts from the bottom of the list.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pullUp(main.findViewById(R.id.refreshLayout));
        // The first page holds five materials; after the pull-up one more arrives, giving six with
        // the new one at index 5.
        settle(() -> exam.bookList.size() == 6);
        assertEquals("SIELE 备考指南", exam.bookList.get(5).getName());
    }

    @Test
    public void aPaidMaterialBoughtWithCoinsOpensAndStaysOpenToItsBuyer() {
        ExamFragment exam = examTabSignedIn("demo-code");
        tapRow(exam, 1);
        Dialog fee = feeDialog();
        assertEquals("DELE A2 真题解析", ((TextView) fee.getWindow().findViewById(R.id.dialog_title)).getText().toString());
        fee.getWindow().findViewById(R.id.pay_document).performClick();

        // The order screen takes the price off the 20 coins; the channel screen's confirm pays it with them.
        Intent order = shadowOf(app).getNextStartedActivity();
        // The order intent is kept in a variable because the same intent is later handed back as
        // the request when the result reaches the fragment's activity.
        LtPayBookConfirmActivity confirm = Robolectric.buildActivity(LtPayBookConfirmActivity.class, order).setup().get();
        Activity choose = choosePayChannel(confirm);
        // The coin payment finishes the channel screen with code 10, and that code is then passed
        // on by hand, first to the order screen and then to the fragment's activity.
        settle(choose::isFinishing);
        assertEquals(10, shadowOf(choose).getResultCode());
        shadowOf(confirm).receiveResult(choose.getIntent(), 10, null);
        assertTrue(confirm.isFinishing());
        // Given code 10 for the order intent, the tab opens the bought material, whose intent
        // openedDocument reads.
        shadowOf(exam.getActivity()).receiveResult(order, 10, null);
        assertEquals(2, openedDocument().getId().intValue());

        // Asked again, the server knows it is bought: the row opens the material at once.
        tapRow(exam, 1);
        // peekNextStartedActivity leaves the intent in place for openedDocument to consume and
        // check.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(2, openedDocument().getId().intValue());
    }

    @Test
    public void aPaidMaterialStaysLockedWhenAlipayIsNotPaidAndOpensForAMember() {
        ExamFragment exam = examTabSignedIn("demo-code");
        tapRow(exam, 1);
        feeDialog().getWindow().findViewById(R.id.pay_document).performClick();
        LtPayBookConfirmActivity confirm = Robolectric.buildActivity(LtPayBookConfirmActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Tapping tv_dk before submitting changes the order: the expected order line carries
        // 9.9+0, where the membership test's carries 178.0+20.
        confirm.findViewById(R.id.tv_dk).performClick();
        Activity choose = choosePayChannel(confirm);
        // The channel screen stays open after the unpaid Alipay order, so the wait is on the
        // server's order record rather than on the screen finishing.
        settle(() -> PayApi.of(server.api()).orders("1").toString().contains("failed"));
        assertEquals(List.of("doc:2 9.9+0 failed"), PayApi.of(server.api()).orders("1"));
        assertFalse(choose.isFinishing());

        tapRow(exam, 1);
        feeDialog();
        // No screen has started: with the order unpaid, the row still brings up the fee dialog.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second sign-in on the same server, with the member code; for the member the row opens
        // the material with no dialog.
        ExamFragment member = examTabSignedIn("member-code");
        tapRow(member, 1);
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(2, openedDocument().getId().intValue());
    }

    @Test
    public void theFeeDialogsMembershipListsBothPlansAndGoesOnToTheCheckout() {
        ExamFragment exam = examTabSignedIn("demo-code");
        tapRow(exam, 1);
        feeDialog().getWindow().findViewById(R.id.pay_member).performClick();
        MemberFeeActivity fee = Robolectric.buildActivity(MemberFeeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView plans = fee.findViewById(R.id.fee_type_list);
        // The plans arrive from the server after the screen opens, hence the wait for an adapter
        // with two rows.
        settle(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2);
        // Both rows as the list draws them, scrolled or not: the year plan shows what it takes off.
        plans.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        // The list is measured at exactly 320 wide and at most 470 high and then laid out by hand,
        // so both plan rows exist as child views for getChildAt.
        plans.layout(0, 0, 320, plans.getMeasuredHeight());
        assertEquals("月度会员", text(plans.getChildAt(0), R.id.vip_name));
        assertEquals(View.GONE, plans.getChildAt(0).findViewById(R.id.vip_discount).getVisibility());
        assertEquals("年度会员", text(plans.getChildAt(1), R.id.vip_name));
        assertEquals("立减￥162", text(plans.getChildAt(1), R.id.vip_discount));

        // The year plan less Lucía's 20 coins goes to Alipay (the default), which ends unpaid: nothing is granted.
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        // 178.0 is the year plan after the 20 coins are taken off, so the plan itself costs 198.
        assertEquals("提交订单￥178.0", text(fee.getWindow().getDecorView(), R.id.fee_info));
        fee.findViewById(R.id.fee_info).performClick();
        Activity choose = Robolectric.buildActivity(ChoosePayChannelActivity.class,
                shadowOf(fee).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.pay_confirm).performClick();
        settle(() -> PayApi.of(server.api()).orders("1").toString().contains("failed"));
        assertEquals(List.of("vip:2 178.0+20 failed"), PayApi.of(server.api()).orders("1"));
        // The channel screen stays open after the order ends unpaid.
        assertFalse(choose.isFinishing());
    }

    /** The Exam tab from the launcher, signed in with the code, once its list and the coin balance are in. */
    private ExamFragment examTabSignedIn(String code) {
        TestSession.signIn(code);
        LocalData.setPolicyPopFlag(app, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        main.findViewById(R.id.bm_xiao_ying_circle).performClick();
        ShadowLooper.idleMainLooper();
        ExamFragment exam = examTab(main);
        // Five materials fill the first page, and a non-null coin balance in the prefs shows that
        // answer has also come in; only then is the tab ready.
        settle(() -> exam.bookList.size() == 5 && PrefsUtil.getJtb(app) != null);
        // Forgets the activities started while launching, so later getNextStartedActivity calls
        // see only what the test triggers.
        shadowOf(app).clearNextStartedActivities();
        return exam;
    }

    /** A tap on a row of the recommended list, all of whose rows are laid out. */
    private static void tapRow(ExamFragment exam, int row) {
        // measure(0, 0) asks for unspecified width and height, so the RecyclerView measures every
        // row at full size; the layout then fixes the width at 320 and lays all rows out.
        exam.recyclerView.measure(0, 0);
        exam.recyclerView.layout(0, 0, 320, exam.recyclerView.getMeasuredHeight());
        exam.recyclerView.getChildAt(row).performClick();
    }

    /** The fee dialog the server's "not bought yet" answer brings up. */
    private static Dialog feeDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        // The latest dialog is captured first and a different one awaited, so the check still
        // works when an earlier fee dialog from the same test is already recorded.
        settle(() -> ShadowDialog.getLatestDialog() != before);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("购买本套资料￥9.9", ((TextView) fee.getWindow().findViewById(R.id.pay_document)).getText().toString());
        return fee;
    }

    /** Submits the order and confirms it on the channel screen (Alipay, the default). */
    private static Activity choosePayChannel(LtPayBookConfirmActivity confirm) {
        confirm.findViewById(R.id.fee_info).performClick();
        // The channel screen is built from the intent the confirm screen started; the caller
        // decides what to wait for, since a coin payment finishes it and an unpaid Alipay order
        // leaves it open.
        Activity choose = Robolectric.buildActivity(ChoosePayChannelActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.pay_confirm).performClick();
        return choose;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ExamDocument openedDocument() {
        // Consumes the next started intent, checks that it opens ExamDocumentArticleActivity and
        // returns the ExamDocument under its "document" extra.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamDocumentArticleActivity.class.getName(), opened.getComponent().getClassName());
        return (ExamDocument) opened.getSerializableExtra("document");
    }

    private static ExamFragment examTab(MainActivity main) {
        // Searches all of the main screen's fragments regardless of visibility; if none is an
        // ExamFragment the test fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamFragment) {
                return (ExamFragment) fragment;
            }
        }
        throw new AssertionError("no exam tab");
    }

    /** A finger pulling the content up from its bottom to its top. */
    public static void pullUp(View layout) {
        // All events share one time stamp, and the moves climb from the last pixel row in steps of
        // 20 before the finger lifts at the top: for a height of 401 they run from 400 down to 20,
        // twenty moves.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, bottom = layout.getHeight() - 1;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (float y = bottom; y > 0; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
        // A height of 0 gives a start of -1 and no moves at all, so this check fails the test for
        // a layout that was never measured.
        assertTrue(layout.getHeight() > 0);
    }
}
