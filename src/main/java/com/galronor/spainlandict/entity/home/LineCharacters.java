package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * One recognised text line of a picture (element of TotalCharacters.lines).
 */
public class LineCharacters implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
