// Stand-in for iFlytek MSC's SpeechError (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

/**
 * An engine error: a code and a description for the user.
 */
public class SpeechError extends Exception {

    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    /** The description, followed by the code when asked for. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + code + ")" : getMessage();
    }
}
