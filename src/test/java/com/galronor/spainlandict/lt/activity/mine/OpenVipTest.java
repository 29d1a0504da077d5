/*
 * Tests paying for VIP on OpenVipActivity against the StubServer's pay API: the price after coins,
 * the coin toggle, an Alipay attempt and paying with coins alone. Each test signs in and reaches
 * the screen from the Mine tab, then waits for the two plans through withPlans before any tap.
 * Orders are read back per user id through PayApi, "1" for demo-code and "2" for member-code. Each
 * order is one string such as "vip:1 10.0+20 failed", where 10.0 and 20 split the 30 price between
 * cash and coins. Taps go through click so the main looper runs after each one.
 */
package com.galronor.spainlandict.lt.activity.mine;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.PayApi;
import server.StubServer;

/** Opening VIP (OpenVipActivity): plans, the coin toggle, Alipay and coins, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenVipTest {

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
    public void theMineTabOpensVipAndAlipaysCancelIsReportedWithTheOrder() {
        OpenVipActivity vip = fromMineTab("demo-code", "20");
        TextView total = vip.findViewById(R.id.tv_zfje);
        // The monthly plan (30) less Lucía's 20 coins.
        assertEquals("10.0", total.getText().toString());

        click(vip, R.id.tv_ali_pay);
        click(vip, R.id.tv_qrzf);
        // Alipay's cancel is reported to the server; waiting on the failed mark makes sure that
        // report arrived before the check.
        settle(() -> orders("1").toString().contains("failed"));

        // 10.0 in cash plus the 20 coins covers the 30 plan, in a single order.
        assertEquals(List.of("vip:1 10.0+20 failed"), orders("1"));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void theCoinToggleSetsTheTotalShownAndTheAmountOrdered() {
        OpenVipActivity vip = fromMineTab("demo-code", "20");
        TextView total = vip.findViewById(R.id.tv_zfje);

        // Turning coins off shows the full 30, written without a decimal part.
        click(vip, R.id.rl_jtb);
        assertEquals("30", total.getText().toString());
        click(vip, R.id.tv_ali_pay);
        click(vip, R.id.tv_qrzf);
        settle(() -> orders("1").toString().contains("failed"));
        // With coins off the order carries 30.0 cash and 0 coins.
        assertEquals(List.of("vip:1 30.0+0 failed"), orders("1"));

        click(vip, R.id.rl_jtb);
        // Turning coins back on restores 30 less 20, that is 10.0.
        assertEquals("10.0", total.getText().toString());
    }

    @Test
    public void coinsAloneThatFallShortAreRefusedByTheScreenOrByTheServer() {
        // Lucía's 20 coins against 30: the screen refuses and orders nothing.
        OpenVipActivity vip = fromMineTab("demo-code", "20");
        // 20 coins cannot cover 30 and no other payment is chosen, so the screen refuses before
        // any request.
        click(vip, R.id.tv_qrzf);
        assertEquals("当前仅结藤币不够支付，请选择其他支付方式！", ShadowToast.getTextOfLatestToast());
        assertTrue(orders("1").isEmpty());

        // Pablo pays the yearly plan (198) with coins; the screen that still holds his old balance
        // (300) tries it again and the server refuses.
        signInAndOpenMine("member-code", "300");
        // Built straight from the class with no intent; the plans still load.
        OpenVipActivity first = withPlans(Robolectric.buildActivity(OpenVipActivity.class).setup().get());
        payYearlyWithCoins(first);
        // 198 against 300 coins succeeds, and the screen finishes with result code 10.
        assertEquals(10, shadowOf(first).getResultCode());
        OpenVipActivity second = withPlans(Robolectric.buildActivity(OpenVipActivity.class).setup().get());
        payYearlyWithCoins(second);
        // This refusal comes from the server's balance check, since 198 was already taken from
        // 300.
        assertEquals("结藤币不足", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        // The orders for user "2" stay empty, including the coin payment that succeeded.
        assertTrue(orders("2").isEmpty());
    }

    private void payYearlyWithCoins(OpenVipActivity vip) {
        RecyclerView plans = vip.findViewById(R.id.rv_hy);
        // Measuring and laying out the list creates its row views; without this,
        // findViewHolderForAdapterPosition has no holder for row 1, the yearly plan.
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 198 against 300 coins leaves nothing to pay in cash.
        assertEquals("0.0", ((TextView) vip.findViewById(R.id.tv_zfje)).getText().toString());
        // Clears earlier toasts, so the wait below ends only on a toast from this tap or on the
        // screen finishing.
        ShadowToast.reset();
        click(vip, R.id.tv_qrzf);
        settle(() -> vip.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Signs in, opens the Mine tab from the launcher and taps the member row, which opens VIP for a non-member. */
    private OpenVipActivity fromMineTab(String code, String coins) {
        MainActivity main = signInAndOpenMine(code, coins);
        main.findViewById(R.id.layout_vip).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), started.getComponent().getClassName());
        return withPlans(Robolectric.buildActivity(OpenVipActivity.class, started).setup().get());
    }

    /** Signs in and opens the Mine tab from the launcher, once it shows the user's coins from the server. */
    private MainActivity signInAndOpenMine(String code, String coins) {
        TestSession.signIn(code);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        main.get().findViewById(R.id.bm_mine).performClick();
        // Pausing and resuming after the tab switch runs the activity's resume work with the Mine
        // tab showing.
        main.pause().resume();
        TextView cash = main.get().findViewById(R.id.cash_amount);
        // Waits until both the shown balance and the one stored through PrefsUtil equal coins, so
        // neither is left over from an earlier account.
        settle(() -> coins.contentEquals(cash.getText()) && coins.equals(PrefsUtil.getJtb(app)));
        return main.get();
    }

    /**
     * Returns the screen only after its adapter holds both plans, so the total shown already
     * follows a loaded plan.
     */
    private static OpenVipActivity withPlans(OpenVipActivity vip) {
        RecyclerView plans = vip.findViewById(R.id.rv_hy);
        settle(() -> plans.getAdapter().getItemCount() == 2);
        return vip;
    }

    /** Taps a view, then lets the main looper run (the bound clicks ignore a second tap in the same frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<String> orders(String userId) {
        return PayApi.of(server.api()).orders(userId);
    }
}
