/*
 * Plain mutable holder for the signed-in user's profile. Every field is a String, so flags and
 * numeric-looking values arrive as text and must be compared as strings. No annotations rename the
 * fields, so when GsonUtil.GsonToBean fills this class, each field name is the JSON key it is read
 * from. All fields stay null until they are set.
 */
package com.galronor.baseframework.base.pojo;

/**
 * 用户信息
 */
public class UserBean {

    /**
     * A String rather than a number, so IDs are compared with equals and not with arithmetic.
     */
    private String userId;
    private String username;
    private String name;
    private String nickname;
    private String mobile;
    private String idcard;
    private String headImg;
    /**
     * Stored exactly as received; the getter and setter neither check nor transform it.
     */
    private String token;
    /**
     * A text flag; the code here gives no meaning to its values.
     */
    private String identityFlag;
    private String esicardFlag;
    private String aab301;
    /**
     * Despite the is-prefix this is a String and not a boolean, so whatever encoding the values
     * use is set by the caller.
     */
    private String isNotific;
    private String sex;
    private String jtCoin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdentityFlag() {
        return identityFlag;
    }

    public void setIdentityFlag(String identityFlag) {
        this.identityFlag = identityFlag;
    }

    public String getEsicardFlag() {
        return esicardFlag;
    }

    public void setEsicardFlag(String esicardFlag) {
        this.esicardFlag = esicardFlag;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getIsNotific() {
        return isNotific;
    }

    public void setIsNotific(String isNotific) {
        this.isNotific = isNotific;
    }

    public String getSex() {
        return sex;
    }

    public void setJtCoin(String jtCoin) {
        this.jtCoin = jtCoin;
    }
}
