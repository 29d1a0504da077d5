/*
 * Invite screen that loads sharing data and an invitee list from the server, then shares a
 * snapshot of a layout as an image. initView looks up three views itself, sets up the list adapter
 * and starts both requests. Their success callbacks fill the header views and the list. The share
 * button first checks permission request 908. If it is not granted, the button requests it and the
 * flow resumes in onRequestPermissionsResult, which shares only when every requested permission
 * was granted.
 */
package com.galronor.spainlandict.lt.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.FileUtil;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.pcenter.ShareContent;
import com.galronor.spainlandict.lt.adapter.InviteInfoAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.ShareInfoModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LtRecommendCoinActivity extends BaseActivity {

    private ImageView user_head;
    private TextView study_days;
    private LinearLayout layout_share;
    TextView tvNum;
    TextView tvTip;
    RecyclerView rvTip;

    List<String> mList = new ArrayList<>();
    private InviteInfoAdapter mAdapter;
    /**
     * Stays null until getShare succeeds, and createSharePageView refuses to share while it is
     * null.
     */
    ShareContent shareContent;


    /**
     * 初始化视图
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        hideState(true);

        user_head = (ImageView) findViewById(R.id.user_head);
        study_days = (TextView) findViewById(R.id.study_days);
        layout_share = (LinearLayout) findViewById(R.id.layout_share);

        // The adapter is built before the requests start, so the list callback always has mAdapter
        // to notify.
        initAdapter();

        getShare();
        getShareInfo();
    }

    void initAdapter() {
        mAdapter = new InviteInfoAdapter(this, mList, R.layout.item_invate_info);
        rvTip.setLayoutManager(new LinearLayoutManager(this));
        rvTip.setAdapter(mAdapter);
    }

    /**
     * 获取分享信息
     */
    void getShare() {

        APIManager.getInstance().getShare(this, new APIManager.APIManagerInterface.common_object<ShareContent>() {
            @Override
            public void Success(Context mContext, ShareContent content) {
                shareContent = content;
                // The QR image is loaded only for a non-empty URL; otherwise user_head keeps what
                // the layout gives it.
                if (!TextUtils.isEmpty(shareContent.getQrimg_url()))
                    ImageLoaderUtils.show(user_head, shareContent.getQrimg_url());
                study_days.setText("我在【结藤社】学习" + shareContent.getDay() + "天");
            }

            @Override
            public void Failure(Context mContext, JSONObject _data) {

            }
        });
    }

    /**
     * 被邀请人列表
     */
    void getShareInfo() {

        APIManager.getInstance().getShareInfo(this, new APIManager.APIManagerInterface.common_object<ShareInfoModel>() {
            @Override
            public void Success(Context mContext, ShareInfoModel content) {
                // The list is cleared and refilled in place because it is the same object passed
                // to InviteInfoAdapter, so a repeated response replaces the entries rather than
                // appending to them.
                mList.clear();
                mList.addAll(content.getList());
                tvNum.setText(content.getNum() + "枚");
                tvTip.setText("成功邀请1人注册就能得到" + content.getNum() + "枚结藤币!");
                mAdapter.notifyDataSetChanged();
            }

            // A failed request leaves the list and counters as they were and shows no message.
            @Override
            public void Failure(Context mContext, JSONObject _data) {

            }
        });
    }

    /**
     * 创建分享页
     */
    private void createSharePageView() {
        if (shareContent == null) {
            ToastUtil.showMsg("没获取到分享信息");
            return;
        }

        // Shares a bitmap made from layout_share as it is currently shown, with the given chooser
        // title.
        ShareUtils.shareImage(this, FileUtil.getViewBitmap(layout_share), "结藤社西语学习分享到");
    }

    //    回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission name is recorded whether it was granted or denied, before the grant
        // results are checked.
        for (String item : permissions) {
            PermissionFun.savePermissionFlag(this, item);
        }
        //哪个requestcode授权返回，就做什么
        if (requestCode == 908) {
            //检索当前的权限
            if (!checkPermissions(grantResults, "分享下载文件需要授权读写权限之后才能使用"))
                return;
            createSharePageView();
        }
    }

    //判断onRequestPermissionsResult传递过来的权限是不是允许的
    private boolean checkPermissions(int[] grantResults, String errorhint) {
        //如果请求被取消,则结果数组为空
        if (grantResults.length == 0)
            return false;
        for (int result : grantResults) {
            // A single denial fails the whole request. An empty result array has already
            // returned false.
            if (PackageManager.PERMISSION_GRANTED != result) {
                //有一个不被允许,返回false
                ToastUtil.showMsg(errorhint);
                return false;
            }
        }
        // Reached only when the array is non-empty and every entry equals PERMISSION_GRANTED.
        return true;
    }


    // 立即分享
    public void onViewClicked() {
        // If the permission is missing, this call makes the request and stops. Sharing resumes
        // from onRequestPermissionsResult for code 908, so both places must use the same code.
        if (!PermissionFun.hasAppPermissions(LtRecommendCoinActivity.this, 908)) {
            PermissionFun.requestAppPermissions(LtRecommendCoinActivity.this, 908);
            return;
        }
        createSharePageView();
    }

    /**
     * 设置布局
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_invite;
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
