package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * A poster or intro page address (Gson): value is the URL.
 */
public class PosterEntity implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
