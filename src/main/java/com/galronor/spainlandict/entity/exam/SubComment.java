/*
 * Read-only reply record filled by Gson through its fields; with no setters, every value comes
 * from parsing.
 */
package com.galronor.spainlandict.entity.exam;

import com.galronor.spainlandict.entity.pcenter.UserInfo;

import java.io.Serializable;

/**
 * A reply under a question comment. When is_admin is 1 the reply is shown under admin_username;
 * timestamp is in seconds.
 */
public class SubComment implements Serializable {
    private Integer id;
    private UserInfo userInfo;
    /**
     * A primitive, so an absent key reads as 0, the non-admin case.
     */
    private int is_admin;
    private String admin_username;
    private Integer subLike;
    private Integer len;
    /**
     * Boxed and may be null; the value is in seconds, so multiply by 1000L before passing it to
     * millisecond-based time APIs.
     */
    private Long timestamp;
    private String content;

    public Integer getId() {
        return id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public String getAdmin_username() {
        return admin_username;
    }

    public Integer getSubLike() {
        return subLike;
    }

    public Integer getLen() {
        return len;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }
}
