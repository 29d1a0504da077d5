/*
 * Launches the app's launcher activity as MainActivity, switches tabs with the bm_365_member
 * button, and waits until the tab's banner exists and both the carousel adapter and the poster
 * drawable are filled from StubServer. It then grants both storage permissions, clicks share, and
 * drains the started intents until a chooser appears, checking that it wraps an image send with a
 * stream.
 */
package com.galronor.spainlandict.lt.fragment.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.lib_banner.Banner;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The Read tab: the server's banners and poster, and the share of the first banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewReadFragmentTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void theTabShowsTheBannersAndPosterAndSharesTheFirstBanner() {
        // Set before MainActivity is built, so the screen reads "1" from its first creation.
        LocalData.setPolicyPopFlag(app, "1");
        // The intent for the package's launcher activity, built by buildActivity here as
        // MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.bm_365_member).performClick();
        // The banner view exists only after the tab is shown, so the test waits for it before
        // looking it up.
        settle(() -> main.findViewById(R.id.banner_view) != null);
        Banner banner = main.findViewById(R.id.banner_view);
        // The Banner's first child is the ViewPager that holds its pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ImageView poster = main.findViewById(R.id.webview);
        // Both the adapter and the drawable are set from server replies, so the test waits for
        // both.
        settle(() -> pages.getAdapter() != null && poster.getDrawable() != null);

        // One page per course on the server, plus the two that join the ends of the carousel.
        assertEquals(6 + 2, pages.getAdapter().getCount());
        assertNotNull(poster.getDrawable());

        // Granted before the click, so the share runs with both storage permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.banner_share).performClick();
        // A one-element array, because the lambda below can only assign into an effectively final
        // variable.
        Intent[] shared = new Intent[1];
        settle(() -> {
            // Drains every queued started intent and keeps the last chooser, since other starts
            // may be queued before it.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) shared[0] = next;
            }
            return shared[0] != null;
        });
        assertEquals(Intent.ACTION_CHOOSER, shared[0].getAction());
        // The chooser's EXTRA_INTENT is the wrapped send intent that carries the type and stream.
        Intent send = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
