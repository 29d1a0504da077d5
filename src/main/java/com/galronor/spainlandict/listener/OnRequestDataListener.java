/*
 * Passes a response back as a raw String, leaving parsing to the implementer.
 */
package com.galronor.spainlandict.listener;

public interface OnRequestDataListener {

    void callback(String response);
}
