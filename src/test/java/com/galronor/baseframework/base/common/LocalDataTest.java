package com.galronor.baseframework.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galronor.baseframework.base.pojo.LoginBean;
import com.galronor.baseframework.base.pojo.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * A login outlives the process: LocalData keeps the user RSA-encrypted in SharedPreferences and a
 * fresh process (empty static caches) reads the same id, token and head image back, even an image
 * URL longer than one RSA block. Logout forgets them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void savedUserSurvivesARestartAndLogoutForgetsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder headImg = new StringBuilder("http://img.example/avatar/");
        while (headImg.length() < 600) {
            headImg.append("0123456789abcdef");
        }
        UserBean user = new UserBean();
        user.setUserId("10086");
        user.setToken("token-7f3a");
        user.setHeadImg(headImg.toString());
        LoginBean login = new LoginBean();
        login.setLoginState(true);
        LocalData.setUser(context, user);
        LocalData.setLoginData(context, login);

        assertNotEquals("token-7f3a", context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
                .getString(LocalData.USER_TOKEN, ""));
        restartProcess();
        UserBean read = LocalData.getUser(context);
        assertEquals("10086", read.getUserId());
        assertEquals("token-7f3a", LocalData.getUserToken(context));
        assertEquals(headImg.toString(), read.getHeadImg());
        assertTrue(LocalData.getLoginState(context));

        LocalData.logout(context);
        restartProcess();
        assertFalse(LocalData.getLoginState(context));
        assertEquals("", LocalData.getUser(context).getUserId());
        assertEquals("", LocalData.getUserToken(context));
    }

    /** A new process starts with LocalData's static caches empty. */
    private static void restartProcess() throws Exception {
        for (String name : new String[]{"user", "loginData"}) {
            Field field = LocalData.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
