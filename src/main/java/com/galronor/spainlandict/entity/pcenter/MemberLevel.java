/*
 * Holds the current user's membership profile: badge image, nickname, avatar, user id,
 * lifetime-member flag, level, discount, point balance, a list of point values, a list of
 * LevelInfo entries, exp and content. Each setter stores its argument unchanged and each getter
 * returns the stored field, so the two lists are shared by reference with whoever set them.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;
import java.util.List;

public class MemberLevel implements Serializable {
    /**
     * level_avatar    当前用户的会员徽章图片列表
     * nick_name       阅读昵称
     * avatar_url      当前用户头像
     * jt_id           当前用户ID
     * isvip           当前用户是否永久会员
     * level           当前用户等级
     * discount        折扣
     * jt_point        当前用户积分
     * jt_point_list   积分列表
     */
    private String level_avatar;//当前用户的会员徽章图片列表
    private String nick_name;//阅读昵称
    private String avatar_url;//当前用户头像
    /**
     * jt_id and isvip are primitives, so they read 0 and false when never set, while the Integer
     * fields read null and throw NullPointerException if unboxed.
     */
    private long jt_id;//当前用户ID
    private boolean isvip;//当前用户是否永久会员
    private Integer level;//当前用户等级
    private Integer discount;//折扣
    /**
     * The balance is a String, while jt_point_list holds Integers and RechargeRecord.jt_point is
     * an Integer; comparing them needs Integer.parseInt, which throws NumberFormatException on
     * null or non-numeric text, while parseInt("120") gives 120.
     */
    private String jt_point;//当前用户积分
    private List<Integer> jt_point_list;//积分列表
    /**
     * member, exp and content have no entry in the note above; exp is boxed and may be null.
     */
    private List<LevelInfo> member;
    private Integer exp;
    private String content;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public long getJt_id() {
        return jt_id;
    }

    public void setJt_id(long jt_id) {
        this.jt_id = jt_id;
    }

    public boolean isIsvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public String getLevel_avatar() {
        return level_avatar;
    }

    public void setLevel_avatar(String level_avatar) {
        this.level_avatar = level_avatar;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getJt_point() {
        return jt_point;
    }

    public void setJt_point(String jt_point) {
        this.jt_point = jt_point;
    }

    public List<Integer> getJt_point_list() {
        return jt_point_list;
    }

    public void setJt_point_list(List<Integer> jt_point_list) {
        this.jt_point_list = jt_point_list;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<LevelInfo> getMember() {
        return member;
    }

    public void setMember(List<LevelInfo> member) {
        this.member = member;
    }

    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
