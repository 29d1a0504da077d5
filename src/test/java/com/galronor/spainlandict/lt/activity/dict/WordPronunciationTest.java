/*
 * Checks that the play buttons on the Spanish word page, and on the card of the Chinese word page,
 * send speech to the speaker. An AudioTrack listener registered before each test copies every
 * written buffer into played, and assertSpoke drains it, so each check sees only the audio since
 * the previous one. The expected sound is produced by StandInAudio for the same word in Spanish
 * and compared byte for byte. The Chinese path must speak the Spanish equivalent shown on the
 * card, not the Chinese word.
 */
package com.galronor.spainlandict.lt.activity.dict;

import static com.galronor.spainlandict.TestSession.settle;
import static com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivityTest.open;
import static com.galronor.spainlandict.lt.activity.dict.DictDefinitionActivityTest.tapFirstWord;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.activity.CtoSActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import server.StubServer;
import standin.StandInAudio;

/** The play buttons of the word pages speak the word (Microsoft speech stand-in, espeak-ng) on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class WordPronunciationTest {

    private StubServer server;
    /**
     * Filled by the listener and emptied by assertSpoke; nothing else resets it.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, audio, format) -> played.write(audio, 0, audio.length);

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void stop() {
        // Lets the last click's ButterKnife debounce reset run, so the next test's clicks count.
        ShadowLooper.idleMainLooper();
        // Listeners are registered statically, so removing this one stops it from collecting audio
        // in later tests.
        ShadowAudioTrack.removeAudioDataListener(speaker);
        server.stop();
    }

    /** What the speaker played since the last call: Spanish speech of the word, not silence. */
    private void assertSpoke(String word) throws Exception {
        byte[] audio = played.toByteArray();
        played.reset();
        // The bytes are 16-bit little-endian PCM, two per sample; an odd trailing byte would be
        // left out of the volume check but not out of the byte comparison.
        short[] samples = new short[audio.length / 2];
        ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        // A volume above 40 rules out silent output before the exact comparison.
        assertTrue("silence", StandInAudio.volume(samples, samples.length) > 40);
        assertArrayEquals(StandInAudio.pcm(StandInAudio.speak(word, "es")), audio);
    }

    @Test
    public void theSpanishPageAndTheChinesePagesCardSpeakTheirWord() throws Exception {
        DictDefinitionActivity spanish = open("comer");
        spanish.findViewById(R.id.layout_word_play_main).performClick();
        assertSpoke("comer");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtoSActivity.class).putExtra("word", "说");
        CtoSActivity chinese = Robolectric.buildActivity(CtoSActivity.class, intent).setup().get();
        TextView equivalents = chinese.findViewById(R.id.tv_xiyu);
        // The equivalents text loads from the server; a tap before that would hit an empty view.
        settle(() -> equivalents.getText().length() > 0);
        tapFirstWord(equivalents);
        ImageView collect = chinese.findViewById(R.id.collect_tip);
        // The card's collect icon gets its drawable only once the card is filled, so this wait
        // marks the card as ready to play.
        settle(() -> collect.getDrawable() != null);
        chinese.findViewById(R.id.layout_word_play).performClick();
        // The card for "说" speaks its Spanish equivalent "hablar".
        assertSpoke("hablar");
    }
}
