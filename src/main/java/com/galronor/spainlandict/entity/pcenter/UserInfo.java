package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

/**
 * Avatar and nickname of a user, as carried by ExamShare and by question comments and replies.
 */
public class UserInfo implements Serializable {
    private String avatar_url;
    private String nick_name;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }
}
