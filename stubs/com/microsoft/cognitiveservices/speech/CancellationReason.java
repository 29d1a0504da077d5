// Stand-in for Microsoft Speech SDK's CancellationReason (com.microsoft.cognitiveservices.speech); the cloud service can't be reached here.
package com.microsoft.cognitiveservices.speech;

/**
 * Why a result was canceled.
 */
public enum CancellationReason {
    Error
}
