/*
 * Robolectric tests that open the course page with a course id and type, wait for the server's
 * answer to fill in the title and the chapter list, then click chapter rows and check which
 * screen, dialog or toast follows. Before each test a fresh server is started and the policy-popup
 * flag is set. After each test the main looper is drained and the server is stopped.
 * TestSession.signIn must run before open(), because the page loads the signed-in user's state as
 * it is built. The purchase test runs the checkout screen from the order intent the page started,
 * then hands its result code back to the same page.
 */
package com.galronor.spainlandict.lt.activity.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.activity.question.BuyExerciseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The course page: the server's course and catalogue, and the gate of its chapters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class CourseDetailsActivityTest {

    /**
     * Started anew in startServer for every test, so each test begins from the server's initial
     * data, including ownership and saved courses.
     */
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Set before any activity is built, so every screen in these tests starts with the same
        // policy-popup flag.
        LocalData.setPolicyPopFlag(app, "1");
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void thePageShowsTheCourseAndItsCatalogueAndFreeChaptersOpenInOrder() {
        TestSession.signIn("demo-code");
        // "2" is the course id and 0 the type, the same extras a course card passes; see open().
        CourseDetailsActivity page = open("2", 0);

        assertEquals("Lecturas DELE A2", ((TextView) page.findViewById(R.id.tv_book_name)).getText().toString());
        // The buy bar is visible because the signed-in user does not own this course; at the end
        // of the purchase test it turns GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy).getVisibility());
        RecyclerView catalogue = page.findViewById(R.id.rv_catalogue);
        assertEquals(3, catalogue.getAdapter().getItemCount());
        // Lucía has read the first chapter; the free third one waits for the second.
        assertEquals("已读", text(catalogue, 0, R.id.tv_yidu));
        // A tap on a chapter whose earlier chapter is unread only shows a toast, so no activity
        // may be queued after it.
        row(catalogue, 2).performClick();
        assertEquals("别急，还有课程未完成，要循序渐进的学习哦~", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the intent off the queue, so null proves the tap started
        // nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        row(catalogue, 0).performClick();
        // The reading intent carries the chapter's id as courseId ("3" for the first row) and the
        // course's own id "2" as readcourseid.
        Intent reading = shadowOf(page).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("3", reading.getStringExtra("courseId"));
        assertEquals("2", reading.getStringExtra("readcourseid"));
    }

    @Test
    public void aMemberChapterShowsTheBuyDialogToANonOwnerAndOpensForAnOwner() {
        TestSession.signIn("demo-code");
        CourseDetailsActivity page = open("2", 0);
        row(page.findViewById(R.id.rv_catalogue), 1).performClick();
        // The member chapter's tap shows a dialog instead of starting a screen; its tv_buy text
        // carries the course price.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("购买本课程￥19.9", ((TextView) dialog.findViewById(R.id.tv_buy)).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Pablo is a member: the member course is his.
        TestSession.signIn("member-code");
        // A new activity is built after the second sign-in, so the page reloads with the member's
        // ownership and hides the buy bar.
        CourseDetailsActivity memberPage = open("2", 0);
        assertEquals(View.GONE, memberPage.findViewById(R.id.ll_buy).getVisibility());
        row(memberPage.findViewById(R.id.rv_catalogue), 1).performClick();
        Intent reading = shadowOf(memberPage).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("4", reading.getStringExtra("courseId"));
    }

    @Test
    public void buyingTheCourseStaysLockedWhenAlipayIsCancelledAndOpensWhenCoinsCoverThePrice() {
        TestSession.signIn("demo-code");
        // The start reads Lucía's coins (20) into the app.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The coin balance reaches PrefsUtil only after the main screen's request returns, so this
        // waits for "20" before the checkout reads it.
        settle(() -> "20".equals(PrefsUtil.getJtb(app)));
        CourseDetailsActivity page = open("2", 0);
        row(page.findViewById(R.id.rv_catalogue), 1).performClick();
        // The dialog's buy button starts the checkout; its intent is kept as order so the result
        // can be delivered back to this page later.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(BuyExerciseActivity.class.getName(), order.getComponent().getClassName());
        // The checkout is built from the very intent the page started, with the same extras as in
        // the app.
        BuyExerciseActivity checkout = Robolectric.buildActivity(BuyExerciseActivity.class, order).setup().get();

        // Coins off (they start on), Alipay for the whole price: the billing stand-in cancels.
        tap(checkout, R.id.rl_jtb);
        // tv_qrzf confirms the payment after the coin row and the payment option have been
        // toggled.
        tap(checkout, R.id.tv_ali_pay);
        tap(checkout, R.id.tv_qrzf);
        settle(() -> ShadowToast.showedToast("支付失败"));
        // settle only waits; this assertion is what fails the test if the failure toast never
        // came.
        assertTrue(ShadowToast.showedToast("支付失败"));
        // A fresh page re-reads the course from the server, so a still-visible buy bar shows the
        // failed payment granted nothing.
        CourseDetailsActivity again = open("2", 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_buy).getVisibility());

        // 20 coins cover the price of 19.9: the checkout takes them and grants the course.
        tap(checkout, R.id.tv_ali_pay);
        // The same two buttons tapped again, in the reverse order, switch the payment back to
        // coins before confirming.
        tap(checkout, R.id.rl_jtb);
        tap(checkout, R.id.tv_qrzf);
        settle(checkout::isFinishing);
        // 10 is the result code the checkout sets after a successful purchase.
        assertEquals(10, shadowOf(checkout).getResultCode());
        // Robolectric does not pass results between separately built activities, so the page is
        // handed the result for its own order intent by hand.
        shadowOf(page).receiveResult(order, 10, null);
        settle(() -> page.findViewById(R.id.ll_buy).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_buy).getVisibility());
        row(page.findViewById(R.id.rv_catalogue), 1).performClick();
        // Once owned, the member chapter opens the reading screen with its chapter id "4" instead
        // of the dialog.
        assertEquals("4", shadowOf(page).getNextStartedActivity().getStringExtra("courseId"));
    }

    /**
     * Idling the main looper after each click lets posted work run before the next tap reads the
     * checkout's state.
     */
    private static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The course page as a course card opens it (LtReadListFragment: id and type of the course). */
    private CourseDetailsActivity open(String id, int type) {
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("id", id).putExtra("type", type);
        CourseDetailsActivity page = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        RecyclerView catalogue = page.findViewById(R.id.rv_catalogue);
        TextView name = page.findViewById(R.id.tv_book_name);
        // All three conditions are needed: the title proves the course arrived, the count proves
        // the catalogue arrived, and a view holder at position 0 proves rows are laid out, since
        // row() would otherwise get null.
        settle(() -> name.getText().length() > 0 && catalogue.getAdapter().getItemCount() > 0
                && catalogue.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Text of one view inside a laid-out row, for example tv_yidu on row 0.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
