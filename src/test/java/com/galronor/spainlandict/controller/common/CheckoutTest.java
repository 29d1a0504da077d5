/*
 * Walks three checkout paths against StubServer, each after TestSession.signIn and a MainActivity
 * opened from the launch intent so the Mine tab can show the coin balance. A confirm screen is
 * started with the extras its callers pass (type, item, object_id, amount, jtb); its fee_info
 * button starts ChoosePayChannelActivity, which is built from the recorded intent and confirmed.
 * Results are read in three places: the balance the Mine tab shows, the orders the server holds
 * for a user through PayApi, and the toast or PayEvents the app posts. The order is fixed: sign
 * in, read the balance, pay, then read again.
 */
package com.galronor.spainlandict.controller.common;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.utils.PayEvent;
import com.galronor.spainlandict.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.PayApi;
import server.StubServer;

/** Checkout (PayConfirmActivity / LtPayBookConfirmActivity → ChoosePayChannelActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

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
    public void aStudyMaterialPaidWithCoinsIsDoneAndTheBalanceIsLower() {
        // With member-code the balance must start at 300.
        TestSession.signIn("member-code");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // mineCoins waits for the expected text, so this fails only if the balance never reaches
        // it within settle's limit.
        assertEquals("300", mineCoins(main, "300"));

        // The Exam tab's "buy this material" button: the document's id and price.
        Intent buy = new Intent(app, LtPayBookConfirmActivity.class);
        buy.putExtra("type", 4);
        buy.putExtra("item", "购买书籍");
        buy.putExtra("object_id", "2");
        buy.putExtra("amount", "9.9");
        buy.putExtra("jtb", "");
        Activity choose = pay(Robolectric.buildActivity(LtPayBookConfirmActivity.class, buy).setup().get());

        // The channel screen must have set result code 10 before finishing.
        assertEquals(10, shadowOf(choose).getResultCode());
        // A price of 9.9 must leave the Mine tab showing 290 where it showed 300.
        assertEquals("290", mineCoins(main, "290"));
    }

    @Test
    public void moneyLeftGoesToAlipayWhoseCancelIsReportedWithTheOrderAndGrantsNothing() {
        TestSession.signIn("demo-code");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertEquals("20", mineCoins(main, "20"));

        // The level test's "sign up" for scheduled course 1 (30), its 20 coins taken off.
        Intent signUp = new Intent(app, PayConfirmActivity.class);
        // Worked numbers: amount 10.0 plus jtb 20 make the course's 30, and the demo user holds
        // exactly 20, so the coins alone cannot cover the order.
        signUp.putExtra("type", 3);
        signUp.putExtra("item", "报名");
        signUp.putExtra("object_id", "1");
        signUp.putExtra("amount", "10.0");
        signUp.putExtra("jtb", "20");
        Activity choose = pay(Robolectric.buildActivity(PayConfirmActivity.class, signUp).setup().get());
        // The order's record ends in "failed" only once the cancel has been reported, so this
        // waits for that report.
        settle(() -> orders("1").toString().contains("failed"));

        // Exactly one order, for course 1, carrying the amount and coins as passed, marked failed.
        assertEquals(List.of("course:1 10.0+20 failed"), orders("1"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The failed payment must leave the channel screen open, and the balance must still be 20
        // below, so no coins were taken.
        assertFalse(choose.isFinishing());
        assertEquals("20", mineCoins(main, "20"));
    }

    @Test
    public void weChatsCancelledAnswerReachesThePayScreenWhichReportsTheOrder() {
        TestSession.signIn("demo-code");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertEquals("20", mineCoins(main, "20"));
        // The question bank's member fee screen, as the Exam tab opens it.
        MemberFeeActivity fee = Robolectric.buildActivity(MemberFeeActivity.class,
                new Intent(app, MemberFeeActivity.class)).setup().get();
        ListView plans = fee.findViewById(R.id.fee_type_list);
        // The plans arrive from the server, so fee_info is clicked only once both are listed.
        settle(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2);
        fee.findViewById(R.id.fee_info).performClick();
        Activity choose = Robolectric.buildActivity(ChoosePayChannelActivity.class,
                shadowOf(fee).getNextStartedActivity()).setup().get();
        // WeChat is chosen here before confirming; pay() confirms without choosing a channel.
        choose.findViewById(R.id.layout_wxpay).performClick();
        choose.findViewById(R.id.pay_confirm).performClick();
        // The order must exist on the server before WeChat's answer is played, so that the cancel
        // has an order to report.
        settle(() -> !orders("1").isEmpty());

        // WeChat's part: it answers the pay request, cancelled, by starting the app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        // The response is packed as the WeChat SDK packs a message and sent to WXPayEntryActivity
        // by class name; Robolectric records that start instead of running it, so it is taken from
        // the application.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        // The test is subscribed only while WXPayEntryActivity is created, so the PayEvents it
        // posts then are collected in payEvents.
        EventBusUtil.register(this);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        EventBusUtil.unregister(this);
        settle(() -> orders("1").toString().contains("failed"));

        // (The app's own "WeChat can't be opened" report, -1, may land in the same window.)
        assertTrue(payEvents.contains(BaseResp.ErrCode.ERR_USER_CANCEL));
        // The entry screen must finish after handling the answer.
        assertTrue(entry.isFinishing());
        // The member fee order is recorded with a vip prefix, the course sign-up above with a
        // course prefix.
        assertEquals(List.of("vip:1 10.0+20 failed"), orders("1"));
        assertFalse(choose.isFinishing());
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Integer> payEvents = new ArrayList<>();

    /**
     * EventBus finds this method through the Subscribe annotation, and it has to be public for
     * that.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        payEvents.add(event.code);
    }

    /**
     * The user id is passed as a string; both demo-code tests read user "1".
     */
    private List<String> orders(String userId) {
        return PayApi.of(server.api()).orders(userId);
    }

    /** Submits the order on the confirm screen and confirms it on the channel screen it opens. */
    private Activity pay(Activity confirm) {
        // fee_info submits the order and starts the channel screen, which is built from that
        // recorded intent and confirmed at once.
        confirm.findViewById(R.id.fee_info).performClick();
        Activity choose = Robolectric.buildActivity(ChoosePayChannelActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.pay_confirm).performClick();
        // settle gives up after its limit, so the screen may come back unfinished; callers assert
        // on it.
        settle(choose::isFinishing);
        return choose;
    }

    /** The coin balance the Mine tab shows from the server, once it is the expected one. */
    private static String mineCoins(ActivityController<MainActivity> main, String expected) {
        // The Mine tab is selected and the activity paused and resumed before the balance is read;
        // the shown text is returned even when it never matched, so the caller's assertEquals
        // reports the value actually shown.
        main.get().findViewById(R.id.bm_mine).performClick();
        main.pause().resume();
        TextView coins = main.get().findViewById(R.id.cash_amount);
        settle(() -> expected.contentEquals(coins.getText()));
        return coins.getText().toString();
    }
}
