/*
 * Walks the profile screen against StubServer, changing the nickname, sex, avatar and bound phone.
 * The values are then checked on the profile, on the Mine tab after a resume, and on the server's
 * media host. SMS codes are read from the server's console output: System.out is redirected into
 * serverLog before each test and restored after it, and bindPhone searches that log for the code
 * sent to a number. openProfile signs in, opens the profile from the Mine tab's nickname and keeps
 * the MainActivity controller in main, which the first test later pauses and resumes. awaitSaved
 * clears the latest toast and waits for a new one, which is how each change is counted as
 * answered.
 */
package com.galronor.spainlandict.controller.pcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

/** The profile screen from the Mine tab: nickname, sex, avatar upload and phone binding by SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {

    /**
     * Bytes served as the picked image's content and later compared with the file fetched from the
     * avatar URL, so the upload must keep them byte for byte.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Receives System.out while a test runs; SMS codes are searched for in it.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The original System.out, restored after each test so that later output is no longer
     * captured.
     */
    private final PrintStream out = System.out;
    /**
     * Set by openProfile and reused later to pause and resume the Mine tab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The SMS service is outside: the stand-in server writes the code to its log, read here as the user would read the SMS.
        System.setOut(new PrintStream(serverLog, true));
        LocalData.setPolicyPopFlag(app, "1");
    }

    @After
    public void stopServer() {
        System.setOut(out);
        server.stop();
    }

    @Test
    public void nicknameSexAvatarAndPhoneChangeOnTheServerAndShowOnProfileAndMineTab() throws Exception {
        UserInfoActivity userInfo = openProfile();

        userInfo.findViewById(R.id.layout_nickname).performClick();
        Intent editIntent = shadowOf(userInfo).getNextStartedActivityForResult().intent;
        CommonEditActivity edit = Robolectric.buildActivity(CommonEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.input_text)).setText("Lucía M.");
        edit.findViewById(R.id.title_shortcut).performClick();
        // The edit screen's result reaches the profile only through this call; without it the new
        // nickname would never be sent.
        shadowOf(userInfo).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        awaitSaved();

        userInfo.findViewById(R.id.layout_sex).performClick();
        ListView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Item 0 of the sex dialog, which the end of the test expects to show as 男.
        shadowOf(sexes).performItemClick(0);
        awaitSaved();

        // The gallery's part: PictureSelector hands back the picked image as a content Uri.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver answers the picked Uri with these bytes, so reading the image needs
        // no real gallery.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PICTURE));
        userInfo.findViewById(R.id.fl_select_pic).performClick();
        Intent gallery = shadowOf(userInfo).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picked.toString());
        // putIntentResult wraps the chosen media in an Intent shaped like PictureSelector's own
        // result; the media's path is the content Uri string.
        shadowOf(userInfo).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        awaitSaved();
        String avatar = SharedPreferenceUtil.getValue(app, "avatar");
        // The saved avatar URL must point at the media host's upload path; the value itself is
        // shown in the failure message.
        assertTrue(avatar, avatar.startsWith("http://media.example/upload/"));

        // A null code makes bindPhone type the code read from the server log.
        bindPhone(userInfo, "13800138000", null);
        TextView phone = userInfo.findViewById(R.id.phone_band_state);
        settle(() -> "13800138000".contentEquals(phone.getText()));
        assertEquals("13800138000", phone.getText().toString());
        assertEquals("Lucía M.", ((TextView) userInfo.findViewById(R.id.nickname)).getText().toString());
        assertEquals("男", ((TextView) userInfo.findViewById(R.id.sex_text)).getText().toString());

        // Back on the Mine tab: the server's nickname and avatar, and the avatar's file on the media host.
        SharedPreferenceUtil.saveValue(app, "avatar", "");
        // The test relies on this pause and resume to make the Mine tab load the user's data
        // again.
        main.pause().resume();
        TextView nickname = main.get().findViewById(R.id.wx_nickname);
        settle(() -> "Lucía M.".contentEquals(nickname.getText()));
        assertEquals("Lucía M.", nickname.getText().toString());
        assertEquals(avatar, SharedPreferenceUtil.getValue(app, "avatar"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(PICTURE, in.readAllBytes());
        }
    }

    @Test
    public void aWrongOrEmptySmsCodeBindsNoPhone() {
        UserInfoActivity userInfo = openProfile();
        // A code with a letter in it can never match a code made only of digits, so the server
        // refuses it.
        bindPhone(userInfo, "13800138000", "000000x");
        settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // An empty code gets its toast at once, which is why it is asserted here without a wait.
        bindPhone(userInfo, "13800138000", "");
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());

        // A new profile screen loads the phone state from the server, showing that no number was
        // bound.
        TextView phone = Robolectric.buildActivity(UserInfoActivity.class).setup().get().findViewById(R.id.phone_band_state);
        settle(() -> "去绑定".contentEquals(phone.getText()));
        assertEquals("去绑定", phone.getText().toString());
    }

    /** Signs Lucía in and opens her profile from the Mine tab's nickname, once the server's answers are in. */
    private UserInfoActivity openProfile() {
        TestSession.signIn("demo-code");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.bm_mine).performClick();
        ShadowLooper.idleMainLooper();
        TextView id = main.get().findViewById(R.id.tv_jtid);
        // The user ID text ends in 1 once the server's user data has arrived; only then is the
        // nickname tapped.
        settle(() -> id.getText().toString().endsWith("1"));
        main.get().findViewById(R.id.wx_nickname).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        UserInfoActivity userInfo = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView phone = userInfo.findViewById(R.id.phone_band_state);
        // Waits for the phone state to be filled before any test step uses the screen.
        settle(() -> phone.getText().length() > 0);
        return userInfo;
    }

    /** Asks for the SMS code and enters it, or the given code instead when there is one. */
    private void bindPhone(UserInfoActivity userInfo, String phone, String code) {
        userInfo.findViewById(R.id.layout_band).performClick();
        Dialog band = ShadowDialog.getLatestDialog();
        ((EditText) band.findViewById(R.id.phone_input)).setText(phone);
        band.findViewById(R.id.message_obtain).performClick();
        // The number goes into the regex as it is, since digits need no escaping; group 1 captures
        // the code.
        Pattern sent = Pattern.compile("SMS to " + phone + ": code (\\d+)");
        // Polls the captured log until the server has printed a code for this number.
        settle(() -> sent.matcher(serverLog.toString()).find());
        Matcher m = sent.matcher(serverLog.toString());
        assertTrue(m.find());
        ((EditText) band.findViewById(R.id.message_code)).setText(code == null ? m.group(1) : code);
        band.findViewById(R.id.phone_band).performClick();
        // Only a non-empty code goes to the server; an empty one is refused by the screen, so
        // there is no new toast to wait for.
        if (code == null || !code.isEmpty()) awaitSaved();
    }

    private static void awaitSaved() {
        // Clearing the latest toast first means only a toast shown after this call can end the
        // wait.
        ShadowToast.reset();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
