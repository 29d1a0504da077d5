// Stand-in for iFlytek MSC's SpeechSynthesizer (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.StandInAudio;

/**
 * Speaks text. The cloud voice is not reached: Debian's espeak-ng speaks the text in Spanish and
 * the audio is played here. When set, tts_audio_path receives the audio (audio_format "pcm" for
 * bare samples, else WAV; missing folders are made) and tts_data_notify "1" sends it in an {@link SpeechEvent#EVENT_TTS_BUFFER}.
 */
public class SpeechSynthesizer {

    private static final int ERROR_VOICE = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Session session;

    private static class Session {
        volatile boolean stopped;
        volatile boolean done;
    }

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    /** Sets a parameter; null removes it, and null for {@link SpeechConstant#PARAMS} removes all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Stops what is being spoken and speaks the text, reporting to the listener on the main thread. */
    public synchronized int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        final Session current = session = new Session();
        final String audioPath = params.get(SpeechConstant.TTS_AUDIO_PATH);
        final boolean pcmFile = "pcm".equals(params.get(SpeechConstant.AUDIO_FORMAT));
        final boolean notify = "1".equals(params.get(SpeechConstant.TTS_DATA_NOTIFY));
        new Thread(() -> {
            try {
                byte[] wav = StandInAudio.speak(text, "es");
                final byte[] pcm = StandInAudio.pcm(wav);
                if (audioPath != null) {
                    new java.io.File(audioPath).getAbsoluteFile().getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(audioPath)) {
                        out.write(pcmFile ? pcm : wav);
                    }
                }
                if (notify) {
                    final Bundle data = new Bundle();
                    data.putByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER, pcm);
                    post(current, () -> listener.onEvent(SpeechEvent.EVENT_TTS_BUFFER, 0, 0, data));
                }
                post(current, () -> listener.onBufferProgress(100, 0, text.length(), null));
                post(current, listener::onSpeakBegin);
                StandInAudio.play(pcm, StandInAudio.sampleRate(wav), () -> current.stopped,
                        percent -> post(current, () -> listener.onSpeakProgress(percent, 0, text.length())));
                post(current, () -> listener.onCompleted(null));
            } catch (IOException | RuntimeException e) {
                post(current, () -> listener.onCompleted(new SpeechError(ERROR_VOICE, String.valueOf(e.getMessage()))));
            } finally {
                current.done = true;
            }
        }).start();
        return ErrorCode.SUCCESS;
    }

    /** Stops speaking; the stopped session reports nothing more. */
    public synchronized void stopSpeaking() {
        if (session != null) {
            session.stopped = true;
        }
    }

    public synchronized boolean isSpeaking() {
        return session != null && !session.stopped && !session.done;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private void post(final Session current, final Runnable callback) {
        main.post(() -> {
            if (!current.stopped) {
                callback.run();
            }
        });
    }
}
