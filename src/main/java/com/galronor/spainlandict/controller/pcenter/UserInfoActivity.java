/*
 * Shows and edits the signed-in user's profile (nickname, sex, avatar and bound phone number) and
 * offers a logout action. doEvent fills the screen from the locally stored user, wires every row
 * to one click listener and asks the server for the profile brief. The brief's response lands in
 * onSuccess, which stores it in userBrief and redraws the rows. Each edit path (sex dialog,
 * nickname editor result, phone-binding dialog, uploaded avatar) clears the shared requestParams
 * map, fills it and sends a modify request. A successful modify starts a fresh brief request, so
 * the screen ends up showing the server's values.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.funs.PublicRequestFun;
import com.galronor.spainlandict.common.funs.UploadFileManager;
import com.galronor.spainlandict.common.utils.CountTimerUtils;
import com.galronor.spainlandict.common.utils.GlideEngine;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.common.utils.UriToolUtils;
import com.galronor.spainlandict.controller.main.MainActivity;
import com.galronor.spainlandict.entity.pcenter.UserBrief;
import com.galronor.spainlandict.listener.OnRequestDataListener;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.BriefInfoRequestImpl;
import com.galronor.spainlandict.model.mine.ModifyBriefRequestImpl;

import java.util.List;
import java.util.TreeMap;

public class UserInfoActivity extends CustomTitleBaseActivity implements
        OnResponseListener {

    /**
     * Built on first use and then kept, so later taps only show it again with the same listener.
     */
    private Dialog sexChooseDialog;
    /**
     * Options for the sex dialog, loaded once from DataFactory. The chosen item's name is written
     * into mSexText and later mapped back to a numeric code.
     */
    private List<ItemBean> sexItems;
    LinearLayout mLayoutSex;
    LinearLayout mLayoutNickname;
    FrameLayout mLayoutBand;
    ImageView mWxHeadImage;
    TextView mSexText;
    TextView mNickName;
    TextView mPhoneBandState;
    TextView mQuitBtn;
    FrameLayout fl_select_pic;

    /**
     * One parameter map shared by every request this activity sends. Each flow clears it before
     * filling it, because keys left from an earlier request (such as phone and code) would
     * otherwise go out with the next one. TreeMap keeps the keys in sorted order.
     */
    TreeMap<String, Object> requestParams = new TreeMap<String, Object>();

    /**
     * Countdown shown on the SMS-code button. startTimer cancels any earlier one, so only one runs
     * at a time, and onStop cancels it.
     */
    private CountDownTimer mCountTimer;

    /**
     * Null until the first brief response arrives. While it is null, toEditNickname falls back to
     * the nickname shown on screen.
     */
    private UserBrief userBrief;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("个人资料");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
        try {
            // Shows the avatar URL that uploadFileRequest saved. Any exception is caught and
            // printed so that a failed image load does not abort title setup.
            String avatar_url = SharedPreferenceUtil.getValue(UserInfoActivity.this, "avatar");
            ImageLoaderUtils.show(mWxHeadImage, avatar_url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pcenter_userinfo);
        // Binding must follow setting the layout, because the views are looked up in it. Every
        // view field used below depends on this.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // These values come from local storage and are shown at once; the brief requested at the
        // end replaces them when it arrives. Here sex is a string code: "1" shows 男, "2" shows 女,
        // and anything else, null included, shows 保密.
        UserBean user = LocalData.getUser(this);
        mNickName.setText(user.getNickname());

        if ("1".equals(user.getSex())) {
            mSexText.setText("男");
        } else if ("2".equals(user.getSex())) {
            mSexText.setText("女");
        } else {
            mSexText.setText("保密");
        }
        mLayoutSex.setOnClickListener(currMultiClickListener);
        mLayoutNickname.setOnClickListener(currMultiClickListener);
        mLayoutBand.setOnClickListener(currMultiClickListener);
        mQuitBtn.setOnClickListener(currMultiClickListener);
        fl_select_pic.setOnClickListener(currMultiClickListener);
        requestUserBrief();
    }


    // 手机号 绑定服务
    private void showBandPhoneDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.show();
        // The content is set on the dialog's window after show(). The window is then pinned to the
        // bottom and stretched to the full screen width.
        dialog.getWindow().setContentView(R.layout.dialog_band_phone);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = MyApplication.fullScreenWidth;
        window.setAttributes(params);

        final EditText phone_input = (EditText) window.findViewById(R.id.phone_input);
        final TextView message_obtain = (TextView) window.findViewById(R.id.message_obtain);
        message_obtain.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                String phone_str = phone_input.getText().toString().trim();

                // A number is accepted only if it is exactly 11 characters long after trimming.
                if (TextUtils.isEmpty(phone_str) || phone_str.length() != 11) {
                    showToast("手机号码为空或者不正确");
                    return;
                }

                PublicRequestFun.obtainPhoneMsg(phone_str, new OnResponseListener() {

                    @Override
                    public void onSuccess(Enum request, Object result) {
                        showToast("验证码发送成功");
                        // On success the button is made unclickable and the 60-second countdown
                        // starts on it. A send failure leaves the button clickable.
                        message_obtain.setClickable(false);
                        startTimer(message_obtain);
                    }

                    @Override
                    public void onFailed(ErrorBody error) {
                        showToast("验证码发送失败");
                    }

                });
            }
        });

        final EditText message_code = (EditText) window.findViewById(R.id.message_code);
        final TextView phone_band = (TextView) window.findViewById(R.id.phone_band);
        phone_band.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is checked again here because the field may have been edited
                // after the code was sent.
                final String phone_str = phone_input.getText().toString().trim();

                if (TextUtils.isEmpty(phone_str) || phone_str.length() != 11) {
                    showToast("手机号码为空或者不正确");
                    return;
                }

                String message_code_str = message_code.getText().toString().trim();
                if (TextUtils.isEmpty(message_code_str)) {
                    showToast("短信验证码不能为空");
                    return;
                }

                // Phone and code go into the cleared map before doModifyBrief adds userid, token
                // and type 2. The dialog is closed and loading is shown; onSuccess or onFailed
                // hides the loading.
                requestParams.clear();
                requestParams.put("phone", phone_str);
                requestParams.put("code", message_code_str);
                dialog.dismiss();
                showLoading();
                doModifyBrief(2);

            }
        });
    }

    /**
     * A new 60-second timer is created for the TextView passed in; any earlier one is cancelled
     * first.
     */
    private void startTimer(TextView timerTextView) {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        mCountTimer = CountTimerUtils.create(timerTextView, 60);
        mCountTimer.start();
    }

    /**
     * Cancels the running countdown, if any.
     */
    private void stopTimer() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    private void toEditNickname() {
        Intent intent = new Intent(this, CommonEditActivity.class);
        intent.putExtra("title", "编辑昵称");
        // Prefills the editor with the server's nickname once it has loaded, otherwise with the
        // nickname on screen. Request code 111 is matched in onActivityResult, which saves the
        // returned text.
        intent.putExtra("default", userBrief == null ? mNickName.getText().toString() : userBrief.getNick_name());
        startActivityForResult(intent, 111);
    }

    private void refreshUserBrief() {
        mNickName.setText(userBrief.getNick_name());
        // Unlike UserBean, the brief stores sex as an int: 1 shows 男, 2 shows 女, and any other
        // value shows 保密.
        if (1 == userBrief.getSex()) {
            mSexText.setText("男");
        } else if (2 == userBrief.getSex()) {
            mSexText.setText("女");
        } else {
            mSexText.setText("保密");
        }
        // An empty or null phone number shows the 去绑定 prompt in the base colour; otherwise the
        // number is shown in gray.
        if (TextUtils.isEmpty(userBrief.getPhone_number())) {
            mPhoneBandState.setText("去绑定");
            mPhoneBandState.setTextColor(getResources().getColor(R.color.base_color));
        } else {
            mPhoneBandState.setText(userBrief.getPhone_number());
            mPhoneBandState.setTextColor(getResources().getColor(R.color.font_gray));
        }
    }

    private void showChooseSexDialog() {
        if (sexItems == null) {
            sexItems = DataFactory.getSexItems();
        }
        if (sexChooseDialog == null) {
            sexChooseDialog = MyDialog.createArrayListDialog(this,
                    "请选择性别",
                    MyApplication.fullScreenHeight / 3,
                    sexItems,
                    new OnMultiClickListener() {
                        @Override
                        public void onMenuItemClick(int which) {
                            // The label is set before doModifyBrief(1), which reads it back. For
                            // example, picking an item named 女 sends sex 2, 男 sends 1, and any
                            // other name sends 0.
                            requestParams.clear();
                            mSexText.setText(sexItems.get(which).getName());
                            doModifyBrief(1);
                        }
                    });
        } else {
            sexChooseDialog.show();
        }
    }

    private void showQuitDialog() {
        // The confirm dialog is three quarters of the screen width, and only its confirm button
        // runs quit().
        MyDialog.createDefaultDialog(this,
                MyApplication.fullScreenWidth * 3 / 4,
                "退出提醒",
                "确认现在退出本应用？",
                getString(R.string.confirm),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        quit();
                    }
                });
    }

    private void quit() {
        // Stops push, clears the local login and resets the stored jtb and user id, then starts
        // MainActivity with the action "action_quit". This activity itself is not finished here.
        JPushInterface.stopPush(this);
        LocalData.logout(this);
        PrefsUtil.setJtb(this, "0");
        PrefsUtil.setUserId(this, "");
        showToast("退出成功");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action_quit");
        startActivity(intent);
    }

    private void requestUserBrief() {
        // Clears the shared map so that only userid and token are sent. The result is handled in
        // onSuccess.
        requestParams.clear();
        UserBean user = LocalData.getUser(this);
        requestParams.put("userid", user.getUserId());
        requestParams.put("token", user.getToken());
        new BriefInfoRequestImpl(requestParams, this).onStart();
    }

    /**
     * Caller must clear requestParams first. The avatar URL is read from preferences, so it must
     * already be saved there. "女" is sent as 2, "男" as 1, anything else as 0, and type is sent
     * as the string "1".
     */
    @SuppressWarnings("unchecked")
    private void modifyAvatar() {
        UserBean user = LocalData.getUser(this);
        requestParams.put("userid", user.getUserId());
        requestParams.put("token", user.getToken());
        requestParams.put("avatar_url", SharedPreferenceUtil.getValue(UserInfoActivity.this, "avatar"));
        requestParams.put("type", "1");
        if (mSexText.getText().toString().equals("女")) {
            requestParams.put("sex", 2);
        } else if ("男".equals(mSexText.getText().toString())) {
            requestParams.put("sex", 1);
        } else {
            requestParams.put("sex", 0);
        }
        requestParams.put("nick_name", mNickName.getText().toString());
        new ModifyBriefRequestImpl(requestParams, this).onStart();
    }

    @SuppressWarnings("unchecked")
    private void doModifyBrief(int type) {
        // userid, token and type are always added. Type 1 also sends the full profile (sex from
        // the label, avatar URL from preferences, nickname from the screen), so editing one field
        // resends the others unchanged. Type 2 relies on the caller having already put phone and
        // code into the map. "userInfo" goes out as an empty string in both cases, and type is an
        // Integer here, while modifyAvatar sends the string "1".
        UserBean user = LocalData.getUser(this);
        requestParams.put("userid", user.getUserId());
        requestParams.put("token", user.getToken());
        requestParams.put("type", type);

        if (type == 1) {
            if (mSexText.getText().toString().equals("女")) {
                requestParams.put("sex", 2);
            } else if ("男".equals(mSexText.getText().toString())){
                requestParams.put("sex", 1);
            } else {
                requestParams.put("sex", 0);
            }
            requestParams.put("avatar_url", SharedPreferenceUtil.getValue(UserInfoActivity.this, "avatar"));
            requestParams.put("nick_name", mNickName.getText().toString());
        }

        requestParams.put("userInfo", "");
        new ModifyBriefRequestImpl(requestParams, this).onStart();
    }

    @Override
    public void onSuccess(Enum request, Object result) {
        // Loading is dismissed for every successful request. A fetched brief is stored and drawn.
        // A successful modify shows a toast and fetches the brief again. Any other request type
        // only dismisses the loading.
        dismissLoading();

        if (request == RequestEnum.REQUEST_MINE_GET_BRIEF) {
            userBrief = (UserBrief) result;
            refreshUserBrief();
        } else if (request == RequestEnum.REQUEST_MINE_MODIFY_BRIEF) {
            showToast("修改成功");
            requestUserBrief();
        }
    }

    @Override
    public void onFailed(ErrorBody error) {
        dismissLoading();
        // An empty or null message shows no toast; the loading indicator is still hidden.
        if (!TextUtils.isEmpty(error.getMessage())) {
            showToast(error.getMessage());
        }
    }

    @Override
    protected void onStop() {
        // Cancels the SMS countdown when the activity stops, so the timer does not keep running in
        // the background.
        stopTimer();
        super.onStop();
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves all five clickable rows and picks the action from the view id.
            // Ids not listed do nothing.
            switch (view.getId()) {
                case R.id.layout_sex:
                    showChooseSexDialog();
                    break;
                case R.id.layout_nickname:
                    toEditNickname();
                    break;
                case R.id.layout_band:
                    showBandPhoneDialog();
                    break;
                case R.id.quit_button:
                    showQuitDialog();
                    break;
                case R.id.fl_select_pic:
                    // Opens the gallery for at most one image. Request code 188 brings the choice
                    // back to onActivityResult.
                    PictureSelector.create(UserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(188);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The nickname must be set on screen before doModifyBrief(1), because that method
            // reads the name from mNickName and not from the result.
            Bundle data2 = data.getExtras();
            String info = data2.getString("content");
            mNickName.setText(info);
            requestParams.clear();
            doModifyBrief(1);
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            //图片地址
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used. From Android Q onward, the returned path is
            // parsed as a URI and turned into a file path by UriToolUtils before the upload.
            String realPath = selectList.get(0).getPath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                realPath = UriToolUtils.getFilePathByUri(this, Uri.parse(realPath));
            }
            selectList.get(0).setPath(realPath);
            //调用上传图片的方法
            uploadFileRequest(realPath);
        } else {
            // Any other request code, or a result that is not RESULT_OK, goes to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //上传文件
    private void uploadFileRequest(String uploadRealPath) {
        showLoading();
        UploadFileManager.getInstance().start(uploadRealPath, new OnRequestDataListener() {
            @Override
            public void callback(String result) {
                // runOnUiThread makes the view and map updates run on the UI thread, whatever
                // thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 头像上传成功，保存到本地
                        SharedPreferenceUtil.saveValue(UserInfoActivity.this, "avatar", result);
                        ImageLoaderUtils.show(mWxHeadImage, result);
                        requestParams.clear();
                        //调用接口修改服务端的头像地址
                        modifyAvatar();
                    }
                });
            }
        });
    }

}
