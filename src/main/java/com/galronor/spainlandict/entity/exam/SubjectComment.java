/*
 * Read-only comment record filled by Gson, with its replies nested as SubComment objects; all
 * values come from parsing.
 */
package com.galronor.spainlandict.entity.exam;

import com.galronor.spainlandict.entity.pcenter.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a question (Gson list of /index/question/comment_list) with its replies in
 * subComment; timestamp is in seconds.
 */
public class SubjectComment implements Serializable {
    private Integer id;
    private UserInfo userInfo;
    private Integer like;
    private Integer len;
    /**
     * Seconds, and possibly null: null-check, then multiply by 1000L for millisecond-based APIs.
     */
    private Long timestamp;
    private String content;
    /**
     * Stays null, not empty, when the key is absent, so check it before iterating.
     */
    private List<SubComment> subComment;

    public Integer getId() {
        return id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Integer getLike() {
        return like;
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

    public List<SubComment> getSubComment() {
        return subComment;
    }
}
