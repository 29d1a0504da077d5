/*
 * Provides the login page inside EntranceActivity. After setContentView inflates the layout,
 * doEvent stores the host activity and attaches multi-click listeners. The back frame finishes the
 * whole host activity. The login button forwards to the host's doWXLoginRequest, so the outcome is
 * handled there, not in this fragment.
 */
package com.galronor.spainlandict.controller.entrance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.utils.AppManager;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.controller.main.MainActivity;

public class LoginFragment extends BaseFragment {

    /**
     * Package-private so the binder in the same package can assign them; they are null until
     * binding happens.
     */
    LinearLayout mFramelayoutTitle;
    TextView mWechatLogin;
    FrameLayout mFrameBack;

    private EntranceActivity mParent;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_wechat_login);
    }

    @Override
    public void doEvent() {
        // Requires the fragment to be hosted by EntranceActivity; any other host makes this cast
        // throw ClassCastException.
        mParent = (EntranceActivity) getActivity();

        mFrameBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity itself, not just this fragment.
                getActivity().finish();
            }
        });

        mWechatLogin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });

    }

    private void loginSuccess() {
    }

    private void doLogin() {
        mParent.doWXLoginRequest();
    }

    private void loginSuccessFinish() {
        //如果没有主页面则登陆完成进入主页
        if (!AppManager.getInstance().isExist(MainActivity.class)) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        getActivity().finish();
    }

    @Override
    protected void setImmersionView() {
        //沉浸式设置
        setImmersiveView(true, mFramelayoutTitle,false);
    }
}
