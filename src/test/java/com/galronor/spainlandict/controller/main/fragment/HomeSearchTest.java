package com.galronor.spainlandict.controller.main.fragment;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.history.SearchHistoryUtils;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.entity.home.AssociateVocabulary;
import com.galronor.spainlandict.entity.home.ContactVocabulary;
import com.galronor.spainlandict.lt.activity.CtoSActivity;
import com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The Home tab's dictionary search: suggestions, the IME action, a tapped suggestion and the history. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void stop() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void suggestionsFollowTheTypingAndOpenTheSpanishOrChinesePage() {
        EditText box = main.findViewById(R.id.text_search_btn);
        ListView suggestions = main.findViewById(R.id.more_list);
        box.setText("hab");
        settle(() -> suggestions.getAdapter().getCount() > 0);
        ContactVocabulary first = (ContactVocabulary) suggestions.getAdapter().getItem(0);
        assertEquals("hablar", first.getValue());
        assertEquals("说，讲", first.getLabel());

        suggestions.performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DictDefinitionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("hablar", opened.getStringExtra("word"));

        box.setText("说");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CtoSActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("说", opened.getStringExtra("word"));
    }

    @Test
    public void theHistoryListsTheNewestFirstARepeatedWordOnceAndIsCleared() throws Exception {
        EditText box = main.findViewById(R.id.text_search_btn);
        ListView suggestions = main.findViewById(R.id.more_list);
        for (String word : new String[]{"comer", "casa", "comer"}) {
            box.setText(word);
            settle(() -> suggestions.getAdapter().getCount() > 0
                    && word.equals(((ContactVocabulary) suggestions.getAdapter().getItem(0)).getValue()));
            box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            Thread.sleep(5);
        }
        controller.pause().resume();
        ListView history = main.findViewById(R.id.his_list);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("comer", ((AssociateVocabulary) history.getAdapter().getItem(0)).getSpainWord());
        assertEquals("吃", ((AssociateVocabulary) history.getAdapter().getItem(0)).getChinaHint());
        assertEquals("casa", ((AssociateVocabulary) history.getAdapter().getItem(1)).getSpainWord());

        main.findViewById(R.id.his_clear).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.layout_history).getVisibility());
        assertNull(SearchHistoryUtils.getDefaultValues(app));
    }
}
