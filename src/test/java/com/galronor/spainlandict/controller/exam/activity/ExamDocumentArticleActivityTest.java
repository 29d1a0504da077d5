/*
 * A Robolectric test that follows one study material from the list into the reading screen. It
 * checks the header and the loaded page, the audio player with speed and seek, the PDF link,
 * saving the page's image and moving to the next page. It runs with native graphics and a
 * StubServer started and stopped around it. The reading screen is built from the intent that the
 * list starts, and the document stored in that intent later supplies the image URL to compare
 * against.
 */
package com.galronor.spainlandict.controller.exam.activity;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.entity.exam.ExamDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import server.StubServer;

/** Reading a study material: its pages, audio with speed and seek, the PDF, saving an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamDocumentArticleActivityTest {

    private StubServer server;
    /**
     * Its shadow records the activities started and the permissions granted during the test.
     */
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
    public void aFreeMaterialShowsItsPagesPlaysItsAudioOpensItsPdfAndSavesAnImage() throws Exception {
        // Every media source reports a duration of 1000 ms, so the total reads 0:01 and the seek
        // below is checked against half of it, 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestSession.signIn("demo-code");
        ExamDocumentActivity list = Robolectric.buildActivity(ExamDocumentActivity.class).setup().get();
        ListView all = ExamDocumentActivityTest.tabList(list, 0);
        settle(() -> all.getAdapter().getCount() > 0);
        // Clicking row 0 starts the reading screen; the intent is taken from the application
        // shadow and used to build that screen by hand.
        all.performItemClick(null, 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        ExamDocumentArticleActivity screen = Robolectric.buildActivity(ExamDocumentArticleActivity.class, open).setup().get();
        // The player fields and the duration text are read only after the player reports that it
        // is prepared.
        settle(() -> screen.isMediaPlayerPrepared);

        assertEquals("Vocabulario A2: la casa", screen.mArticleTitle.getText().toString());
        assertTrue(screen.mArticleTimeAuthor.getText().toString().endsWith(" Lucía Gómez"));
        // The total reads "/2" because this material has two pages.
        assertEquals("/2", screen.mSubjectTotal.getText().toString());
        assertEquals("http://app-host.example/api/index/learndetail?learningid=1",
                shadowOf(screen.mArticleWebview).getLastLoadedUrl());
        assertEquals(DataSource.toDataSource("http://media.example/doc/1/1.mp3"),
                shadowOf(screen.mediaPlayer).getDataSource());
        assertEquals("0:01", screen.tvTotal.getText().toString());

        // Play, 1.5×, then seek to the middle.
        screen.mReadingAction.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        // The 1.5× button shows white text once it is the selected speed.
        screen.mSpeedThree.performClick();
        assertEquals(screen.getResources().getColor(R.color.white), screen.mSpeedThree.getCurrentTextColor());
        screen.seekbar.setProgress(50);
        // The seek is triggered through the listener's onStopTrackingTouch, as at the end of a
        // user's drag.
        shadowOf(screen.seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekbar);
        settle(() -> screen.mediaPlayer.getCurrentPosition() >= 500);
        assertTrue(screen.mediaPlayer.getCurrentPosition() >= 500);
        // The slow button slows the audio and stays on this page.
        screen.mSpeedSlow.performClick();
        assertEquals("1", screen.mSubjectIndex.getText().toString());

        // The PDF goes to the browser, which downloads it from the page host.
        screen.mLayoutDlArticle.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app-host.example/doc/1/1.pdf", browser.getDataString());
        // Opening the link fetches the file from the StubServer. Its first five bytes must be the
        // PDF signature, read as ISO-8859-1 so that each byte becomes one character.
        try (InputStream pdf = new URL(browser.getDataString()).openStream()) {
            assertEquals("%PDF-", new String(pdf.readNBytes(5), "ISO-8859-1"));
        }

        // A long press on the page's image saves it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExamDocument document = (ExamDocument) open.getSerializableExtra("document");
        // The web view's hit test is set to an image at the document's image URL, and the
        // long-click listener is called directly; the dialog it opens is searched for the save
        // option by its text.
        shadowOf(screen.mArticleWebview).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, document.getImage()));
        shadowOf(screen.mArticleWebview).getOnLongClickListener().onLongClick(screen.mArticleWebview);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到本地").performClick();
        // The saved copy is expected as the only entry in this folder on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "DemoStudio");
        // The app shows 保存成功 once the copy is written.
        settle(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && saved.list() != null && saved.list().length == 1);
        // The saved bytes must equal those fetched from the same image URL.
        try (InputStream image = new URL(document.getImage()).openStream()) {
            assertArrayEquals(image.readAllBytes(), java.nio.file.Files.readAllBytes(saved.listFiles()[0].toPath()));
        }

        // The next page has its own audio and no PDF.
        screen.mLayoutNext.performClick();
        settle(() -> "Vocabulario A2: la ciudad".contentEquals(screen.mArticleTitle.getText()));
        assertEquals("2", screen.mSubjectIndex.getText().toString());
        // Page 2 hides the PDF row, and the player has switched to that page's audio source.
        assertEquals(View.GONE, screen.mLayoutDlArticle.getVisibility());
        assertEquals(DataSource.toDataSource("http://media.example/doc/1/2.mp3"),
                shadowOf(screen.mediaPlayer).getDataSource());
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. It returns null when nothing matches, and the caller's click would then throw.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
