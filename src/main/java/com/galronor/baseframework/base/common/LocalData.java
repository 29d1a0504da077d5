/*
 * Persists the signed-in user's profile, login credentials, account flags and install flags in
 * separate SharedPreferences files through SharedPreferenceUtil, and keeps the profile and login
 * data in two static cached beans. Sensitive profile fields and the login password are
 * RSA-encrypted with RsaKey.LOCAL_PUBLIC_KEY and Base64-encoded before they are written, then
 * decoded and decrypted with RsaKey.LOCAL_PRIVATE_KEY when the beans are rebuilt. getUser and
 * getLoginData load their bean from storage only while the cache is null. Writers such as
 * setUserElement, setLoginState, clearUserInfo and logout reset a cache so the next read reloads
 * from storage.
 */
package com.galronor.baseframework.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.apache.commons.codec.binary.Base64;
import com.galronor.baseframework.base.pojo.LoginBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.RSAUtils;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Used only through static members, so the cached beans are shared by every caller in the process.
 */
public class LocalData {

    /**
     * Keys inside the USER_DATA file; the values for USER_ID, USER_NAME, USER_REALNAME,
     * USER_MOBILE, USER_CARD_NO, USER_HEAD_IMAGE, USER_TOKEN and AAC301 are stored encrypted, the
     * rest in plain text.
     */
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_HEAD_IMAGE = "user_head_image";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_ID = "user_id";
    public static final String USER_NICKNAME = "user_nickname";
    public static final String USER_REALNAME = "user_realname";
    public static final String USER_NAME = "user_name";
    public static final String USER_CARD_NO = "user_card_no";
    public static final String IDENTIFY_FLAG = "identity_flag";
    public static final String ESICARD_FLAG = "esicard_flag";
    public static final String AAC301 = "aac301";
    public static final String NOTIFIC = "notific";//是否开启推送  0 不开启  1开启
    private static final String INSTALL_VERSION = "install_version";
    private static final String POPTIP_FLAG = "poptip_flag";
    /**
     * Keys inside the LOGIN_DATA file; only LOGIN_PASSWORD is stored encrypted, and LOGIN_STATE is
     * read back as a boolean.
     */
    public static final String LOGIN_STATE = "login_state";
    public static final String LOGIN_USERNAME = "login_username";
    public static final String LOGIN_PASSWORD = "login_password";
    /**
     * Name of a separate preferences file holding free-form account flags, cleared by logout but
     * not by clearAll.
     */
    private static final String ACCOUNT_DATA = "account_data";
    private static final String MSG_URL = "msg_url";
    public static final String unEncriptName = "unEncriptName";

    private static final String LOGIN_DATA = "login_data";//存放用户账号密码
    private static final String USER_DATA = "user_data";//存放用户基本信息内容
    /**
     * Preferences file for the policy pop-up flag and install version, which no clear or logout
     * method in this class touches.
     */
    private static final String INSTALL_DATA = "install_data";
    /**
     * Lazy caches of the stored login data and profile; null means the next getter call rebuilds
     * them from storage.
     */
    private static LoginBean loginData;
    private static UserBean user;
    public static final String MI_FLAG = "mi_flag";
    public static final String SI_FLAG = "si_flag";


