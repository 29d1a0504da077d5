// Stand-in for iFlytek MSC's SpeechEvent (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

/**
 * Event types of the listeners' onEvent, and the Bundle keys of their data.
 */
public class SpeechEvent {

    public static final int EVENT_SESSION_ID = 20001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";

    /** Synthesized audio data (16-bit mono samples), sent when tts_data_notify is "1". */
    public static final int EVENT_TTS_BUFFER = 21001;
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";
}
