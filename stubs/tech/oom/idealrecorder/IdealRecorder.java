// Stand-in for IdealRecorder (tech.oom.idealrecorder), which no registry serves; records from the stand-in microphone.
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.StandInAudio;

/**
 * Records the microphone into a mono 16-bit WAV file at the configured sample rate. The
 * microphone is the stand-in one (see {@link StandInAudio}): the WAV file it is given, then
 * silence. Sound comes in real time, one slice per volume interval, until {@link #stop} or the
 * maximum time.
 */
public class IdealRecorder {

    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private static final int ERROR_MICROPHONE = 1;

    private String filePath;
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long maxRecordTime = 6000;
    private long volumeInterval = 200;
    private StatusListener listener;
    private volatile boolean recording;

    /** The sound source and its format (the AudioRecord / AudioFormat constants). */
    public static class RecordConfig {
        final int sampleRate;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.sampleRate = sampleRate;
        }
    }

    private IdealRecorder() {
    }

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the stand-in microphone needs no context. */
    public void init(Context context) {
    }

    public IdealRecorder setRecordFilePath(String path) {
        filePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long ms) {
        maxRecordTime = ms;
        return this;
    }

    public IdealRecorder setVolumeInterval(long ms) {
        volumeInterval = ms;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts recording; false while a recording runs. */
    public synchronized boolean start() {
        if (recording) {
            return false;
        }
        recording = true;
        final StatusListener l = listener;
        final int rate = config.sampleRate;
        final String path = filePath;
        new Thread(() -> {
            post(l, () -> l.onStartRecording());
            short[] heard;
            try {
                heard = StandInAudio.microphone(rate);
            } catch (IOException e) {
                recording = false;
                post(l, () -> l.onRecordError(ERROR_MICROPHONE, e.getMessage()));
                return;
            }
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            int slice = (int) Math.max(1, rate * volumeInterval / 1000);
            long max = rate * maxRecordTime / 1000;
            for (long pos = 0; recording && pos < max; pos += slice) {
                final short[] data = new short[(int) Math.min(slice, max - pos)];
                for (int i = 0; i < data.length && pos + i < heard.length; i++) {
                    data[i] = heard[(int) pos + i];
                }
                pcm.write(StandInAudio.bytes(data, data.length), 0, data.length * 2);
                final int volume = StandInAudio.volume(data, data.length);
                post(l, () -> l.onRecordData(data, data.length));
                post(l, () -> l.onVoiceVolume(volume));
                try {
                    Thread.sleep(data.length * 1000L / rate);
                } catch (InterruptedException e) {
                    break;
                }
            }
            recording = false;
            post(l, () -> l.onStopRecording());
            if (path == null) {
                post(l, () -> l.onFileSaveFailed("no record file path"));
                return;
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(StandInAudio.wav(pcm.toByteArray(), rate));
                post(l, () -> l.onFileSaveSuccess(path));
            } catch (IOException e) {
                post(l, () -> l.onFileSaveFailed(String.valueOf(e.getMessage())));
            }
        }).start();
        return true;
    }

    /** Ends the running recording; its file is then written. */
    public void stop() {
        recording = false;
    }

    private void post(StatusListener l, Runnable callback) {
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
