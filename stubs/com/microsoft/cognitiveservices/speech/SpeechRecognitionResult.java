// Stand-in for Microsoft Speech SDK's SpeechRecognitionResult (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

/**
 * The outcome of one recognition: the text heard, or why there is none.
 */
public class SpeechRecognitionResult {

    private final ResultReason reason;
    private final String text;
    private final String errorDetails;

    SpeechRecognitionResult(ResultReason reason, String text, String errorDetails) {
        this.reason = reason;
        this.text = text;
        this.errorDetails = errorDetails;
    }

    public ResultReason getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }

    String errorDetails() {
        return errorDetails;
    }

    public void close() {
    }
}
