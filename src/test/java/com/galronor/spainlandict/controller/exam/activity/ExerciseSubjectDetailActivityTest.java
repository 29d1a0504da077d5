/*
 * Robolectric tests for the question page ExerciseSubjectDetailActivity, run against a StubServer
 * started and stopped around each test. They answer drill papers page by page through choice,
 * fill-in and listening questions, and reach the page where an unbought paper shows its purchase
 * dialog. They buy the paper through the pay screens and read back the answer states the server
 * keeps through the picker grid. Other tests cover a member passing the free pages of a dictionary
 * exam example, a check-in day's paper and a fill-in answer left empty. Screens are opened and
 * driven with the QuestionScreen helpers, and results between screens are passed back by hand.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.exam.activity.QuestionScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.ChoosePayChannelActivity;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/** Answering questions: pages, choice, fill-in and listening questions, the picker, the purchase gate. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSubjectDetailActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Only the listening question's audio is given a 1000 ms duration, so the player can be
        // prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/listening/4.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aQuestionPackBoughtWithCoinsOpensThePagesPastTheGate() throws InterruptedException {
        TestSession.signIn("demo-code");
        // The start stores the coin balance that the pay screens read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> PrefsUtil.getJtb(main) != null);
        ExerciseSubjectDetailActivity page = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(page, "Yo ___ español.");
        // Four answers in order (two choices, a fill-in and the listening choice) lead to the
        // purchase dialog on the next page.
        choose(page, 0);
        awaitQuestion(page, "Leo un ___ cada mes.");
        choose(page, 1);
        awaitQuestion(page, "Nosotros ___ a las dos. (comer)");
        ((EditText) page.findViewById(R.id.answer_input)).setText("comemos");
        click(page, R.id.layout_answer_submit);
        awaitQuestion(page, "¿A qué hora se levanta Ana?");
        choose(page, 1);
        // The latest dialog counts as the fee dialog only once it has the pay_document view.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_document) != null);

        // The pack (type 5) through the checkout: Lucía's 20 coins cover the 9.9.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_document).performClick();
        // Each pay screen is built from the intent the previous one started: first the confirm
        // screen, then the channel chooser.
        Intent toConfirm = shadowOf(page).getNextStartedActivity();
        LtPayBookConfirmActivity confirm = Robolectric.buildActivity(LtPayBookConfirmActivity.class, toConfirm).setup().get();
        confirm.findViewById(R.id.fee_info).performClick();
        Intent toChannel = shadowOf(confirm).getNextStartedActivity();
        ChoosePayChannelActivity channel = Robolectric.buildActivity(ChoosePayChannelActivity.class, toChannel).setup().get();
        channel.findViewById(R.id.pay_confirm).performClick();
        // Results go back by hand in reverse order: the channel's result code to the confirm
        // screen, then the confirm screen's code to the question page.
        settle(channel::isFinishing);
        shadowOf(confirm).receiveResult(toChannel, shadowOf(channel).getResultCode(), null);
        shadowOf(page).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        // The page reloads where it was, now bought; answered again, it goes on to the page past the gate.
        settle(() -> bought(page));
        awaitQuestion(page, "¿A qué hora se levanta Ana?");
        Thread.sleep(510); // the page drops a tap within 500 ms of the last one
        choose(page, 1);
        // With the paper bought, the same answer now moves on to question 5.
        awaitQuestion(page, "Describe tu casa.");
        assertEquals("5", text(page, R.id.subject_index));
    }

    @Test
    public void aDrillPaperIsAnsweredPageByPageUpToThePurchaseGate() {
        TestSession.signIn("demo-code");
        ExerciseSubjectDetailActivity page = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(page, "Yo ___ español.");
        // The paper has five questions.
        assertEquals("/5", text(page, R.id.subject_total));

        choose(page, 0);
        awaitQuestion(page, "Leo un ___ cada mes.");
        choose(page, 1);
        awaitQuestion(page, "Nosotros ___ a las dos. (comer)");
        ((EditText) page.findViewById(R.id.answer_input)).setText("comemos");
        click(page, R.id.layout_answer_submit);
        awaitQuestion(page, "¿A qué hora se levanta Ana?");
        // reading_action plays the listening audio, and the null check covers the time before the
        // player exists.
        click(page, R.id.reading_action);
        settle(() -> page.mediaPlayer != null && page.mediaPlayer.isPlaying());
        assertTrue(page.mediaPlayer.isPlaying());
        choose(page, 0);

        // Page 5 is past the free pages of a paper this user has not bought.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_document) != null);
        // The fee dialog is titled with the paper's name, and the page stays at question 4.
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("DELE A2 模拟一", ((TextView) fee.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("4", text(page, R.id.subject_index));

        // Back on the paper, the picker shows what the server holds: three right, one wrong, one open.
        ExerciseSubjectDetailActivity again = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(again, "Yo ___ español.");
        click(again, R.id.layout_choose_subject);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.subject_index_grid);
        settle(() -> grid.getAdapter().getCount() == 5);
        int blue = again.getResources().getColor(R.color.font_blue), red = again.getResources().getColor(R.color.font_red);
        // Reads the text colour of each of the five picker cells: cells 1 and 2 must be blue and
        // cell 3 red.
        int[] colours = new int[5];
        for (int i = 0; i < 5; i++) {
            colours[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.subject_index)).getCurrentTextColor();
        }
        assertEquals(blue, colours[1]);
        assertEquals(blue, colours[2]);
        assertEquals(red, colours[3]);

        // Analysis mode of an answered question: the right answer and the analysis.
        ShadowDialog.getLatestDialog().dismiss();
        // The analysis switch (the header's mode buttons give way to it in refreshSubject).
        again.findViewById(R.id.tv_jx).performClick();
        assertEquals("A", text(again, R.id.correct_answer));
        assertEquals("主语是 yo，现在时用 hablo。", text(again, R.id.answer_analysis));
    }

    @Test
    public void aMemberGoesPastTheFreePagesOfADictionaryExamExample() {
        TestSession.signIn("member-code");
        // With the member session, answering question 1 moves on to question 2.
        ExerciseSubjectDetailActivity page = dictionaryExample(2, 2);
        awaitQuestion(page, "Ayer ___ un libro muy interesante.");
        choose(page, 0);
        awaitQuestion(page, "我们两点吃饭。");
        assertEquals("2", text(page, R.id.subject_index));
    }

    @Test
    public void aCheckInDayShowsItsPaperWithTheFinishButton() {
        TestSession.signIn("demo-code");
        // checkInDay opens a day's paper: it has two questions, and the finish button exam_check
        // is visible.
        ExerciseSubjectDetailActivity page = checkInDay("new", 1, 1, 2, "DELE B1 模拟一", 2);
        awaitQuestion(page, "Ayer ___ un libro muy interesante.");
        assertEquals("/2", text(page, R.id.subject_total));
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.exam_check).getVisibility());
    }

    @Test
    public void aFillInAnswerLeftEmptyIsNotSent() {
        TestSession.signIn("demo-code");
        ExerciseSubjectDetailActivity page = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(page, "Yo ___ español.");
        click(page, R.id.layout_choose_subject);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.subject_index_grid);
        settle(() -> grid.getAdapter().getCount() == 5);
        // Picking cell 2 in the grid jumps straight to question 3, the fill-in.
        grid.performItemClick(null, 2, 2);
        awaitQuestion(page, "Nosotros ___ a las dos. (comer)");

        click(page, R.id.layout_answer_submit);
        // The condition never becomes true, so this call only gives queued work time to run before
        // the index is checked; the page must still be on question 3.
        settle(() -> false);
        assertEquals("3", text(page, R.id.subject_index));
        // The server holds no answer: the picker of a new visit shows question 3 still open.
        ExerciseSubjectDetailActivity again = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(again, "Yo ___ español.");
        click(again, R.id.layout_choose_subject);
        GridView states = ShadowDialog.getLatestDialog().findViewById(R.id.subject_index_grid);
        settle(() -> states.getAdapter().getCount() == 5);
        // On a new visit the picker shows cell 2 in black, the colour of an open question.
        assertEquals(again.getResources().getColor(R.color.font_black),
                ((TextView) states.getAdapter().getView(2, null, states).findViewById(R.id.subject_index)).getCurrentTextColor());
    }

    /** The page's server answer (its private PageEntity) says the paper is bought. */
    private static boolean bought(ExerciseSubjectDetailActivity page) {
        try {
            // Reads the private pageEntity field by reflection; a null entity means the page has
            // not loaded yet and counts as not bought.
            java.lang.reflect.Field field = ExerciseSubjectDetailActivity.class.getDeclaredField("pageEntity");
            field.setAccessible(true);
            Object entity = field.get(page);
            return entity != null && ((com.galronor.spainlandict.entity.read.PageEntity) entity).isIsbuy();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion rather than returning false.
            throw new AssertionError(e);
        }
    }
}
