/*
 * Mutable holder for login state and credentials. Every field starts at false or null until a
 * setter runs, and the password is kept as the string passed in.
 */
package com.galronor.baseframework.base.pojo;

/**
 * 登录状态及账号密码
 */
public class LoginBean {

    /**
     * Defaults to false, so a freshly created bean reads as logged out.
     */
    private boolean loginState;
    private String username;
    private String password;

    public boolean isLoginState() {
        return loginState;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
