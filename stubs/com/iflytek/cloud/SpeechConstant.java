// Stand-in for iFlytek MSC's SpeechConstant (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

/**
 * Parameter names and values of the engines' setParameter.
 */
public class SpeechConstant {

    /** Clearing this (set to null) clears every parameter. */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String RESULT_TYPE = "result_type";
    public static final String CLOUD_GRAMMAR = "cloud_grammar";
    public static final String SUBJECT = "subject";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    /** "wav" or "pcm": the format of the audio files written to ASR_AUDIO_PATH and TTS_AUDIO_PATH. */
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String STREAM_TYPE = "stream_type";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
    public static final String TTS_DATA_NOTIFY = "tts_data_notify";
}
