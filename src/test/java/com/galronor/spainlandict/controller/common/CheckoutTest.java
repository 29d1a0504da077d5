package com.galronor.spainlandict.controller.common;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.lt.activity.LtPayBookConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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
        TestSession.signIn("member-code");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertEquals("300", mineCoins(main));

        // The Exam tab's "buy this material" button: the document's id and price.
        Intent buy = new Intent(app, LtPayBookConfirmActivity.class);
        buy.putExtra("type", 4);
        buy.putExtra("item", "购买书籍");
        buy.putExtra("object_id", "2");
        buy.putExtra("amount", "9.9");
        buy.putExtra("jtb", "");
        Activity choose = pay(Robolectric.buildActivity(LtPayBookConfirmActivity.class, buy).setup().get());

        assertEquals(10, shadowOf(choose).getResultCode());
        assertEquals("290", mineCoins(main));
    }

    /** Submits the order on the confirm screen and confirms it on the channel screen it opens. */
    private Activity pay(Activity confirm) {
        confirm.findViewById(R.id.fee_info).performClick();
        Activity choose = Robolectric.buildActivity(ChoosePayChannelActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.pay_confirm).performClick();
        settle(choose::isFinishing);
        return choose;
    }

    /** The coin balance the Mine tab shows from the server. */
    private static String mineCoins(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.bm_mine).performClick();
        main.pause().resume();
        TextView coins = main.get().findViewById(R.id.cash_amount);
        String before = coins.getText().toString();
        settle(() -> !coins.getText().toString().equals(before) && !coins.getText().toString().isEmpty());
        return coins.getText().toString();
    }
}
