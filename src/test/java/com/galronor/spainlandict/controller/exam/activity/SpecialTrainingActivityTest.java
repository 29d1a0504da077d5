/*
 * Drives the special-training screen against StubServer, which each test starts fresh and stops
 * afterwards. A signed-in user reaches the screen through the launcher's exam grid, and its
 * question-type grid fills from the server for the first level. A tap on the second level swaps in
 * that level's types, and a tap on a type starts the question page.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.controller.exam.activity.QuestionScreen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Special training: the question types of each level, each opening its questions. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTrainingActivityTest {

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
    public void aLevelsQuestionTypeOpensItsQuestions() {
        TestSession.signIn("demo-code");
        // Cell 2 of the exam tab's category grid is the one that starts SpecialTrainingActivity,
        // matching the cell order ExamFragmentTest checks.
        SpecialTrainingActivity special = fromExamGrid(2, SpecialTrainingActivity.class);
        GridView types = special.findViewById(R.id.special_grid);
        // The types on the papers' free pages, which every user opens (A2's 口语题 is on a paid page only).
        settle(() -> types.getAdapter().getCount() == 3);
        assertEquals("DELE A2", text(special, R.id.title));
        assertEquals("语法题", name(types, 1));

        // The second level has its own question types.
        GridView levels = special.findViewById(R.id.category_grid);
        levels.performItemClick(null, 1, 1);
        // The level's types load from the server after the tap, so the count is awaited before the
        // title and name are read.
        settle(() -> types.getAdapter().getCount() == 1);
        assertEquals("DELE B1", text(special, R.id.title));
        assertEquals("词汇题", name(types, 0));

        types.performItemClick(null, 0, 0);
        // Started activities are only recorded, so the question page is built by hand from the
        // intent the training screen started.
        ExamNormalSubjectActivity questions = Robolectric.buildActivity(ExamNormalSubjectActivity.class,
                shadowOf(special).getNextStartedActivity()).setup().get();
        awaitQuestion(questions, "Ayer ___ un libro muy interesante.");
        assertEquals("/1", text(questions, R.id.subject_total));
    }

    /**
     * Builds a fresh row through the adapter with no view to reuse instead of reading a laid-out
     * grid child, so a name is readable even if the grid has not drawn that row.
     */
    private static String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.category_name)).getText().toString();
    }
}
