/*
 * Runs the login screen. doEvent registers the app with the WeChat SDK, removes fragments the
 * system restored, shows the login fragment and registers a receiver for the "wx_entry_filter"
 * broadcast. The login fragment calls doWXLoginRequest, which sends an authorization request
 * through the api built in regToWx, so regToWx must run first. Within this class the outcome
 * arrives only through that broadcast. A true "flag" posts a LoginEvent, sets result code 10 and
 * closes; false shows a failure toast. currFragment records the visible fragment so switchFragment
 * and onBackPressed can hide and show fragments instead of re-adding them.
 */
package com.galronor.spainlandict.controller.entrance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.base.TransparentStatusActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.entrance.fragment.LoginFragment;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.utils.LoginEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class EntranceActivity extends TransparentStatusActivity {

    /**
     * Passed to both createWXAPI and registerApp, so the two calls always use the same id.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null until regToWx runs in doEvent; doWXLoginRequest dereferences it.
     */
    private IWXAPI api;

    private BaseFragment loginFragment;
    /**
     * Null until the first switchFragment call, which then adds without hiding anything; compared
     * by identity, not equals.
     */
    private Fragment currFragment;

    /**
     * Kept so onDestroy can unregister it; null means nothing is registered.
     */
    private BroadcastReceiver mResultReceiver;

    /**
     * A single login instance is created per activity, so the identity checks in switchFragment
     * and onBackPressed always refer to this same object.
     */
    public EntranceActivity() {
        loginFragment = new LoginFragment();
    }

    /*************************
     * 微信登录方法
     */
    private void regToWx() {
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(APP_ID);

    }

    /**
     * 发送微信授权请求
     */
    public void doWXLoginRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Precondition: regToWx has already set api, otherwise this throws a NullPointerException.
        api.sendReq(req);
    }
    /************************************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 注册广播
     */
    public void registerBroadcast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_entry_filter");
        mResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // Bundle.getBoolean returns false when "flag" is absent, so a broadcast without it
                // is handled as a failed login.
                boolean flag = bundle.getBoolean("flag");
                if(flag){
                    EventBusUtil.post(new LoginEvent(1));
                    showToast("登录成功");
                    EntranceActivity.this.setResult(10);
                    finish();
                }else{
                    showToast("登录失败");
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        registerReceiver(mResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_entrance);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        regToWx();
        // Fragments the system restored with a recreated activity are dropped, as they are
        // built and added anew here.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                restored.remove(fragment);
            }
        }
        // commitNow applies the removals synchronously, so they complete before switchFragment
        // adds a fresh login fragment to the same container.
        restored.commitNow();
        switchFragment(loginFragment);
        registerBroadcast();
    }


    public void resetPassBack() {
        switchFragment(loginFragment);
    }

    /**
     * 切换fragment
     *
     * @param fragment
     */
    public void switchFragment(Fragment fragment) {
        // Asking for the visible fragment again is a no-op, so no empty transaction is committed.
        if (currFragment == fragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currFragment == null) {
            transaction.add(R.id.entrance_container, fragment).show(fragment).commit();
            currFragment = fragment;
        } else {
            // An already-added fragment is only made visible again, keeping its existing views;
            // otherwise it is first added into entrance_container.
            if (fragment.isAdded()) {
                transaction.hide(currFragment).show(fragment).commit();
            } else {
                transaction.add(R.id.entrance_container, fragment).hide(currFragment).show(fragment).commit();
            }
            currFragment = fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other fragment returns to the login fragment; only on the login fragment
        // does Back leave the activity.
        if (currFragment != loginFragment) {
            switchFragment(loginFragment);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mResultReceiver != null){
            unregisterReceiver(mResultReceiver);
            // Cleared so a later onDestroy path cannot unregister the same receiver twice.
            mResultReceiver = null;
        }
    }
}
