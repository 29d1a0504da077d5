/*
 * The activity lives for one WeChat callback. onCreate and onNewIntent hand the intent to the SDK,
 * which calls back onReq or onResp, and each path ends in finish, directly or through sendResult.
 * A successful auth answer starts a user lookup whose listener stores the user before sendResult
 * broadcasts, so the receiver sees the login already saved.
 */
package com.galronor.spainlandict.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.LoginBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.GsonUtil;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.model.mine.WXUserInfoRequestImpl;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat's callback screen for the login that EntranceActivity asks for: with the auth code it gets
 * the user from /android/Wxlogin/get_user, saves it for both HTTP stacks (LocalData, PrefsUtil) and
 * tells EntranceActivity the outcome by the wx_entry_filter broadcast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, EntranceActivity.APP_ID, false);
        // An intent the SDK can't handle brings no callback to wait for, so the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later callback can arrive at the same instance. setIntent keeps getIntent current, and
        // the new intent goes to the same api.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any answer that is not a successful auth response, such as a cancel or a refusal,
        // reports failure without a network call.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            sendResult(false);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // The one-time auth code is the only field sent.
        body.put("code", ((SendAuth.Resp) resp).code);
        new WXUserInfoRequestImpl(body, new OnResponseListener() {
            @Override
            public void onSuccess(Enum flag, Object result) {
                // result is taken as the JSON text of the user object and parsed into UserBean.
                UserBean user = GsonUtil.GsonToBean((String) result, UserBean.class);
                LocalData.setUser(WXEntryActivity.this, user);
                LoginBean login = new LoginBean();
                login.setLoginState(true);
                login.setUsername(user.getNickname());
                // The login is stored as active, with the nickname as username and an empty
                // password.
                login.setPassword("");
                LocalData.setLoginData(WXEntryActivity.this, login);
                PrefsUtil.setUserId(WXEntryActivity.this, user.getUserId());
                sendResult(true);
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                sendResult(false);
            }
        }).onStart();
    }

    private void sendResult(boolean flag) {
        Intent intent = new Intent("wx_entry_filter");
        // setPackage limits the broadcast to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("flag", flag);
        sendBroadcast(intent);
        // finish follows the broadcast on both outcomes, so the screen never stays open after a
        // result.
        finish();
    }
}
