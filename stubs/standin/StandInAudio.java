// Stand-in microphone and voice shared by the speech and recorder stand-ins (iFlytek MSC, Microsoft Speech, IdealRecorder).
package standin;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

/**
 * No microphone, speaker or cloud voice is reached here. What the user says is set with system
 * properties: {@value #UTTERANCE_PROPERTY} holds the words, {@value #WAV_PROPERTY} names a 16-bit
 * PCM WAV file that the microphone hears (silence without it). Speech is made by Debian's
 * espeak-ng and played through AudioTrack.
 */
public final class StandInAudio {

    public static final String UTTERANCE_PROPERTY = "standin.microphone.text";
    public static final String WAV_PROPERTY = "standin.microphone.wav";

    private StandInAudio() {
    }

    /** The words said into the microphone, or "" when nothing was said. */
    public static String utterance() {
        String text = System.getProperty(UTTERANCE_PROPERTY);
        return text == null ? "" : text.trim();
    }

    /** The microphone's sound as 16-bit mono samples at the given rate (empty without a WAV file). */
    public static short[] microphone(int sampleRate) throws IOException {
        String path = System.getProperty(WAV_PROPERTY);
        if (path == null || path.isEmpty()) {
            return new short[0];
        }
        byte[] wav = Files.readAllBytes(new File(path).toPath());
        ByteBuffer fmt = chunk(wav, "fmt ");
        if (fmt == null || fmt.getShort(0) != 1 || fmt.getShort(14) != 16) {
            throw new IOException(path + " is not a 16-bit PCM WAV file");
        }
        int channels = fmt.getShort(2), rate = fmt.getInt(4);
        ByteBuffer data = chunk(wav, "data");
        int frames = data == null ? 0 : data.remaining() / (2 * channels);
        short[] samples = new short[(int) ((long) frames * sampleRate / rate)];
        for (int i = 0; i < samples.length; i++) {
            // nearest frame at the source rate, first channel
            samples[i] = data.getShort((int) ((long) i * rate / sampleRate) * 2 * channels);
        }
        return samples;
    }

    /** Speaks the text with espeak-ng in the given language (e.g. "es"); returns a WAV file's bytes. */
    public static byte[] speak(String text, String language) throws IOException {
        File out = File.createTempFile("standin-voice", ".wav");
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", language, "-b", "1", "-w", out.getPath())
                    .redirectErrorStream(true).start();
            try (OutputStream stdin = process.getOutputStream()) {
                stdin.write(text.getBytes(StandardCharsets.UTF_8));
            }
            String messages = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0 || out.length() <= 44) {
                throw new IOException("espeak-ng failed: " + messages.trim());
            }
            return Files.readAllBytes(out.toPath());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("espeak-ng interrupted", e);
        } finally {
            out.delete();
        }
    }

    /** The sample data of a WAV file. */
    public static byte[] pcm(byte[] wav) {
        ByteBuffer data = chunk(wav, "data");
        byte[] pcm = new byte[data == null ? 0 : data.remaining()];
        if (data != null) {
            data.get(pcm);
        }
        return pcm;
    }

    /** The sample rate of a WAV file. */
    public static int sampleRate(byte[] wav) {
        ByteBuffer fmt = chunk(wav, "fmt ");
        return fmt == null ? 0 : fmt.getInt(4);
    }

    /** A mono 16-bit WAV file of the given little-endian sample data. */
    public static byte[] wav(byte[] pcm, int sampleRate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return b.array();
    }

    /** Loudness of the samples in decibels above one step of a 16-bit sample (0 for silence). */
    public static int volume(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        return count == 0 || sum == 0 ? 0 : (int) Math.max(0, 10 * Math.log10(sum / count));
    }

    /** Little-endian bytes of 16-bit samples. */
    public static byte[] bytes(short[] samples, int count) {
        ByteBuffer b = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            b.putShort(samples[i]);
        }
        return b.array();
    }

    /**
     * Plays mono 16-bit sample data on the music stream until it ends or {@code stopped} says so,
     * reporting the played share in percent.
     */
    public static void play(byte[] pcm, int sampleRate, BooleanSupplier stopped, IntConsumer percent) {
        int size = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        try {
            track.play();
            for (int off = 0, n; off < pcm.length && !stopped.getAsBoolean(); off += n) {
                n = track.write(pcm, off, Math.min(size, pcm.length - off));
                if (n <= 0) {
                    break;
                }
                percent.accept((int) ((off + n) * 100L / pcm.length));
            }
            track.stop();
        } finally {
            track.release();
        }
    }

    private static ByteBuffer chunk(byte[] wav, String id) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = 12; pos + 8 <= wav.length; ) {
            String name = new String(wav, pos, 4, StandardCharsets.US_ASCII);
            int size = b.getInt(pos + 4);
            if (size < 0 || size > wav.length - pos - 8) {
                size = wav.length - pos - 8;
            }
            if (name.equals(id)) {
                b.position(pos + 8).limit(pos + 8 + size);
                return b.slice().order(ByteOrder.LITTLE_ENDIAN);
            }
            pos += 8 + size + (size & 1);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
