/*
 * Drives the Home tab's voice panel in MainActivity under Robolectric, against a StubServer that
 * each test starts and stops. The @Before step sets the policy flag, launches the activity, taps
 * the microphone icon and answers its permission request with a grant, so every test begins with
 * the panel open. The say helper sets UTTERANCE_PROPERTY, long-presses the record button and waits
 * until the search box and the suggestion list match. @After clears that property so a value set
 * in one test cannot carry into the next.
 */
package com.galronor.spainlandict.controller.main.fragment;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.entity.home.ContactVocabulary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import standin.StandInAudio;

/** Voice search on the Home tab: the microphone permission, the held record button, the language switch. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openTheVoicePanel() throws Exception {
        server = StubServer.start();
        // Written before buildActivity, so the value is already in LocalData when setup() runs the
        // activity's lifecycle.
        LocalData.setPolicyPopFlag(app, "1");
        // Uses the package's launch intent, so the activity gets the intent it would get from the
        // launcher; setup() takes it through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        main.findViewById(R.id.image_voice).performClick();
        // The user allows the microphone in the system's permission dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The test requires this request code, because onRequestPermissionsResult below passes the
        // code straight back to the activity.
        assertEquals(906, request.requestCode);
        // Robolectric neither shows the system dialog nor calls back. The grant is recorded on the
        // application shadow so later permission checks pass, and the result is then delivered by
        // hand.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle(() -> false);
    }

    @After
    public void stop() {
        System.clearProperty(StandInAudio.UTTERANCE_PROPERTY);
        server.stop();
    }

    @Test
    public void theWordsSaidLandInTheSearchBoxAndTheSuggestionsFollowInBothLanguages() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom).getVisibility());
        say("hablar", "hablar");

        // Counts the dialogs shown so far, so the wait below needs a new dialog that has been
        // closed again, rather than matching an earlier one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.ll_language).performClick();
        assertEquals("中", ((TextView) main.findViewById(R.id.tv_language1)).getText().toString());
        // The recognizer is rebuilt for Chinese behind a loading dialog.
        settle(() -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
        // After the switch, the Chinese utterance "吃" must fill the box and bring "comer" as the
        // first suggestion.
        say("吃", "comer");

        // Cancel must both hide the panel and empty the search box.
        main.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("", ((EditText) main.findViewById(R.id.text_search_btn)).getText().toString());
        settle(() -> false);
        // Tapping the icon again reopens the panel, and img_close is the second way to hide it.
        main.findViewById(R.id.image_voice).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom).getVisibility());
        main.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void silenceLeavesTheBoxEmptyAndAsksToTryAgain() {
        // With no utterance set, the long press records silence.
        System.clearProperty(StandInAudio.UTTERANCE_PROPERTY);
        TextView tips = main.findViewById(R.id.tv_tips);
        main.findViewById(R.id.iv_record).performLongClick();
        settle(() -> "未识别到语音，点击重试".contentEquals(tips.getText()));
        assertEquals("未识别到语音，点击重试", tips.getText().toString());
        assertEquals("", ((EditText) main.findViewById(R.id.text_search_btn)).getText().toString());
    }

    /** Holds the record button while the user says the words; the box shows them and the suggestions the word. */
    private void say(String words, String suggested) {
        // Set before the long press, because recording starts on that press.
        System.setProperty(StandInAudio.UTTERANCE_PROPERTY, words);
        EditText box = main.findViewById(R.id.text_search_btn);
        ListView suggestions = main.findViewById(R.id.more_list);
        main.findViewById(R.id.iv_record).performLongClick();
        // The count check comes first so that getItem(0) is never asked of an empty list, since &&
        // stops early. The item is cast to ContactVocabulary, so the adapter must hold those.
        settle(() -> words.contentEquals(box.getText()) && suggestions.getAdapter().getCount() > 0
                && suggested.equals(((ContactVocabulary) suggestions.getAdapter().getItem(0)).getValue()));
        // Asserted again after the wait, so a failure reports the expected and actual text.
        assertEquals(words, box.getText().toString());
        assertEquals(suggested, ((ContactVocabulary) suggestions.getAdapter().getItem(0)).getValue());
    }
}
