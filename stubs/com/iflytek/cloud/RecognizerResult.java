// Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

/**
 * One dictation result, as JSON: {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"hola"}]}, ...]}
 * (sn sentence number, ls last sentence, ws words, cw candidates, w the text of a word).
 */
public class RecognizerResult {

    private final String json;

    RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
