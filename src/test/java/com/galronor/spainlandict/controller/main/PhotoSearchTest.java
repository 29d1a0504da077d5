package com.galronor.spainlandict.controller.main;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import server.StubServer;

/** Photo search on the Home tab: the camera takes a photo of printed words, the server reads them, the box shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void startTheApp() throws Exception {
        server = StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalData.setPolicyPopFlag(app, "1");
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPhotoOfPrintedWordsPutsThemInTheSearchBox() throws Exception {
        assertEquals("Mi casa es pequeña", searchByPhoto("Mi casa es pequeña"));
    }

    @Test
    public void aPhotoWithoutTextLeavesTheSearchBoxEmpty() throws Exception {
        assertEquals("", searchByPhoto(""));
        // The server read the photo and found no lines; no failure is shown.
        assertNotEquals("识别失败", ShadowToast.getTextOfLatestToast());
    }

    /** Takes a photo of the printed text with the camera app and returns what the search box then shows. */
    private String searchByPhoto(String printed) throws Exception {
        main.findViewById(R.id.image_camera).performClick();
        // The user allows the camera and storage in the system's permission dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(909, request.requestCode);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // The camera app's part: it writes its JPEG to the output the app gave and returns RESULT_OK.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(1000, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        ink.setTextSize(72);
        canvas.drawText(printed, 40, 150, ink);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The loading dialog shows while the server reads the photo; the text follows its dismissal.
        EditText box = main.findViewById(R.id.text_search_btn);
        for (int i = 0; i < 5 && (ShadowDialog.getLatestDialog().isShowing() || box.length() == 0 && !printed.isEmpty()); i++) {
            settle(() -> !ShadowDialog.getLatestDialog().isShowing() && (box.length() > 0 || printed.isEmpty()));
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        return ((EditText) main.findViewById(R.id.text_search_btn)).getText().toString();
    }
}
