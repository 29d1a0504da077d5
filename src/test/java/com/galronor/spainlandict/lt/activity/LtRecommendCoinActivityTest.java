/*
 * Walks from the Mine tab to the invite page and checks what it shows and shares. MainActivity is
 * built with the policy flag preset and a signed-in user. The user checks in once, so the server
 * counts one study day, and the intent started by the third menu row builds
 * LtRecommendCoinActivity. The page's study days, coin reward and two invitees come from the
 * StubServer. Tapping the invite button then goes through the storage permission request and ends
 * in a chooser around an image share.
 */
package com.galronor.spainlandict.lt.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/** Inviting friends for coins, from the Mine tab's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LtRecommendCoinActivityTest {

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
    public void theInvitePageShowsTheServersShareAndInviteesAndSharesItsPicture() {
        // Stored before MainActivity is built, so the flag is already in place when the activity
        // starts.
        LocalData.setPolicyPopFlag(app, "1");
        TestSession.signIn("demo-code");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        settle(() -> main.findViewById(R.id.mine_menu_list) != null);
        // Check in once, so the server counts a day of study.
        TextView signState = main.findViewById(R.id.sign_state);
        // Waits for the not-yet-signed label before tapping, then for the signed label, so the
        // check-in is stored before the invite page asks for the day count.
        settle(() -> "签到".contentEquals(signState.getText()));
        signState.performClick();
        settle(() -> "已签到".contentEquals(signState.getText()));
        ((CustomLabelListView) main.findViewById(R.id.mine_menu_list)).getMenuView(2).performClick();
        Intent toInvite = shadowOf((Activity) main).getNextStartedActivity();
        LtRecommendCoinActivity invite = Robolectric.buildActivity(LtRecommendCoinActivity.class, toInvite).setup().get();

        RecyclerView invitees = invite.findViewById(R.id.rv_tip);
        TextView days = invite.findViewById(R.id.study_days);
        // The invitee list and the day text load from the server separately; waiting on both keeps
        // the checks below from reading a half-filled page.
        settle(() -> invitees.getAdapter().getItemCount() == 2 && days.length() > 0);
        assertEquals("我在【结藤社】学习1天", days.getText().toString());
        assertEquals("10枚", ((TextView) invite.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, invitees.getAdapter().getItemCount());

        // tv_yq asks for storage; the user grants it.
        invite.findViewById(R.id.tv_yq).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission prompts itself. The permissions are granted on
        // the app's shadow first, then the activity's callback gets exactly the permissions it
        // last requested, with 0 (PackageManager.PERMISSION_GRANTED) for each.
        invite.onRequestPermissionsResult(908, shadowOf(invite).getLastRequestedPermission().requestedPermissions,
                new int[]{0, 0});
        // The share is started as a chooser; the ACTION_SEND intent with the image type sits
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
    }
}
