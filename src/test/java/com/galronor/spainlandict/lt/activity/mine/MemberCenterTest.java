/*
 * Follows a member from the Mine tab into the member centre, renews the monthly plan fully with
 * coins, then checks the later expiry and the lower coin balance. MainActivity is kept as a
 * controller so that mineCoins can pause and resume it between steps. Each screen after it is
 * built from the intent the previous one recorded. After paying, a fresh MemberCenterActivity is
 * built from the saved toCentre intent, so the expiry is read anew from the server.
 */
package com.galronor.spainlandict.lt.activity.mine;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The member centre (MemberCenterActivity) and renewing from it (ContiuneVipActivity), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCenterTest {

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
    public void aMemberRenewsWithCoinsAndTheCentreShowsTheLaterExpiry() {
        TestSession.signIn("member-code");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // 300 is the member account's starting balance on the server.
        assertEquals("300", mineCoins(main, "300"));
        main.get().findViewById(R.id.layout_vip).performClick();
        Intent toCentre = shadowOf(main.get()).getNextStartedActivity();
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class, toCentre).setup().get();
        TextView expiry = centre.findViewById(R.id.tv_time);
        settle(() -> expiry.getText().toString().endsWith("到期"));
        assertEquals("2099-12-31到期", expiry.getText().toString());
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.rv_catalogue)).getAdapter().getItemCount());

        centre.findViewById(R.id.tv_open).performClick();
        ContiuneVipActivity renew = Robolectric.buildActivity(ContiuneVipActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView plans = renew.findViewById(R.id.rv_hy);
        // Both plans must be loaded before the total is read, since the total follows the chosen
        // plan.
        settle(() -> plans.getAdapter().getItemCount() == 2);
        // The monthly plan (30), all of it with coins.
        assertEquals("0.0", ((TextView) renew.findViewById(R.id.tv_zfje)).getText().toString());
        // Runs queued main-thread work before the pay tap, so the tap is not swallowed by the
        // previous click's pending reset.
        ShadowLooper.idleMainLooper();
        renew.findViewById(R.id.tv_qrzf).performClick();
        settle(renew::isFinishing);
        // The renew screen finishes with result code 10 once the server accepted the coin payment.
        assertEquals(10, shadowOf(renew).getResultCode());

        MemberCenterActivity again = Robolectric.buildActivity(MemberCenterActivity.class, toCentre).setup().get();
        TextView later = again.findViewById(R.id.tv_time);
        settle(() -> later.getText().toString().endsWith("到期"));
        // The expiry moves on by one month, the length of the monthly plan.
        assertEquals("2100-01-31到期", later.getText().toString());
        // 300 less the plan's 30 coins leaves 270.
        assertEquals("270", mineCoins(main, "270"));
    }

    /** The coin balance the Mine tab shows from the server, once it is the expected one. */
    private static String mineCoins(ActivityController<MainActivity> main, String expected) {
        main.get().findViewById(R.id.bm_mine).performClick();
        main.pause().resume();
        TextView coins = main.get().findViewById(R.id.cash_amount);
        settle(() -> expected.contentEquals(coins.getText()));
        return coins.getText().toString();
    }
}
