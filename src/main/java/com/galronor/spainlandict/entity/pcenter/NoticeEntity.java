package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

/**
 * One message of the user's notice list (Gson list): type 2 is a system message.
 */
public class NoticeEntity implements Serializable {
    private int type;
    private long add_time;
    private String content;

    public int getType() {
        return type;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
