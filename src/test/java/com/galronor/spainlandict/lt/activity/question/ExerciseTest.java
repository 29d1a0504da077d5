/*
 * Drives the exercise hub, its drills and the check-in courses through real screens under
 * Robolectric. Requests go to a local StubServer, whose PayApi exposes the orders it recorded.
 * Each test signs in, opens the hub through openHub and follows one path: listing courses and
 * drills, enrolling by coins or by membership, paying at the checkout, or opening a day of a plan
 * and submitting its questions. Started screens are only recorded, so each step takes the recorded
 * intent and builds the next activity from it, and results go back through receiveResult. Lists
 * are laid out by hand before rows are read, and every wait for the server is a condition given to
 * settle.
 */
package com.galronor.spainlandict.lt.activity.question;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.controller.exam.activity.ExamDailyResultActivity;
import com.galronor.spainlandict.controller.exam.activity.ExerciseDailyListActivity;
import com.galronor.spainlandict.controller.exam.activity.ExerciseSubjectDetailActivity;
import com.galronor.spainlandict.controller.exam.activity.ExerciseTabListActivity;
import com.galronor.spainlandict.controller.exam.fragment.ExamExerciseFragment;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.lt.fragment.question.ExamCheckFragment;
import com.galronor.spainlandict.lt.fragment.question.NewCheckFragment;
import com.galronor.spainlandict.lt.fragment.question.OldCheckFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.PayApi;
import server.StubServer;

