// Stand-in for Microsoft Speech SDK's SpeechSynthesisResult (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

/**
 * The outcome of one synthesis: the audio as a WAV file's bytes, or Canceled with none.
 */
public class SpeechSynthesisResult {

    private final ResultReason reason;
    private final byte[] audioData;

    SpeechSynthesisResult(ResultReason reason, byte[] audioData) {
        this.reason = reason;
        this.audioData = audioData;
    }

    public ResultReason getReason() {
        return reason;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public void close() {
    }
}
