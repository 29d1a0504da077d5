/*
 * Routes failed-request errors: the caller's listener always hears of the failure, and a status
 * code of 200001 additionally logs the user out and opens the login screen.
 */
package com.galronor.spainlandict.model;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.utils.AppContext;
import com.galronor.spainlandict.common.funs.LoginUtils;

class ErrorFactory {

    static void filter(ErrorBody errorBody, OnResponseListener listener, JsonRequest rebuilder) {
        listener.onFailed(errorBody);
        //未登录
        if (errorBody.getStatusCode() == 200001) {
            doInvalidEvent();
        }
    }

    /**
     * Synchronized so the login check and logout run as one step when several requests fail
     * together.
     */
    private synchronized static void doInvalidEvent() {
        if (LocalData.getLoginState(AppContext.getInstance())) {
            LocalData.logout(AppContext.getInstance());
            //发送登录页面跳转命令
            LoginUtils.toLoginScreen();
        }
    }

}
