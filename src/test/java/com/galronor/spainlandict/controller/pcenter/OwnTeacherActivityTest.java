/*
 * Checks the contact-teacher screen reached from Mine menu row 3. Once the server's reply is in,
 * the code image holds a bitmap, and the copy button puts the server's ID on the system clipboard.
 * The server runs for each test, and the session is signed in before MainActivity is built. The
 * class runs in Robolectric's native graphics mode, under which images are decoded into real
 * bitmaps.
 */
package com.galronor.spainlandict.controller.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galronor.spainlandict.TestSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Contact my teacher, Mine tab menu row 3: the teacher's QR code and WeChat ID from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnTeacherActivityTest {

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
    public void theTeachersQrCodeShowsAndCopyPutsTheWeChatIdOnTheClipboard() {
        TestSession.signIn("demo-code");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bm_mine).performClick();
        // Drains the main looper so the Mine tab's menu list exists before it is looked up.
        ShadowLooper.idleMainLooper();
        ((CustomLabelListView) main.findViewById(R.id.mine_menu_list)).getMenuView(3).performClick();
        // Built from the intent that row 3 just started.
        OwnTeacherActivity teacher = Robolectric.buildActivity(OwnTeacherActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ImageView qr = teacher.findViewById(R.id.iv_code);
        // The image is set after the screen starts; a BitmapDrawable shows that the download has
        // been decoded and shown.
        settle(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // The clipboard is the application's system service, the same one the screen copies to.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        teacher.findViewById(R.id.tv_copy).performClick();
        // The clipboard is read right after the click with no wait, so the copy must happen during
        // the click itself.
        assertEquals("profe_carmen", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
