/*
 * Checks that each information screen shows text served by StubServer. MainActivity's Mine tab is
 * opened and menu rows 4 to 6 are tapped, each starting CommonHtmlActivity.
 * MemberLevelIntroActivity is then built directly, and a CommonHtmlActivity is built with type
 * "5". Most pages are read through the shadow web view's last data loaded with a base URL. The
 * payment agreement is loaded by URL instead, so the test fetches that URL over HTTP itself. The
 * server starts before each test and stops after it, and the policy-pop flag is set to "1" before
 * any activity is built.
 */
package com.galronor.spainlandict.controller.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;

/** The information pages: FAQ, business cooperation and about us (Mine rows 4–6), the level explanation, the payment agreement. */
@RunWith(RobolectricTestRunner.class)
public class InformationPagesTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachPageShowsTheServersText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        // Drains the main looper so the Mine tab's menu list exists before it is looked up.
        ShadowLooper.idleMainLooper();
        // Indexed by row minus 4: row 4 expects the first prefix and row 6 the last.
        String[] pages = {"常见问题：", "商务合作：", "关于我们："};
        for (int row = 4; row <= 6; row++) {
            ((CustomLabelListView) main.findViewById(R.id.mine_menu_list)).getMenuView(row).performClick();
            CommonHtmlActivity html = Robolectric.buildActivity(CommonHtmlActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertTrue(shownPage(html.findViewById(R.id.html_webview)).contains(pages[row - 4]));
            // Runs the work posted by this page before the next row is tapped on MainActivity.
            ShadowLooper.idleMainLooper();
        }

        MemberLevelIntroActivity levels = Robolectric.buildActivity(MemberLevelIntroActivity.class).setup().get();
        assertTrue(shownPage(levels.findViewById(R.id.level_intro_page)).contains("会员等级："));

        Intent agreement = new Intent(app, CommonHtmlActivity.class).putExtra("title", "支付协议").putExtra("type", "5");
        WebView page = Robolectric.buildActivity(CommonHtmlActivity.class, agreement).setup().get()
                .findViewById(R.id.html_webview);
        // This page is given a URL rather than HTML data, so its text is checked by fetching the
        // same URL from the server.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://app.example/android/main/payagreement", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("支付协议："));
        }
    }

    /** The HTML the web view was given, once the server's answer is in. */
    private static String shownPage(WebView view) {
        ShadowWebView web = shadowOf(view);
        // Polls until the web view has been given HTML; before that the shadow returns null and
        // reading its data would throw.
        settle(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }
}
