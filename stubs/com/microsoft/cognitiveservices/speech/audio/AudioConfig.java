// Stand-in for Microsoft Speech SDK's AudioConfig (com.microsoft.cognitiveservices.speech.audio); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech.audio;

/**
 * Where a recognizer hears from: the default microphone (the stand-in microphone, see
 * standin.StandInAudio) or nothing, for a configuration that only names a WAV file to write.
 */
public class AudioConfig {

    private final boolean microphone;

    private AudioConfig(boolean microphone) {
        this.microphone = microphone;
    }

    public static AudioConfig fromDefaultMicrophoneInput() {
        return new AudioConfig(true);
    }

    public static AudioConfig fromWavFileOutput(String fileName) {
        return new AudioConfig(false);
    }

    /** Whether this configuration has an input to hear from (used by the recognizer). */
    public boolean hasMicrophoneInput() {
        return microphone;
    }
}
