// Stand-in for Microsoft Speech SDK's CancellationDetails (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

/**
 * Why a canceled recognition was canceled.
 */
public class CancellationDetails {

    private final String errorDetails;

    private CancellationDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public static CancellationDetails fromResult(SpeechRecognitionResult result) {
        return new CancellationDetails(result.errorDetails());
    }

    public CancellationReason getReason() {
        return CancellationReason.Error;
    }

    public String getErrorCode() {
        return "RuntimeError";
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
