// Stand-in for Microsoft Speech SDK's SpeechConfig (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

/**
 * Settings of a recognizer or synthesizer. The key and region are kept but no service is
 * reached.
 */
public class SpeechConfig {

    private String recognitionLanguage = "en-US";
    private String voiceName = "";

    private SpeechConfig() {
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig();
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    /** A voice name such as "es-ES-Name": its language part chooses the espeak-ng voice. */
    public void setSpeechSynthesisVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    String synthesisLanguage() {
        String[] parts = voiceName.split("-");
        return parts[0].isEmpty() ? recognitionLanguage.split("-")[0] : parts[0].toLowerCase();
    }

    public void close() {
    }
}
