/*
 * Robolectric tests for the comments shown under a question's analysis, with a StubServer started
 * and stopped around each test. Both tests start from analysisOfQuestion1, which answers question
 * 1 of a drill paper, goes back to it, switches analysis on and waits for four comment rows. The
 * first test adds a comment and a reply and toggles likes, checking each change once the list has
 * refreshed. The second checks that an empty comment and an empty reply are both refused with a
 * message dialog. Rows are read through row, which binds a new view holder at a position.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.exam.activity.QuestionScreen.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Question comments: the list, a comment, a reply, likes; and empty texts. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCommentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Answers question 1 of paper 1, comes back to it and switches analysis on, where the comments are. */
    private static ExerciseSubjectDetailActivity analysisOfQuestion1() {
        TestSession.signIn("demo-code");
        ExerciseSubjectDetailActivity page = drillPaper(1, "DELE A2 模拟一", 1, "9.9");
        awaitQuestion(page, "Yo ___ español.");
        // Question 1 is answered before its analysis is opened, so the helper answers it and then
        // returns to it with layout_pre.
        choose(page, 0);
        awaitQuestion(page, "Leo un ___ cada mes.");
        click(page, R.id.layout_pre);
        awaitQuestion(page, "Yo ___ español.");
        page.findViewById(R.id.tv_jx).performClick();
        RecyclerView list = page.findViewById(R.id.comment_recycler);
        // Replies are rows of their own in this list: row 1 holds a reply to the comment in row 0.
        settle(() -> list.getAdapter().getItemCount() == 4);
        return page;
    }

    @Test
    public void aCommentAReplyAndLikesShowOnceTheServerKeepsThem() {
        ExerciseSubjectDetailActivity page = analysisOfQuestion1();
        RecyclerView list = page.findViewById(R.id.comment_recycler);
        assertEquals("yo 后面总是用 -o 结尾。", text(row(list, 0), R.id.comment_content));
        assertEquals("Pablo", text(row(list, 0), R.id.nickname));
        assertEquals("谢谢，记住了！", text(row(list, 1), R.id.comment_content));

        ((EditText) page.findViewById(R.id.input_comment)).setText("¡Muy útil!");
        // The new comment appears after the existing four rows, at row 4.
        click(page, R.id.comment_action);
        settle(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("¡Muy útil!", text(row(list, 4), R.id.comment_content));
        assertEquals("Lucía", text(row(list, 4), R.id.nickname));

        // The reply icon opens a dialog for the reply text; once the reply is sent, it shows at
        // row 3 and the list has six rows.
        row(list, 0).findViewById(R.id.reply_image).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_content)).setText("Gracias.");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        settle(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("Gracias.", text(row(list, 3), R.id.comment_content));

        // Comment 2 (row 4) has no likes; the reply in row 1 none either.
        row(list, 4).findViewById(R.id.layout_like).performClick();
        // Each tap on the like area toggles the count, from 0 to 1 and back to 0, for a comment
        // and for a reply alike.
        settle(() -> "1".equals(text(row(list, 4), R.id.like_text)));
        assertEquals("1", text(row(list, 4), R.id.like_text));
        row(list, 4).findViewById(R.id.layout_like).performClick();
        settle(() -> "0".equals(text(row(list, 4), R.id.like_text)));
        assertEquals("0", text(row(list, 4), R.id.like_text));
        row(list, 1).findViewById(R.id.layout_like).performClick();
        settle(() -> "1".equals(text(row(list, 1), R.id.like_text)));
        assertEquals("1", text(row(list, 1), R.id.like_text));
        row(list, 1).findViewById(R.id.layout_like).performClick();
        settle(() -> "0".equals(text(row(list, 1), R.id.like_text)));
        assertEquals("0", text(row(list, 1), R.id.like_text));
    }

    @Test
    public void aCommentOrAReplyWithAnEmptyTextIsRefused() {
        ExerciseSubjectDetailActivity page = analysisOfQuestion1();
        RecyclerView list = page.findViewById(R.id.comment_recycler);

        // With the input left empty, the send button shows a message dialog instead of posting.
        click(page, R.id.comment_action);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("评论内容不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        row(list, 0).findViewById(R.id.reply_image).performClick();
        // Submitting the reply dialog with no text shows the same message, and the list keeps its
        // four rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("评论内容不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Row position of the comment list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The holder is created and bound outside the RecyclerView's own layout, so any position
        // can be read whether or not it is on screen; the cast to a typed adapter is why the
        // warning is suppressed.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Fails with an exception if the row has no view with that id or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
