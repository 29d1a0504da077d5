// Stand-in for Microsoft Speech SDK's ResultReason (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

/**
 * Why a result ended as it did.
 */
public enum ResultReason {
    RecognizedSpeech,
    NoMatch,
    Canceled,
    SynthesizingAudioCompleted
}
