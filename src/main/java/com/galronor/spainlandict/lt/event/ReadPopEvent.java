/*
 * Event pairing an integer type with a string value.
 */
package com.galronor.spainlandict.lt.event;

public class ReadPopEvent {
    public int type;
    public String value;

    public ReadPopEvent(int type, String value){
        this.type=type;
        this.value=value;
    }
}
