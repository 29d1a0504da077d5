/*
 * Bundles a member's badge image value, nickname, expiry time, super-membership flag and a list of
 * MemberFee options into one mutable holder with plain accessors.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;
import java.util.List;

public class MemberInfo implements Serializable {
    /**
     * level_avatar    会员徽章图片列表
     * nick_name       阅读昵称
     * expiretime      到期时间
     * isopen          是否超级会员
     * vip_list        会员费列表
     */
    private String level_avatar;//会员徽章图片列表
    private String nick_name;//阅读昵称
    /**
     * Kept as text with no parsing, so its format is whatever the setter received.
     */
    private String expiretime;//到期时间
    /**
     * A primitive boolean, so it reads false when never set and cannot be null; its getter is
     * named isIsopen.
     */
    private boolean isopen;//是否超级会员
    private List<MemberFee> vip_list;//会员费列表

    public String getLevel_avatar() {
        return level_avatar;
    }

    public void setLevel_avatar(String level_avatar) {
        this.level_avatar = level_avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public List<MemberFee> getVip_list() {
        return vip_list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference are
     * seen by both.
     */
    public void setVip_list(List<MemberFee> vip_list) {
        this.vip_list = vip_list;
    }
}
