/*
 * Launches the app as the launcher would and reports what shows first, asserting nothing.
 * StubServer is started, the launcher activity's class is loaded from the package's launch intent
 * and set up, and the main looper is pumped for about a second so server answers can land. The
 * texts of each showing dialog and then of the activity's window are printed by a depth-first
 * walk, and the decor view is drawn into a bitmap saved as a PNG. The server is stopped in the
 * finally block, so a failure anywhere still releases it.
 */
package com.galronor.spainlandict;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The start, not a test (it asserts nothing): plays the host's part under Robolectric. It starts the
 * stand-in server, starts the app as the launcher does (the manifest's MAIN/LAUNCHER intent), prints
 * the texts the screen shows and writes a screenshot to target/start.png.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent names the launcher only as a string, so the class is loaded by
            // name; the unchecked cast holds as long as that name is an Activity.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            settle();

            // getShownDialogs keeps dialogs that were shown even after they are dismissed, hence
            // the isShowing check.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("== dialog");
                    printTexts(dialog.getWindow().getDecorView());
                }
            }
            System.out.println("== " + launcher.getSimpleName());
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);

            // createBitmap throws on a width or height of 0, so this relies on setup() having laid
            // the decor view out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, which under Maven is the module root.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run while answers from the server come in. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms each give about one second in all, with no condition to end
        // early, unlike TestSession.settle.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * A view that is not shown returns before its children are visited; empty texts are skipped,
     * and children print in index order after their parent.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
