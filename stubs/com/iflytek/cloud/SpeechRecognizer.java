// Stand-in for iFlytek MSC's SpeechRecognizer (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.StandInAudio;

/**
 * Dictation. The cloud is not reached: a session hears the stand-in microphone (see
 * {@link StandInAudio}) and returns the words said into it as one JSON result (see
 * {@link RecognizerResult}), with a closing full stop when asr_ptt is "1". The heard audio is
 * written to asr_audio_path when that is set.
 */
public class SpeechRecognizer {

    private static final int ERROR_NO_SPEECH = 1;
    private static final int ERROR_AUDIO = 2;
    private static final int SAMPLE_RATE = 16000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile boolean cancelled;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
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

    public String getParameter(String key) {
        return params.get(key);
    }

    /** Starts a session that reports to the listener on the main thread. */
    public int startListening(final RecognizerListener listener) {
        cancelled = false;
        new Thread(() -> {
            post(listener::onBeginOfSpeech);
            final byte[] heard;
            final int volume;
            try {
                short[] samples = StandInAudio.microphone(SAMPLE_RATE);
                heard = StandInAudio.bytes(samples, samples.length);
                volume = StandInAudio.volume(samples, samples.length);
                String path = params.get(SpeechConstant.ASR_AUDIO_PATH);
                if (path != null) {
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        out.write("pcm".equals(params.get(SpeechConstant.AUDIO_FORMAT))
                                ? heard : StandInAudio.wav(heard, SAMPLE_RATE));
                    }
                }
            } catch (IOException e) {
                post(() -> listener.onError(new SpeechError(ERROR_AUDIO, e.getMessage())));
                return;
            }
            post(() -> listener.onVolumeChanged(volume, heard));
            post(listener::onEndOfSpeech);
            String said = StandInAudio.utterance();
            if (said.isEmpty()) {
                post(() -> listener.onError(new SpeechError(ERROR_NO_SPEECH, "没有听到说话")));
                return;
            }
            final RecognizerResult result = new RecognizerResult(json(said));
            post(() -> listener.onResult(result, true));
        }).start();
        return ErrorCode.SUCCESS;
    }

    /** Ends the session without further callbacks. */
    public void cancel() {
        cancelled = true;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private String json(String said) {
        try {
            JSONArray ws = new JSONArray();
            String[] words = said.split("\\s+");
            for (int i = 0; i < words.length; i++) {
                ws.put(word(i == 0 ? words[i] : " " + words[i]));
            }
            if ("1".equals(params.get("asr_ptt")) && Character.isLetterOrDigit(said.charAt(said.length() - 1))) {
                ws.put(word("."));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject word(String w) throws JSONException {
        JSONObject candidate = new JSONObject().put("sc", 0).put("w", w);
        return new JSONObject().put("bg", 0).put("cw", new JSONArray().put(candidate));
    }

    private void post(Runnable callback) {
        main.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
