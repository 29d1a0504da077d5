/*
 * Event carrying a search key and a position; LtExamFragment uses only the key.
 */
package com.galronor.spainlandict.lt.event;

public class SearchEvent {
    public int pos;
    public String key;

    public SearchEvent(int pos, String key){
        this.pos=pos;
        this.key=key;
    }
}
