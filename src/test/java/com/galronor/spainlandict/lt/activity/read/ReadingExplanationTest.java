/*
 * Opens the reading screen for the first chapter of a member course against a StubServer started
 * for each test, and waits until its paragraph list holds four rows. The explanation click only
 * queues an intent, so the test checks that it names the article screen with article id 103. It
 * then builds that article screen from the same intent and checks the title it fetches and the URL
 * its WebView loads.
 */
package com.galronor.spainlandict.lt.activity.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.lt.activity.LtExamDocumentArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StubServer;

/** The chapter's reference explanation (参考解析), from the reading screen of a member course. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class ReadingExplanationTest {

    private StubServer server;
    /**
     * Null until the test builds the screen, which is why teardown checks it before destroying it.
     */
    private ActivityController<ReadingActivity> screen;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Written before any activity is built, so every screen created afterwards reads the value
        // "1".
        LocalData.setPolicyPopFlag(app, "1");
        // Each media source gets a MediaInfo with an 8000 ms duration and a 0 ms preparation
        // delay, so any player the screen sets up prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    @After
    public void stopServer() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        if (screen != null) {
            // Driven through pause, stop and destroy in lifecycle order, so the screen's teardown
            // callbacks run before the server goes away.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void theExplanationOpensWithItsContent() {
        TestSession.signIn("demo-code");
        // The course page opens the first chapter of the member course (type 0).
        Intent intent = new Intent(app, ReadingActivity.class).putExtra("courseId", "3").putExtra("readcourseid", "2")
                .putExtra("type", 0).putExtra("indexDay", 1).putExtra("status", "2").putExtra("total", 3);
        screen = Robolectric.buildActivity(ReadingActivity.class, intent).setup();
        ReadingActivity reading = screen.get();
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        // settle repeats until the condition holds; this chapter's reply from StubServer fills
        // four rows.
        settle(() -> paragraphs.getAdapter().getItemCount() == 4);

        reading.findViewById(R.id.tv_ckjy).performClick();
        // Robolectric records the started intent instead of launching it, so the article screen
        // must be built by hand below.
        Intent opened = shadowOf(reading).getNextStartedActivity();
        assertEquals(LtExamDocumentArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("articleid"));

        LtExamDocumentArticleActivity article = Robolectric.buildActivity(LtExamDocumentArticleActivity.class, opened)
                .setup().get();
        TextView title = article.findViewById(R.id.article_title);
        // The title is set only after the article request returns, so the test waits for it.
        settle(() -> title.getText().length() > 0);
        assertEquals("参考解析：En el mercado", title.getText().toString());
        WebView page = article.findViewById(R.id.article_webview);
        // The readid in the loaded URL is the same 103 that the articleid extra carried.
        assertEquals("http://app.example/api/index/readdetail?readid=103", shadowOf(page).getLastLoadedUrl());
    }
}
