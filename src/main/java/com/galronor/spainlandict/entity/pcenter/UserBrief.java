package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

/**
 * The user's own profile summary: nickname, sex (1 male, 2 female) and bound phone number.
 */
public class UserBrief implements Serializable {
    private String nick_name;
    private int sex;
    private String phone_number;

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone_number() {
        return phone_number;
    }
}
