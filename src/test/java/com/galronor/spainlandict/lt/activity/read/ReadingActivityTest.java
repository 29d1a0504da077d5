package com.galronor.spainlandict.lt.activity.read;

import static com.galronor.spainlandict.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.TestSession;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.lt.utils.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/** Reading a chapter of a free course with its original audio: paragraphs, highlight, parts, and the end of a chapter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class ReadingActivityTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocalData.setPolicyPopFlag(app, "1");
        // Robolectric's player doesn't decode: every chapter's audio plays as 8 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        TestSession.signIn("demo-code");
        // The voice kept from an earlier reading: the original audio.
        PrefsUtil.setString(app, Global.sound, "5");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aChapterShowsItsParagraphsTheHighlightFollowsTheAudioAndThePartsChange() {
        ReadingActivity reading = open("1");
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        assertEquals("Ana se levanta a las siete.", text(paragraphs, 1, R.id.tv_xi));
        assertEquals("parte 1", text(paragraphs, 0, R.id.tv_parte));

        reading.findViewById(R.id.iv_bf).performClick();
        int highlight = app.getColor(R.color.main_color);
        for (int i = 0; i < 10 && color(paragraphs, 2) != highlight; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // The second paragraph starts where the server's audio of the first one ends.
        assertEquals(highlight, color(paragraphs, 2));
        assertNotEquals(highlight, color(paragraphs, 1));

        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_xyp).performClick();
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi))
                && "parte 2".equals(text(paragraphs, 0, R.id.tv_parte)));
        assertEquals("parte 2", text(paragraphs, 0, R.id.tv_parte));
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_syp).performClick();
        settle(() -> "Ana se levanta a las siete.".equals(text(paragraphs, 1, R.id.tv_xi))
                && "parte 1".equals(text(paragraphs, 0, R.id.tv_parte)));
        assertEquals("parte 1", text(paragraphs, 0, R.id.tv_parte));

        TextView mode = reading.findViewById(R.id.tv_ydxh);
        mode.performClick();
        assertEquals("单章循环", mode.getText().toString());
        ShadowLooper.idleMainLooper();
        mode.performClick();
        assertEquals("顺序阅读", mode.getText().toString());
        assertEquals("0", PrefsUtil.getString(app, Global.sequence));
    }

    @Test
    public void theEndOfAFreeChapterIsSentOnceAndItsReadingReportIsShared() {
        PrefsUtil.setString(app, Global.sequence, "0");
        ReadingActivity reading = open("1");
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        reading.findViewById(R.id.iv_bf).performClick();
        ShadowLooper.idleMainLooper(8500, TimeUnit.MILLISECONDS);
        // The audio ended: the server is told once, and reading goes on with the next part.
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi)) && endings() > 0);
        assertEquals(1, endings());

        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_syp).performClick();
        settle(() -> "Ana se levanta a las siete.".equals(text(paragraphs, 1, R.id.tv_xi)));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The report page (share2) as the web view has it loaded.
        shadowOf(reading.webview).getWebChromeClient().onProgressChanged(reading.webview, 100);
        reading.findViewById(R.id.tv_lxt).performClick();
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals("image/*", ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // The second part hasn't been heard to its end: no report yet.
        pauseForTheDoubleTapGuard();
        reading.findViewById(R.id.iv_xyp).performClick();
        settle(() -> "Por la tarde pasea por el parque.".equals(text(paragraphs, 1, R.id.tv_xi)));
        reading.findViewById(R.id.tv_lxt).performClick();
        assertEquals("别急，还没有听完音频哦~", ShadowToast.getTextOfLatestToast());
    }

    /** The reading screen as the course page opens it for a chapter of the free course 1 (type 1, 2 parts). */
    private ReadingActivity open(String chapterId) {
        Intent intent = new Intent(app, ReadingActivity.class).putExtra("courseId", chapterId)
                .putExtra("readcourseid", "1").putExtra("type", 1).putExtra("indexDay", 1)
                .putExtra("status", "1").putExtra("total", 2);
        ReadingActivity reading = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
        RecyclerView paragraphs = reading.findViewById(R.id.rv_content);
        TextView total = reading.findViewById(R.id.tv_total);
        settle(() -> paragraphs.getAdapter().getItemCount() == 4 && paragraphs.findViewHolderForAdapterPosition(2) != null
                && "0:08".contentEquals(total.getText()));
        return reading;
    }

    /** The answers to is_ending the screen has had (it logs " ===" and the chapter on each). */
    private static long endings() {
        return ShadowLog.getLogsForTag(ReadingActivity.TAG).stream().filter(log -> log.msg.matches(" ===\\d+")).count();
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static int color(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_xi))
                .getCurrentTextColor();
    }

    /** The part buttons ignore a tap within half a second of the last one (CommonUtils.isFastDoubleClick). */
    private static void pauseForTheDoubleTapGuard() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
