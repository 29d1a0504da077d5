/*
 * Event for collect actions: type 1 removes a collect, other values add one, at list position pos.
 */
package com.galronor.spainlandict.lt.event;

public class CollectEvent {
    public int type;
    public int pos;

    public CollectEvent(int type,int pos){
        this.type=type;
        this.pos=pos;
    }
}
