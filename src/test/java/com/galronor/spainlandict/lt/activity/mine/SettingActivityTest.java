/*
 * Checks three settings actions against a local StubServer. It reads the cache size shown and then
 * clears it, switches push off and confirms the switch stays off on a freshly built settings
 * screen, and opens the reminder list from its row. A 3 KB file is written into the app's cache
 * directory before any screen is built, so the settings screen measures it when it opens.
 */
package com.galronor.spainlandict.lt.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.galronor.baseframework.base.common.LocalData;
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

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;
import server.StubServer;

/** Settings from the Mine tab: the push switch, clearing the cache, the reminders. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void thePushSwitchStaysAsSetClearingEmptiesTheCacheAndRemindersOpen() throws Exception {
        File cached = new File(app.getCacheDir(), "pictures/cover.png");
        cached.getParentFile().mkdirs();
        // 3 * 1024 bytes are written before SettingActivity is built, so its opening label reads
        // 3kb.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layout_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView cacheSize = settings.findViewById(R.id.tv_qchc);
        assertEquals("3kb", cacheSize.getText().toString());

        assertTrue(settings.findViewById(R.id.iv_ts).isSelected());
        // Switching off stops push through JPushInterface and also stores the state, which the
        // newly built screen below reads.
        settings.findViewById(R.id.iv_ts).performClick();
        assertTrue(JPushInterface.isPushStopped(app));
        // Built with no intent, this instance can only show the stored state.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(reopened.findViewById(R.id.iv_ts).isSelected());

        settings.findViewById(R.id.rl_qchc).performClick();
        // Clearing deletes the file and rewrites the label within the tap itself, with no wait in
        // between.
        assertFalse(cached.exists());
        assertEquals("0kb", cacheSize.getText().toString());

        // Runs the pending frame first, so this tap is not dropped after the earlier ones.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.rl_xxtx).performClick();
        assertEquals(RemindActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
