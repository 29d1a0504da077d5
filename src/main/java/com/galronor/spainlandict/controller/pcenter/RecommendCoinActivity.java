/*
 * Shows a share page. After the layout is set and views are bound, it requests invite-share
 * content for the stored user. The response fills the head image with the returned QR image and
 * sets the study-day text. A tap on the title frame captures the screen and shares it as an image.
 * Before sharing, it checks permissions under request code 908 and requests them if they are
 * missing. onRequestPermissionsResult then resumes sharing only when every result is granted.
 * shareContent is set only in onSuccess, so a tap before the response arrives shows a toast
 * instead of sharing.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CompatBarBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.pcenter.ShareContent;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.mine.InviteShareRequestImpl;

import java.util.TreeMap;

public class RecommendCoinActivity extends CompatBarBaseActivity implements OnResponseListener {
    /**
     * Filled by ButterKnife.bind in setContentView. It must be bound before setImmersiveStyle and
     * doEvent use it, or they would see null.
     */
    FrameLayout mFrameLayoutTitle;
    private ImageView user_head;
    private TextView study_days;
    private LinearLayout layout_share;
    ShareContent shareContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setImmersiveStyle() {
        setImmersiveView(true, mFrameLayoutTitle, false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recommend_coin);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        user_head = (ImageView) findViewById(R.id.user_head);
        study_days = (TextView) findViewById(R.id.study_days);
        layout_share = (LinearLayout) findViewById(R.id.layout_share);
        mFrameLayoutTitle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View view) {
                // onRequestPermissionsResult matches the same request code 908 and goes on to
                // createSharePageView once the request is granted.
                if(!PermissionFun.hasAppPermissions(RecommendCoinActivity.this, 908)) {
                    PermissionFun.requestAppPermissions(RecommendCoinActivity.this, 908);
                }else {
                    createSharePageView();
                }
            }
        });
        requestInviteShareContent();
    }


    private void requestInviteShareContent(){
        UserBean user = LocalData.getUser(this);
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("userid",user.getUserId());
        InviteShareRequestImpl inviteShareRequest =new InviteShareRequestImpl(map,this);
        // This activity is passed as the listener, so the result comes back through its onSuccess
        // or onFailed.
        inviteShareRequest.onStart();
    }

    private void createSharePageView() {
        if(shareContent == null){
            showToast("没获取到分享信息");
            return;
        }
        // Captures the whole current screen, including the QR image and study-day text filled in
        // by onSuccess, and passes that bitmap to the share utility.
        ShareUtils.shareImage(this, ScreenUtils.screenShot(this), "结藤社西语学习分享到");
    }

    @Override
    public void onFailed(ErrorBody errorbody) {
        showToast("获取分享信息失败");

    }

    @Override
    public void onSuccess(Enum flag, Object response) {
        shareContent = (ShareContent) response;
        // The QR image is loaded only when a URL is present; otherwise user_head keeps whatever
        // the layout gave it.
        if (!TextUtils.isEmpty(shareContent.getQrimg_url())) {
            ImageLoaderUtils.show(user_head,shareContent.getQrimg_url());
        }
         study_days.setText("我在【结藤社】学习"+shareContent.getDay()+"天");
    }
    /**
     * Returns false and shows the message at the first denied result. An empty grantResults array,
     * from a cancelled request, returns false.
     */
    private boolean checkPermissions(int[] grantResults, String message){
        if (grantResults.length == 0) {
            return false;
        }
        for(int result: grantResults) {
            if(result != PackageManager.PERMISSION_GRANTED) {
                showToast(message);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each requested permission is recorded through savePermissionFlag, whatever the request
        // code or outcome.
        for(String per: permissions)
            PermissionFun.savePermissionFlag(this, per);
        if(requestCode == 908) {
            if(!checkPermissions(grantResults, "分享下载文件需要授权读写权限之后才能使用"))
                return;
            createSharePageView();
        }
    }
}
