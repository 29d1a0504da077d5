/*
 * Event with two shapes: a position plus a type, or a tag plus a refresh flag; type stays -1 when
 * the tag constructor is used.
 */
package com.galronor.spainlandict.lt.event;

public class PosEvent {
    public int pos;
    public boolean isRefresh;

    public static final String REFRESH = "refresh";

    public String tag;
    public int type=-1;
    public PosEvent(int pos,int type){
        this.pos=pos;
        this.type=type;
    }
    public PosEvent(String tag, boolean isRefresh){
        this.tag=tag;
        this.isRefresh=isRefresh;
    }
}