    /**
     * Builds a map of the bean's non-empty fields, encrypting the sensitive ones, and replaces the
     * whole USER_DATA file with it. A null bean throws NullPointerException at the first getter.
     */
    private static void saveUserInfo(Context context, UserBean userBean) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(userBean.getUserId())) {
            hashMap.put(USER_ID, getEncryptData(userBean.getUserId()));
        }
        if (!TextUtils.isEmpty(userBean.getUsername())) {
            hashMap.put(USER_NAME, getEncryptData(userBean.getUsername()));
        }
        if (!TextUtils.isEmpty(userBean.getName())) {
            hashMap.put(USER_REALNAME, getEncryptData(userBean.getName()));
        }
        if (!TextUtils.isEmpty(userBean.getNickname())) {
            hashMap.put(USER_NICKNAME, userBean.getNickname());
        }
        if (!TextUtils.isEmpty(userBean.getMobile())) {
            hashMap.put(USER_MOBILE, getEncryptData(userBean.getMobile()));
        }
        if (!TextUtils.isEmpty(userBean.getIdcard())) {
            hashMap.put(USER_CARD_NO, getEncryptData(userBean.getIdcard()));
        }
        if (!TextUtils.isEmpty(userBean.getHeadImg())) {
            hashMap.put(USER_HEAD_IMAGE, getEncryptData(userBean.getHeadImg()));
        }
        if (!TextUtils.isEmpty(userBean.getIdentityFlag())) {
            hashMap.put(IDENTIFY_FLAG, userBean.getIdentityFlag());
        }
        if (!TextUtils.isEmpty(userBean.getEsicardFlag())) {
            hashMap.put(ESICARD_FLAG, userBean.getEsicardFlag());
        }
        if (!TextUtils.isEmpty(userBean.getToken())) {
            hashMap.put(USER_TOKEN, getEncryptData(userBean.getToken()));
        }
        if (!TextUtils.isEmpty(userBean.getAab301())) {
            hashMap.put(AAC301, getEncryptData(userBean.getAab301()));
        }
        if (!TextUtils.isEmpty(userBean.getIsNotific())) {
            hashMap.put(NOTIFIC, userBean.getIsNotific());
        }
        // Clearing first means a field that is empty in the new bean does not keep the previous
        // user's value.
        SharedPreferenceUtil.getSharePreferences(context, USER_DATA).edit().clear().apply();
        SharedPreferenceUtil.saveValues(context, USER_DATA, hashMap);
    }

    /**
     * URL-decodes the text as UTF-8, for example "a%20b" becomes "a b"; it returns null if the
     * decoding throws UnsupportedEncodingException.
     */
    public static String utf8ToString(String utf8String) {
        String uniCodeStr = null;
        try {
            uniCodeStr = URLDecoder.decode(utf8String, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return uniCodeStr;
    }

    //获取用户信息
    private static UserBean getUserInfo(Context context) {
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, USER_DATA);
        UserBean userBean = new UserBean();
        userBean.setUserId(getDecryptData(sharedPreferences.getString(USER_ID, "")));
        userBean.setUsername(getDecryptData(sharedPreferences.getString(USER_NAME, "")));
        userBean.setName(getDecryptData(sharedPreferences.getString(USER_REALNAME, "")));
        userBean.setNickname(sharedPreferences.getString(USER_NICKNAME, ""));
        userBean.setMobile(getDecryptData(sharedPreferences.getString(USER_MOBILE, "")));
        userBean.setIdcard(getDecryptData(sharedPreferences.getString(USER_CARD_NO, "")));
        userBean.setHeadImg(getDecryptData(sharedPreferences.getString(USER_HEAD_IMAGE, "")));
        userBean.setToken(getDecryptData(sharedPreferences.getString(USER_TOKEN, "")));
        userBean.setIdentityFlag(sharedPreferences.getString(IDENTIFY_FLAG, ""));
        userBean.setEsicardFlag(sharedPreferences.getString(ESICARD_FLAG, ""));
        userBean.setAab301(getDecryptData(sharedPreferences.getString(AAC301, "")));
        userBean.setIsNotific(sharedPreferences.getString(NOTIFIC, "1"));

        return userBean;
    }

    public static String unicode2String(String unicodeStr) {
        StringBuffer sb = new StringBuffer();
        String[] hex = unicodeStr.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            sb.append((char) data);
        }
        return sb.toString();
    }

    public static String stringToUnicode(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            sb.append("\\u" + Integer.toHexString(s.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * @param context
     * @Title: logout
     * @Description: 注销账号
     */
    public static void logout(Context context) {
        // Resets the login cache here because clearLoginUsername does not; clearUserInfo resets
        // the profile cache itself.
        loginData = null;
        clearUserInfo(context);
        clearAccountFlag(context);
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, LOGIN_DATA);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * @param context
     * @Title: clearLoginUsername
     * @Description: 清除账号密码信息
     */
    public static void clearLoginUsername(Context context) {
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, LOGIN_DATA);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * @param context
     * @Title: clearUserInfo
     * @Description: 清除用户基本信息
     */
    public static void clearUserInfo(Context context) {
        // Resets the cache so getUser rebuilds an empty bean from the cleared file instead of
        // returning the old user.
        user = null;
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, USER_DATA);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * @param context
     * @param key
     * @param defObjVal
     * @return Object
     * @Title: getUserElement
     * @Description: 获取单个用户数据元素 ，如果是自定义的Bean对象将无法获取
     */
    public static Object getUserElement(Context context, String key, Object defObjVal) {
        if (context == null) {
            throw new IllegalArgumentException("getUserElement-context is null");
        }

        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("getUserElement-key is null");
        }

        return SharedPreferenceUtil.getValue(context, USER_DATA, key, defObjVal);
    }

    /**
     * @param key   不允许null
     * @param value 不允许null
     * @return void
     * @Title: setUserElement
     */
    public static void setUserElement(Context context, String key, Object value) {
        if (context == null) {
            throw new IllegalArgumentException("getUserElement-context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("getUserElement-key is null");
        }
        if (value == null) {
            throw new IllegalArgumentException("getUserElement-value is null");
        }
        if (value instanceof String && isEncryptedUserKey(key)) {
            value = getEncryptData((String) value);
        }
        SharedPreferenceUtil.saveValue(context, USER_DATA, key, value);
        // Dropping the cache makes the next getUser reload and include the new value.
        user = null;
    }

    /**
     * Lists the user keys that saveUserInfo and getUserInfo treat as encrypted; nickname, identity
     * flag, esicard flag and notific are not in it.
     */
    private static boolean isEncryptedUserKey(String key) {
        return USER_ID.equals(key) || USER_NAME.equals(key) || USER_REALNAME.equals(key)
                || USER_MOBILE.equals(key) || USER_CARD_NO.equals(key) || USER_HEAD_IMAGE.equals(key)
                || USER_TOKEN.equals(key) || AAC301.equals(key);
    }

    /**
     * @param context
     * @param key
     * @param defObjVal
     * @return Object
     * @Title: getLoginData
     * @Description: 获取单个登录数据元素 ，如果是自定义的Bean对象将无法获取
     */
    public static Object getLoginData(Context context, String key, Object defObjVal) {
        if (context == null) {
            throw new IllegalArgumentException("getLoginData-context is null");
        }

        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("getLoginData-key is null");
        }

        return SharedPreferenceUtil.getValue(context, LOGIN_DATA, key, defObjVal);
    }

    /**
     * @param context
     * @param key
     * @param value
     * @return void
     * @Title: saveLoginData
     * @Description: 保存单个登录数据元素 ，如果是自定义的Bean对象将无法获取
     */
    public static void saveLoginData(Context context, String key, Object value) {
        if (context == null) {
            throw new IllegalArgumentException("saveLoginData-context is null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("saveLoginData-key is null");
        }
        if (value == null) {
            throw new IllegalArgumentException("saveLoginData-value is null");
        }
        SharedPreferenceUtil.saveValue(context, LOGIN_DATA, key, value);
    }

    /**
     * Turns a login bean into a map with the password encrypted; a null bean clears the stored
     * login data instead.
     */
    private static void saveLoginData(Context context, LoginBean loginBean) {
        if (context == null) {
            throw new IllegalArgumentException("saveLoginData-context is null");
        }
        if (loginBean == null) {
            clearLoginUsername(context);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(LOGIN_STATE, loginBean.isLoginState());
        hashMap.put(LOGIN_USERNAME, loginBean.getUsername());
        hashMap.put(LOGIN_PASSWORD, getEncryptData(loginBean.getPassword()));
        saveLoginData(context, hashMap);
    }

    /**
     * Merges the map into LOGIN_DATA without clearing the file first, so keys not in the map keep
     * their old values.
     */
    public static void saveLoginData(Context context, Map<String, Object> hashMap) {
        if (context == null) {
            throw new IllegalArgumentException("saveLoginData-context is null");
        }
        SharedPreferenceUtil.saveValues(context, LOGIN_DATA, hashMap);
    }

    /**
     * Reads the stored state directly, bypassing the cached LoginBean.
     */
    public static Object getLoginState(Context context, Object defObjVal) {
        if (context == null) {
            throw new IllegalArgumentException("getLoginState-context is null");
        }

        return SharedPreferenceUtil.getValue(context, LOGIN_DATA, LOGIN_STATE, defObjVal);
    }

    /**
     * Resets the login cache so getLoginState(Context) reflects the new value on its next call.
     */
    public static void setLoginState(Context context, Object loginState) {
        if (context == null) {
            throw new IllegalArgumentException("setLoginState-context is null");
        }
        if (loginState == null) {
            throw new IllegalArgumentException("setLoginState-value is null");
        }
        SharedPreferenceUtil.saveValue(context, LOGIN_DATA, LOGIN_STATE, loginState);
        loginData = null;
    }

    /**
     * A missing state reads as false and a missing username or password as "".
     */
    private static LoginBean getLoginDataFromSp(Context context) {
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, LOGIN_DATA);
        LoginBean loginBean = new LoginBean();
        loginBean.setLoginState(sharedPreferences.getBoolean(LOGIN_STATE, false));
        loginBean.setUsername(sharedPreferences.getString(LOGIN_USERNAME, ""));
        loginBean.setPassword(getDecryptData(sharedPreferences.getString(LOGIN_PASSWORD, "")));
        return loginBean;
    }

    /**
     * Builds the bean from storage once and reuses it until a writer sets the cache back to null.
     */
    public static LoginBean getLoginData(Context context) {
        if (loginData == null) {
            loginData = getLoginDataFromSp(context);
        }
        return loginData;
    }

    /**
     * Never null-checks the bean because getLoginData always returns one when the cache was empty.
     */
    public static boolean getLoginState(Context context) {
        LoginBean loginBean = getLoginData(context);
        return loginBean.isLoginState();
    }

    /**
     * Goes through the profile cache, so it returns the decrypted token, or "" if none is stored.
     */
    public static String getUserToken(Context context) {
        return getUser(context).getToken();
    }

    public static UserBean getUser(Context context) {
        if (user == null) {
            user = getUserInfo(context);
        }
        return user;
    }

    /**
     * Updates the cache before persisting, so getUser returns this same instance without
     * reloading.
     */
    public static void setUser(Context context, UserBean user) {
        LocalData.user = user;
        saveUserInfo(context, user);
    }

    /**
     * Passing null clears the stored login data and leaves the cache null, so the next read yields
     * a bean with state false.
     */
    public static void setLoginData(Context context, LoginBean loginData) {
        LocalData.loginData = loginData;
        saveLoginData(context, loginData);
    }

    public static void saveMsgUrl(Context context, String msgurl) {
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, MSG_URL);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("messageurl", msgurl);
        // Uses commit, so the URL is written synchronously before the method returns.
        editor.commit();
    }

    /**
     * Returns "" when no URL has been saved.
     */
    public static String getMsgUrl(Context context) {
        String msgurl = "";
        SharedPreferences sp = SharedPreferenceUtil.getSharePreferences(context, MSG_URL);
        msgurl = sp.getString("messageurl", "");
        return msgurl;
    }

    /**
     * Returns "" when the flag was never set; the cast assumes only strings are stored under this
     * key.
     */
    public static String getPolicyPopFlag(Context context) {
        return (String) SharedPreferenceUtil.getValue(context, INSTALL_DATA, POPTIP_FLAG, "");
    }

    public static void setPolicyPopFlag(Context context, String flag) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, POPTIP_FLAG, flag);
    }

    public static String getInstallVersion(Context context) {
        return (String) SharedPreferenceUtil.getValue(context, INSTALL_DATA, INSTALL_VERSION, "");
    }

    public static void saveInstallVersion(Context context, String insVsion) {
        SharedPreferenceUtil.saveValue(context, INSTALL_DATA, INSTALL_VERSION, insVsion);
    }


    /**
     * Looks up any key in the account-flag file, returning "" when it is absent.
     */
    public static String getAccountFlag(Context context, String flag) {
        return (String) SharedPreferenceUtil.getValue(context, ACCOUNT_DATA, flag, "");
    }

    public static void setAccountFlag(Context context, String flag, String val) {
        SharedPreferenceUtil.saveValue(context, ACCOUNT_DATA, flag, val);
    }

    /**
     * Wipes every account flag; logout calls it, while clearAll does not.
     */
    public static void clearAccountFlag(Context context) {
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharePreferences(context, ACCOUNT_DATA);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 清空用户数据，回到未登录前状态
     */
    public static void clearAll(Context context) {
        loginData = null;
        clearLoginUsername(context);
        clearUserInfo(context);
    }

    /**
     * Empty input returns "" without encrypting, so empty fields stay empty after a save and load.
     * The public key is parsed again on every call, and the result is the Base64 form of the RSA
     * output.
     */
    private static String getEncryptData(String plainTextData) {
        if (TextUtils.isEmpty(plainTextData)) {
            return "";
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
        // utf-8 used to decode in getDecryptData.
        byte[] enBytes = RSAUtils.encrypt(RSAUtils.parsePublicKey(RsaKey.LOCAL_PUBLIC_KEY), plainTextData.getBytes());
        String enStr = Base64.encodeBase64String(enBytes);
        return enStr;
    }

    /**
     * Any failure in Base64 decoding, key parsing or decryption is printed and turns into "", so
     * callers cannot tell a bad value from an empty one.
     */
    private static String getDecryptData(String encryptData) {
        if (TextUtils.isEmpty(encryptData)) {
            return "";
        }
        String deStr = "";
        try {
            byte[] base64decoder = Base64.decodeBase64(encryptData);
            byte[] deBytes = RSAUtils.decrypt(RSAUtils.parsePrivateKey(RsaKey.LOCAL_PRIVATE_KEY), base64decoder);
            deStr = new String(deBytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deStr;
    }
}
