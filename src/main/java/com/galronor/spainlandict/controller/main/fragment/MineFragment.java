/*
 * Drives the personal-centre screen: it shows login state, nickname, avatar, coin amount, member
 * status and daily sign-in state, plus a menu that opens other activities. doEvent wires the click
 * listeners and the menu, then refreshUserInfo and checkSignInfo start network requests. The
 * member-level, check-sign and sign-in requests all report to this fragment's onSuccess, which
 * branches on the RequestEnum action to update the views. prevLoginFlag, shared by doEvent and
 * refreshUserInfo, detects a change from logged out to logged in. The avatar URL is saved under
 * "avatar" in shared preferences and shown again in onResume.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.common.GlobalConstant;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.LabelBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.funs.LocalDataFun;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.common.utils.dialog.SpecialDialog;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.controller.pcenter.CommonHtmlActivity;
import com.galronor.spainlandict.controller.pcenter.MeasureGuideActivity;
import com.galronor.spainlandict.controller.pcenter.MyFreshVocabularyActivity;
import com.galronor.spainlandict.controller.pcenter.OwnTeacherActivity;
import com.galronor.spainlandict.controller.pcenter.UserInfoActivity;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.entity.pcenter.SignInfo;
import com.galronor.spainlandict.lt.activity.LtRecommendCoinActivity;
import com.galronor.spainlandict.lt.activity.mine.MemberCenterActivity;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.activity.mine.SettingActivity;
import com.galronor.spainlandict.lt.utils.ToastUtil;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.CheckSignRequestImpl;
import com.galronor.spainlandict.model.mine.MemberLevelRequestImpl;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;
import com.galronor.spainlandict.model.mine.UserSignInRequestImpl;

import java.util.List;
import java.util.TreeMap;

/**
 * Acts as its own OnResponseListener, so every request built with "this" delivers its result to
 * the onSuccess and onFailed methods below.
 */
public class MineFragment extends BaseFragment implements OnResponseListener {

