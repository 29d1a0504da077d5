/*
 * Holds a list of LineCharacters together with a position typed only as Object, as a Serializable
 * bean.
 */
package com.galronor.spainlandict.entity.home;

import java.io.Serializable;
import java.util.List;

public class TotalCharacters implements Serializable{

    /**
     * Because position is Object, callers must cast it themselves. Java serialization of this
     * class succeeds only if the stored value is itself Serializable.
     */
    private Object position;
    private List<LineCharacters> lines;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<LineCharacters> getLines() {
        return lines;
    }

    public void setLines(List<LineCharacters> lines) {
        this.lines = lines;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }
}