/** The exercise hub, its drills, and the check-in courses: enrolment, purchase and the daily plan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExerciseTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Stored before any test builds MainActivity, so the value is in place when the main
        // screen starts.
        LocalData.setPolicyPopFlag(RuntimeEnvironment.getApplication(), "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHubShowsTheServersCoursesActivitiesAndDrills() {
        TestSession.signIn("demo-code");
        ExerciseActivity hub = openHub();
        // list() also lays the page's RecyclerView out, so getChildAt(0) below is a real row.
        RecyclerView courses = list(page(hub, OldCheckFragment.class));
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("DELE A2 四天打卡", text(courses.getChildAt(0), R.id.tv_name));
        assertEquals(2, list(page(hub, NewCheckFragment.class)).getAdapter().getItemCount());
        assertEquals(2, list(page(hub, ExamCheckFragment.class)).getAdapter().getItemCount());
        // The banner: one page per check-in course, with the first and last repeated for the loop.
        ViewPager banner = findPager(hub.findViewById(R.id.banner_view));
        // The banner fills only after the courses arrive, so its count is awaited rather than read
        // at once.
        settle(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        assertEquals(4, banner.getAdapter().getCount());
    }

    @Test
    public void aDrillGroupListsItsPapersByExamTypeAndAPaperOpensItsQuestions() {
        TestSession.signIn("demo-code");
        ExerciseActivity hub = openHub();
        RecyclerView groups = list(page(hub, ExamCheckFragment.class));
        // Tapping a group's name expands its nested list of exam types; that inner list needs its
        // own layout before its rows exist.
        click(groups.getChildAt(0).findViewById(R.id.tv_name));
        RecyclerView types = groups.getChildAt(0).findViewById(R.id.rv_list);
        layout(types);
        // The first exam type opens the tabbed list of papers for that type.
        click(types.getChildAt(0));
        ExerciseTabListActivity tabs = Robolectric.buildActivity(ExerciseTabListActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The papers sit in the ExamExerciseFragment page; its ListView fills once the server has
        // answered.
        ListView papers = page(tabs, ExamExerciseFragment.class).getView().findViewById(R.id.list);
        settle(() -> papers.getAdapter() != null && papers.getAdapter().getCount() > 0);
        assertEquals(1, papers.getAdapter().getCount());
        // Tapping the single paper starts the question screen, with the paper passed as the
        // serialized "exam" extra.
        papers.performItemClick(papers.getAdapter().getView(0, null, papers), 0, 0);
        Intent toQuestions = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ExerciseSubjectDetailActivity.class.getName(), toQuestions.getComponent().getClassName());
        assertEquals(1, ((ExamInfo) toQuestions.getSerializableExtra("exam")).getId().intValue());

        // A group without exam types lists the papers of its own id.
        click(groups.getChildAt(1).findViewById(R.id.tv_name));
        // This start is recorded on the application, not on the hub, so the intent is taken from
        // there.
        Intent toDaily = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExerciseDailyListActivity daily = Robolectric.buildActivity(ExerciseDailyListActivity.class, toDaily).setup().get();
        ListView dailyPapers = daily.findViewById(R.id.list);
        settle(() -> dailyPapers.getAdapter() != null && dailyPapers.getAdapter().getCount() == 1);
        assertEquals(1, dailyPapers.getAdapter().getCount());
    }

    @Test
    public void aCourseStaysLockedWhileUnpaidAndOnceCoinsPayForItTodaysPaperIsAnsweredPastItsFreePages() {
        TestSession.signIn("demo-code");
        // The first course is not bought, so openPayPage ends on its pay page.
        LtExercisePayActivity payPage = openPayPage(openHub());
        click(payPage.findViewById(R.id.tv_msbm));
        // The sign-up tap opens a dialog; the test waits until its buy button is inflated before
        // tapping it.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        Intent toBuy = shadowOf(payPage).getNextStartedActivity();
        BuyExerciseActivity buy = Robolectric.buildActivity(BuyExerciseActivity.class, toBuy).setup().get();

        // Coins off, Alipay alone: the billing stand-in cancels, and the app reports the failed order.
        click(buy.findViewById(R.id.rl_jtb));
        click(buy.findViewById(R.id.tv_ali_pay));
        click(buy.findViewById(R.id.tv_qrzf));
        // The assertion below compares the whole text of the orders recorded under "1", so the
        // item, both amounts and the state all have to match.
        PayApi checkout = PayApi.of(server.api());
        // The failed state reaches the server some time after the tap, so it is awaited.
        settle(() -> checkout.orders("1").toString().contains("failed"));
        assertEquals("[exercise:1 20.0+0 failed]", checkout.orders("1").toString());
        // A failed payment leaves the checkout open for another try.
        assertFalse(buy.isFinishing());

        // With coins on again, Lucía's 20 cover the price: the server grants the course, the plan opens.
        click(buy.findViewById(R.id.rl_jtb));
        click(buy.findViewById(R.id.tv_qrzf));
        settle(buy::isFinishing);
        // The checkout's result code goes back to the pay page under the intent that started it;
        // the pay page then starts the plan.
        shadowOf(payPage).receiveResult(toBuy, shadowOf(buy).getResultCode(), null);
        Intent toPlan = shadowOf(payPage).getNextStartedActivity();
        assertEquals(LtExamDailyPlanActivity.class.getName(), toPlan.getComponent().getClassName());
        LtExamDailyPlanActivity plan = Robolectric.buildActivity(LtExamDailyPlanActivity.class, toPlan).setup().get();
        RecyclerView days = plan.findViewById(R.id.rv_list);
        // The plan's four day rows arrive from the server before they can be laid out and tapped.
        settle(() -> days.getAdapter().getItemCount() == 4);
        layout(days);
        click(days.getChildAt(1));
        ExerciseSubjectDetailActivity questions = Robolectric.buildActivity(ExerciseSubjectDetailActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        TextView content = questions.findViewById(R.id.subject_content);
        awaitQuestion(questions, "Ayer ___ un libro muy interesante.");
        // Page 2 is past the paper's free pages: the course's buyer goes on to it.
        ((LinearLayout) questions.findViewById(R.id.layout_choice)).getChildAt(0).performClick();
        // Advances the main looper's clock by 600 ms, so work the answer tap posted with a delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(() -> "我们两点吃饭。".contentEquals(content.getText()));
        // subject_index shows the current page number as text.
        assertEquals("2", text(questions.getWindow().getDecorView(), R.id.subject_index));
    }

    @Test
    public void aMemberEnrolsAndThePlanOpensTodaysQuestionsAndLocksTheUnpaidSecondPart() {
        TestSession.signIn("member-code");
        // With this sign-in, the sign-up tap enrols without any checkout: the pay page finishes
        // and starts the plan.
        LtExamDailyPlanActivity plan = enrolThroughMembership(openPayPage(openHub()));
        RecyclerView days = plan.findViewById(R.id.rv_list);
        settle(() -> days.getAdapter().getItemCount() == 4);
        layout(days);
        // Row 1 is labelled as today, so row 0 below is yesterday's paper.
        assertEquals("今天", text(days.getChildAt(1), R.id.tv_rq));

        click(days.getChildAt(0));
        Intent toQuestions = shadowOf(plan).getNextStartedActivity();
        assertEquals(ExerciseSubjectDetailActivity.class.getName(), toQuestions.getComponent().getClassName());
        // Row 0 opens paper id 1; the same intent is reused at the end to check that paper in.
        assertEquals(1, ((ExamInfo) toQuestions.getSerializableExtra("exam")).getId().intValue());

        // Day 4 is the paid second part: its dialog leads to the checkout, where Alipay ends unpaid.
        click(days.getChildAt(3));
        // The dialog's tv_open button starts the second-part checkout.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open));
        Intent toSecond = shadowOf(plan).getNextStartedActivity();
        TwoBuyExerciseActivity second = Robolectric.buildActivity(TwoBuyExerciseActivity.class, toSecond).setup().get();
        click(second.findViewById(R.id.rl_jtb));
        click(second.findViewById(R.id.tv_ali_pay));
        click(second.findViewById(R.id.tv_qrzf));
        PayApi checkout = PayApi.of(server.api());
        settle(() -> checkout.orders("2").toString().contains("failed"));
        // Another order list, under "2", records this second-part order and its failed state.
        assertEquals("[second:1 10.0+0 failed]", checkout.orders("2").toString());
        assertFalse(second.isFinishing());

        // Yesterday's paper checked in today is a make-up.
        checkIn(toQuestions, "Yo ___ español.");
        // dayState builds a new plan from the plan's own intent, so the label comes fresh from the
        // server.
        assertEquals("已补卡", dayState(plan.getIntent(), 0));
    }

    @Test
    public void anActivityIsBoughtThroughTheCheckoutAndItsPlanChecksIn() {
        TestSession.signIn("demo-code");
        // NewCheckFragment holds the activities; tapping its first row's name expands that row's
        // exam types.
        RecyclerView activities = list(page(openHub(), NewCheckFragment.class));
        click(activities.getChildAt(0).findViewById(R.id.tv_name));
        RecyclerView types = activities.getChildAt(0).findViewById(R.id.rv_list);
        layout(types);
        click(types.getChildAt(1)); // DELE B1
        // The pay page is started through the application after a server reply. It is awaited with
        // peek, which leaves the intent queued for the take below.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LtExercisePayActivity payPage = Robolectric.buildActivity(LtExercisePayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The course name fills in from the server, so the page is read only once that label has
        // text.
        settle(() -> ((TextView) payPage.findViewById(R.id.tv_kc_name)).length() > 0);
        assertEquals("暑期刷题活动", text(payPage.getWindow().getDecorView(), R.id.tv_kc_name));
        // The pay page counts only the days of the picked type.
        assertEquals("课程：1天", text(payPage.getWindow().getDecorView(), R.id.tv_kc_js));
        // The outline (大纲) lists that one day.
        RecyclerView outline = payPage.findViewById(R.id.rv_outline);
        // The outline list needs its own layout before its row can be read.
        layout(outline);
        assertEquals(1, outline.getAdapter().getItemCount());
        assertEquals("Día 1.DELE B1 模拟一", text(outline.getChildAt(0), R.id.tv_name));
        click(payPage.findViewById(R.id.tv_msbm));
        Intent toBuy = shadowOf(payPage).getNextStartedActivity();
        BuyExerciseActivity buy = Robolectric.buildActivity(BuyExerciseActivity.class, toBuy).setup().get();
        // Lucía's coins cover the price: the server enrols her.
        click(buy.findViewById(R.id.tv_qrzf));
        settle(buy::isFinishing);
        // The checkout's result is handed back to the pay page, which then starts the plan for the
        // activity.
        shadowOf(payPage).receiveResult(toBuy, shadowOf(buy).getResultCode(), null);
        Intent toPlan = shadowOf(payPage).getNextStartedActivity();
        LtExamDailyPlanActivity plan = Robolectric.buildActivity(LtExamDailyPlanActivity.class, toPlan).setup().get();
        RecyclerView days = plan.findViewById(R.id.rv_list);
        // Waits for any day rows; the count is asserted next.
        settle(() -> days.getAdapter().getItemCount() > 0);
        // The activity's plan holds only the paper of the picked type.
        assertEquals(1, days.getAdapter().getItemCount());
        layout(days);
        click(days.getChildAt(0));
        Intent toQuestions = shadowOf(plan).getNextStartedActivity();
        assertEquals("DELE B1 模拟一", ((ExamInfo) toQuestions.getSerializableExtra("exam")).getName());
        // The intent was just taken from the plan, so checkIn builds the question screen straight
        // from it.
        checkIn(toQuestions, "Ayer ___ un libro muy interesante.");
        // Reading the state from a plan built anew from toPlan shows what the server now holds for
        // day 0.
        assertEquals("已打卡", dayState(toPlan, 0));
    }

    @Test
    public void aDayThatIsNotOpenYetSaysSo() {
        TestSession.signIn("demo-code");
        // openFreePlan returns with the three days laid out, so rows can be read at once.
        LtExamDailyPlanActivity plan = openFreePlan();
        RecyclerView days = plan.findViewById(R.id.rv_list);
        assertEquals("未开课", text(days.getChildAt(1), R.id.tv_zt));
        click(days.getChildAt(1));
        assertEquals("别急，还未开课哦~", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so getNextStartedActivity returns null.
        assertEquals(null, shadowOf(plan).getNextStartedActivity());
    }

    @Test
    public void aFinishedCheckInShowsTheDaysReportAsTheServerScoredItAndIsMarkedInThePlan() {
        TestSession.signIn("demo-code");
        LtExamDailyPlanActivity plan = openFreePlan();
        RecyclerView days = plan.findViewById(R.id.rv_list);
        // Row 0 is a day already open, so the tap starts its questions.
        click(days.getChildAt(0));
        ExerciseSubjectDetailActivity questions = Robolectric.buildActivity(ExerciseSubjectDetailActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        awaitQuestion(questions, "Ayer ___ un libro muy interesante.");
        // The right option of the first of the day's two questions; the second stays unanswered.
        ((LinearLayout) questions.findViewById(R.id.layout_choice)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        pause(510); // the page's listener drops a tap within 500 ms of the last one
        // Submits the day's answers; the report screen is started only after the server replies.
        questions.findViewById(R.id.exam_check).performClick();
        settle(() -> shadowOf(questions).peekNextStartedActivity() != null);
        Intent toReport = shadowOf(questions).getNextStartedActivity();
        ExamDailyResultActivity report = Robolectric.buildActivity(ExamDailyResultActivity.class, toReport).setup().get();
        TextView info = report.findViewById(R.id.report_info);
        settle(() -> info.length() > 0);
        // One of two questions right reads 1/2; the percentage comes from the server.
        assertEquals("答对1/2道题，您已经超过了50%的同学", info.getText().toString());

        // The first tap on share asks for storage; once the user grants it, the share opens half a second later.
        click(report.findViewById(R.id.exam_share));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 908 is the request code this report screen passes back in; each 0 is PERMISSION_GRANTED,
        // one for each requested permission.
        report.onRequestPermissionsResult(908, shadowOf(report).getLastRequestedPermission().requestedPermissions,
                new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Now granted, a tap shares straight away once the report page is in (the web view's part is played).
        WebView web = report.findViewById(R.id.webview);
        // Progress 100 is played into the web view's chrome client, so the report page counts as
        // loaded.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        click(report.findViewById(R.id.exam_share));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // "Answer again" sends the exercise back to its first page; the plan marks the day checked in.
        click(report.findViewById(R.id.answer_again));
        // answer_again sets RESULT_OK on the report, for the question screen to act on.
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // A fresh hub and plan read the day's state back from the server.
        LtExamDailyPlanActivity again = openFreePlan();
        assertEquals("已打卡", text(((RecyclerView) again.findViewById(R.id.rv_list)).getChildAt(0), R.id.tv_zt));
    }

    @Test
    public void aSecondEnrolmentInTheSameCourseIsRefused() {
        TestSession.signIn("member-code");
        enrolThroughMembership(openPayPage(openHub()));

        // Built straight from the extras that the hub's row would pass, so the second attempt does
        // not go back through the hub.
        LtExercisePayActivity again = Robolectric.buildActivity(LtExercisePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LtExercisePayActivity.class)
                        .putExtra("dakaId", "1").putExtra("examtypeid", "1").putExtra("checktypeid", "1")
                        .putExtra("type", "old").putExtra("bookName", "DELE A2 四天打卡")).setup().get();
        settle(() -> ((TextView) again.findViewById(R.id.tv_kc_name)).length() > 0);
        click(again.findViewById(R.id.tv_msbm));
        // The refusal comes as a toast after the server answers, and no screen is started.
        settle(() -> "您已报名该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已报名该课程", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    // ---- the app's own paths ----

    /** Launcher → Exam tab → the grid's "刷题平台". */
    public static ExerciseActivity openHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start stores the coin balance that the pay screens read.
        settle(() -> PrefsUtil.getJtb(main) != null);
        // The tap runs the frame before and after, so the Exam tab's grid is in place for the next
        // line.
        click(main.findViewById(R.id.bm_xiao_ying_circle));
        GridView grid = main.findViewById(R.id.category_grid);
        // Grid position 1 is the drill entry; a row view is built from the adapter for the click,
        // and the position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ExerciseActivity hub = Robolectric.buildActivity(ExerciseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pages = hub.findViewById(R.id.viewPager);
        settle(() -> pages.getAdapter() != null);
        // Each of the three pages is selected in turn and the looper run, so every page has been
        // shown once before the tests look it up with page().
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
        }
        return hub;
    }

    /** The first course's row: the server says it is not bought, so the app opens its pay page. */
    private static LtExercisePayActivity openPayPage(ExerciseActivity hub) {
        click(list(page(hub, OldCheckFragment.class)).getChildAt(0));
        // Awaited with peek, so the start stays queued for the take on the next line.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LtExercisePayActivity.class.getName(), toPay.getComponent().getClassName());
        LtExercisePayActivity payPage = Robolectric.buildActivity(LtExercisePayActivity.class, toPay).setup().get();
        // The course name arrives from the server; callers read the page only once it has text.
        settle(() -> ((TextView) payPage.findViewById(R.id.tv_kc_name)).length() > 0);
        return payPage;
    }

    /** The free course's row: the hub opens its plan straight away. */
    private static LtExamDailyPlanActivity openFreePlan() {
        ExerciseActivity hub = openHub();
        // Screens started earlier in the test (a permission request) would pass for the plan.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Row 1 is the free course, whose tap goes straight to the plan.
        click(list(page(hub, OldCheckFragment.class)).getChildAt(1));
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LtExamDailyPlanActivity plan = Robolectric.buildActivity(LtExamDailyPlanActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView days = plan.findViewById(R.id.rv_list);
        // The free course's plan has three day rows; callers read them right after, so the list is
        // laid out here.
        settle(() -> days.getAdapter().getItemCount() == 3);
        layout(days);
        return plan;
    }

    /** Opens a day's questions and, once its first question shows, finishes the check-in (交卷). */
    private static void checkIn(Intent toQuestions, String firstQuestion) {
        ExerciseSubjectDetailActivity questions = Robolectric.buildActivity(ExerciseSubjectDetailActivity.class, toQuestions).setup().get();
        awaitQuestion(questions, firstQuestion);
        pause(510); // the page drops a tap within 500 ms of the last one
        questions.findViewById(R.id.exam_check).performClick();
        // Waits only until the report screen is started, leaving its intent queued.
        settle(() -> shadowOf(questions).peekNextStartedActivity() != null);
    }

    /** Waits until the page shows this question and the server's answer record, which a tap on an option writes into. */
    private static void awaitQuestion(ExerciseSubjectDetailActivity questions, String content) {
        TextView shown = questions.findViewById(R.id.subject_content);
        settle(() -> content.contentEquals(shown.getText()) && !answerRecord(questions).isEmpty());
    }

    private static List<?> answerRecord(ExerciseSubjectDetailActivity questions) {
        try {
            // ltSubjectIndexs is private, so it is read through reflection; if the field cannot be
            // found or read, the test fails with an AssertionError.
            Field record = ExerciseSubjectDetailActivity.class.getDeclaredField("ltSubjectIndexs");
            record.setAccessible(true);
            return (List<?>) record.get(questions);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The state a plan opened anew shows on a day (未打卡, 已打卡, 已补卡). */
    private static String dayState(Intent toPlan, int day) {
        RecyclerView days = Robolectric.buildActivity(LtExamDailyPlanActivity.class, toPlan).setup().get().findViewById(R.id.rv_list);
        // Waits until the wanted day row exists, then lays the list out so that row is a child.
        settle(() -> days.getAdapter().getItemCount() > day);
        layout(days);
        return text(days.getChildAt(day), R.id.tv_zt);
    }

    /**
     * Taps sign-up and waits for the pay page to finish; assertNotNull fails the test if no plan
     * was started.
     */
    private static LtExamDailyPlanActivity enrolThroughMembership(LtExercisePayActivity payPage) {
        click(payPage.findViewById(R.id.tv_msbm));
        settle(payPage::isFinishing);
        Intent toPlan = shadowOf(payPage).getNextStartedActivity();
        assertNotNull(toPlan);
        return Robolectric.buildActivity(LtExamDailyPlanActivity.class, toPlan).setup().get();
    }

    /**
     * Returns the first fragment of the given type among those the support fragment manager holds,
     * and fails the test when none is attached.
     */
    public static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Finds the page's first RecyclerView depth-first and lays it out before handing it back.
     */
    public static RecyclerView list(Fragment page) {
        RecyclerView list = findList(page.getView(), 1);
        layout(list);
        return list;
    }

    /**
     * Depth-first search that returns the first RecyclerView met, or null when there is none.
     */
    private static RecyclerView findList(View view, int min) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), min);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        // The loop condition doubles as the ViewGroup check, so a leaf view falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The width is fixed at 1080 and the height capped at 1920; rows that fit in that height
     * become children and can be read by index.
     */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sleeps the test thread in real time instead of moving the looper's clock. An interrupt is
     * restored on the thread rather than dropped.
     */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A tap; ButterKnife takes one tap a frame, so the frame before it is run first. */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        // Unlike RemindTest's click, this one also runs the looper after the tap, so work the
        // click posted has run before the next line.
        ShadowLooper.idleMainLooper();
    }
}