    /**
     * View fields are package-private so the generated binder in this package can assign them;
     * they are null before binding and after unbind.
     */
    LinearLayout mFramelayoutTitle;
    TextView mTitle;
    ImageView mWxHeadImage;
    TextView mWxNickname;
    LinearLayout mLayoutSetting;
    LinearLayout mLayoutCash;
    TextView mNologinText;
    FrameLayout mLayoutLogin;
    TextView mCashAmount;
    TextView mSignDays;
    LinearLayout mLayoutVip;
    TextView mSignState;
    TextView noticeText;
    TextView tvJtid;
    CustomLabelListView mineMenuList;
    ImageView levelText;
    /**
     * Login state seen at the last refreshUserInfo; a false-to-true change triggers the member
     * dialog request.
     */
    private boolean prevLoginFlag;
    Dialog levelDialog;
    /**
     * Last member-level result; it stays null until the first REQUEST_MINE_MEMBER_LEVEL success,
     * and until then clicks on cash or vip do nothing.
     */
    MemberLevel memberLevel;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_pcenter);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Concatenating with "" turns the value into a String, so the CharSequence overload of
        // setText is used and the number is never read as a resource id.
        mCashAmount.setText(PrefsUtil.getJtb(getContext()) + "");
    }

    @Override
    public void doEvent() {
        initListener();
        // Seeds prevLoginFlag with the current state, so the refreshUserInfo call at the end does
        // not request the member dialog for a user who was already logged in.
        prevLoginFlag = LocalData.getLoginState(getContext());
        List<LabelBean> menuList = DataFactory.getMineMenuList();
        mineMenuList.setMenuList(menuList);
        // Only the exact string "1" counts as enabled; null or any other value falls to the closed
        // branch, and calling equals on the literal avoids a null dereference.
        boolean stateFlag = "1".equals(LocalDataFun.getNoticeState(getContext()));
        if (stateFlag) {
            // The tag on menu item 2 stores the notice state as "1" or "0" next to the matching
            // icon, so the view itself carries the state.
            mineMenuList.getMenuView(2).setTag("1");
            mineMenuList.setCheckIcon(2, R.drawable.mine_notice_open);
        } else {
            mineMenuList.getMenuView(2).setTag("0");
            mineMenuList.setCheckIcon(2, R.drawable.mine_notice_closed);
        }
        mineMenuList.setOnMenuClickListener(new OnMultiClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // Positions 0 to 3 need a logged-in user and send a guest to the login screen.
                // Positions 4 to 6 open HTML pages without login, and any other position falls
                // through the switch and does nothing.
                if (position < 4 && !LocalData.getLoginState(getContext())) {
                    LoginUtils.toLoginScreen();
                    return;
                }
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), MyFreshVocabularyActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MeasureGuideActivity.class));
                        break;
                    case 2://结藤币
                        startActivity(new Intent(getActivity(), LtRecommendCoinActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), OwnTeacherActivity.class));
                        break;
                    case 4:
                        // Each help page is chosen by its type string: "0" for common questions,
                        // "1" for business cooperation and "2" for about us. The Chinese title is
                        // shown by the page.
                        enterHtmlPage("常见问题", "0");
                        break;
                    case 5:
                        enterHtmlPage("商务合作", "1");
                        break;
                    case 6:
                        enterHtmlPage("关于我们", "2");
                        break;
                }
            }
        });
        // Both calls start asynchronous requests; the views are only filled once the results reach
        // onSuccess.
        refreshUserInfo();
        checkSignInfo();
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The coin text is refreshed on every visibility change, but user info is reloaded only
        // when the page becomes visible; super is called after this work.
        mCashAmount.setText(PrefsUtil.getJtb(getContext()) + "");
        if (isVisibleToUser) {
            refreshUserInfo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One listener serves all clickable header views and dispatches on the view id.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.layout_cash:
                // Cash and vip share one action: a non-member opens OpenVipActivity and a member
                // opens MemberCenterActivity.
                case R.id.layout_vip:
                    if (null != memberLevel) {
                        if (!memberLevel.isIsvip()) {
                            startActivity(new Intent(getActivity(), OpenVipActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), MemberCenterActivity.class));
                        }
                    }
                    break;
                case R.id.no_login_text:
                    LoginUtils.toLoginScreen();
                    break;
                case R.id.wx_head_image:
                case R.id.wx_nickname:
                    if (LocalData.getLoginState(getContext())) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    } else {
                        LoginUtils.toLoginScreen();
                    }
                    break;
                case R.id.sign_state:
                    // The decision reads the label that onSuccess set. Only "签到" (not yet signed)
                    // sends the sign-in request, so tapping "已签到" does nothing.
                    String currState = mSignState.getText().toString();
                    if ("签到".equals(currState)) {
                        doDailySign();
                    }
                    break;
            }
        }
    };

    /**
     * Attaches the shared listener to every clickable header view; this must run before any click
     * is possible, so doEvent calls it first.
     */
    private void initListener() {
        mLayoutSetting.setOnClickListener(currMultiClickListener);
        levelText.setOnClickListener(currMultiClickListener);
        mLayoutCash.setOnClickListener(currMultiClickListener);
        mNologinText.setOnClickListener(currMultiClickListener);
        mLayoutVip.setOnClickListener(currMultiClickListener);
        mWxHeadImage.setOnClickListener(currMultiClickListener);
        mSignState.setOnClickListener(currMultiClickListener);
        mWxNickname.setOnClickListener(currMultiClickListener);
    }

    /**
     * For a guest, it shows the login prompt, hides the logged-in block and the ID, and resets
     * prevLoginFlag. For a logged-in user, it shows the local nickname and then requests the
     * member level, whose result later replaces the nickname with the server value.
     */
    public void refreshUserInfo() {
        boolean loginFlag = LocalData.getLoginState(getContext());
        if (!loginFlag) {
            prevLoginFlag = false;
            mNologinText.setVisibility(View.VISIBLE);
            mLayoutLogin.setVisibility(View.GONE);
            tvJtid.setVisibility(View.GONE);
            return;
        }
        //如果结果是登录且上次是未登录，打开会员弹窗
        if ((!prevLoginFlag) && loginFlag && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).requestMemberDialog();
        }
        // Set after the transition check so the dialog is requested once per login. Example:
        // logged out gives false, the next refresh logged in calls requestMemberDialog and stores
        // true, and a later refresh skips it.
        prevLoginFlag = true;
        tvJtid.setVisibility(View.VISIBLE);
        mNologinText.setVisibility(View.GONE);
        mLayoutLogin.setVisibility(View.VISIBLE);
        // Assumes LocalData returns a user object whenever the login state is true.
        UserBean userInfo = LocalData.getUser(getContext());
        mWxNickname.setText(userInfo.getNickname());
        requestMemberLevel();
    }

    /**
     * Sends userid and token in a TreeMap, so the keys are ordered; the reply is handled in the
     * REQUEST_MINE_CHECK_SIGN branch of onSuccess.
     */
    private void checkSignInfo() {
        UserBean userInfo = LocalData.getUser(getContext());
        TreeMap<String, Object> data = new TreeMap<>();
        data.put("userid", userInfo.getUserId());
        data.put("token", userInfo.getToken());
        CheckSignRequestImpl request = new CheckSignRequestImpl(data, this);
        request.onStart();
    }

    private void checkVipInfo() {
        if (!LocalData.getLoginState(getContext())) {
            LoginUtils.toLoginScreen();
            return;
        }
        startActivity(new Intent(getActivity(), OpenVipActivity.class));
    }

    /**
     * CommonHtmlActivity receives the title and type as string extras under the keys "title" and
     * "type".
     */
    private void enterHtmlPage(String title, String type) {
        Intent intent = new Intent(getActivity(), CommonHtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * 请求会员等级说明
     */

    private void requestLevelIntro() {
        TreeMap<String, Object> data = new TreeMap<>();
        data.put("type", "3");
        PageHtmlTextRequestImpl queryRequest = new PageHtmlTextRequestImpl(data, new OnResponseListener() {
            @Override
            public void onSuccess(Enum action, Object result) {
                String levelHtmlText = (String) result;
                if (levelDialog == null) {
                    levelDialog = SpecialDialog.showMemberLevelInfo(getActivity(), levelHtmlText);
                } else {
                    levelDialog.show();
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {

            }
        });
        queryRequest.onStart();
    }

    /**
     * 请求会员信息
     */
    private void requestMemberLevel() {
        // Uses the same userid and token parameters as checkSignInfo; the result fills the
        // REQUEST_MINE_MEMBER_LEVEL branch of onSuccess.
        UserBean userInfo = LocalData.getUser(getContext());
        TreeMap<String, Object> data = new TreeMap<>();
        data.put("userid", userInfo.getUserId());
        data.put("token", userInfo.getToken());
        MemberLevelRequestImpl queryRequest = new MemberLevelRequestImpl(data, this);
        queryRequest.onStart();
    }

    /**
     * 签到
     */
    private void doDailySign() {
        // The reply arrives as REQUEST_MINE_USER_SIGNIN, which then refreshes both the sign state
        // and the member level.
        UserBean userInfo = LocalData.getUser(getContext());
        TreeMap<String, Object> data = new TreeMap<>();
        data.put("userid", userInfo.getUserId());
        data.put("token", "");
        UserSignInRequestImpl queryRequest = new UserSignInRequestImpl(data, this);
        queryRequest.onStart();
    }

    @Override
    public void onSuccess(Enum action, Object result) {
        if (action == RequestEnum.REQUEST_MINE_MEMBER_LEVEL) {
            memberLevel = (MemberLevel) result;
            mWxNickname.setText(memberLevel.getNick_name());
            if (memberLevel.isIsvip()) {
                levelText.setVisibility(View.VISIBLE);
            }
            levelText.setVisibility(memberLevel.isIsvip() ? View.VISIBLE : View.GONE);
            levelText.setImageResource(memberLevel.isIsvip() ? R.mipmap.icon_is_vip : R.mipmap.icon_no_vip);
            // Copies the member flag into the shared static GlobalConstant field, so code outside
            // this fragment can read the latest value.
            GlobalConstant.IS_MEMBER_VIP = memberLevel.isIsvip();
            if (memberLevel.isIsvip()) {
                noticeText.setText("会员权益已开通");
            } else {
                noticeText.setText("开通结藤会员");
            }
            mCashAmount.setText(memberLevel.getJt_point() + "");
            // A non-empty avatar_url takes precedence; otherwise the level avatar is used.
            // Whichever is chosen is both shown and saved under "avatar" for onResume.
            if (TextUtils.isEmpty(memberLevel.getAvatar_url())) {
                SharedPreferenceUtil.saveValue(getContext(), "avatar", memberLevel.getLevel_avatar());
                ImageLoaderUtils.show(mWxHeadImage, memberLevel.getLevel_avatar());
            } else {
                SharedPreferenceUtil.saveValue(getContext(), "avatar", memberLevel.getAvatar_url());
                ImageLoaderUtils.show(mWxHeadImage, memberLevel.getAvatar_url());
            }
            tvJtid.setText("结藤ID：" + memberLevel.getJt_id());
            LocalData.getUser(getContext()).setJtCoin(memberLevel.getJt_point());
            // The listener is replaced on each result, so copying uses the current memberLevel. It
            // puts jt_id on the clipboard as plain text and shows a toast.
            tvJtid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", "" + memberLevel.getJt_id());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.ToastInfo(getContext(), "结藤ID 复制成功");
                }
            });


        } else if (action == RequestEnum.REQUEST_MINE_CHECK_SIGN) {//根据签到信息设置签到state、连续签到天数
            SignInfo signInfo = (SignInfo) result;
            // A type of 1 means already signed today; any other value shows the sign-in action.
            if (1 == signInfo.getType()) {//已签到
                mSignState.setText("已签到");
            } else {//未签到
                mSignState.setText("签到");
            }
            //连续签到天数
            if (2 == signInfo.getQiandao()) {//连续签到天数中断
                mSignDays.setText("已中断");
                mSignDays.setTextColor(Color.parseColor("#ff0000"));
            } else {//连续签到天数未中断
                mSignDays.setText("连续签到" + signInfo.getTqd() + "天");
                mSignDays.setTextColor(Color.parseColor("#40A85D"));
            }
        } else if (action == RequestEnum.REQUEST_MINE_USER_SIGNIN) {
            // After a successful sign-in, both queries run again: the label switches to "已签到" and
            // the point total is refreshed.
            showToast("签到成功");
            checkSignInfo();
            requestMemberLevel();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, the avatar saved by the last member-level result is shown before any
        // new request finishes.
        String imgUrl = SharedPreferenceUtil.getValue(getContext(), "avatar");

        ImageLoaderUtils.show(mWxHeadImage, imgUrl);
    }
}
