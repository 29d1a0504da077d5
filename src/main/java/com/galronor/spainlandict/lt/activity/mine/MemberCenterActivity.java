/*
 * Shows the member center: nickname, avatar, VIP expiry, a four-column grid of privileges, and an
 * introduction page rendered in a WebView. initView starts two independent requests. privilege
 * fills the grid, the expiry text and is_it_overdue, while requestLevelIntro loads the HTML. Both
 * callbacks write to views the binder has already set. The tv_open button then uses is_it_overdue
 * to choose between OpenVipActivity and ContiuneVipActivity.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.MemberCenterAdapter;
import com.galronor.spainlandict.bean.PrivilegeBean;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.CircleImageView;
import com.galronor.spainlandict.lt.utils.HtmlUtils;
import com.galronor.spainlandict.model.MemberCenterModel;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class MemberCenterActivity extends BaseActivity {

    TextView tvTitle;
    CircleImageView civHeader;
    TextView tvName;
    TextView tvTime;
    TextView tvOpen;
    RecyclerView rvCatalogue;
    WebView webView;

    List<MemberCenterModel> mList = new ArrayList<>();
    private MemberCenterAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_member_center;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets the layout draw under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        hideState(true);
        tvTitle.setText("会员中心");
        UserBean user = LocalData.getUser(this);
        tvName.setText(user.getNickname());
        requestLevelIntro();
        ImageLoaderUtils.show(civHeader, SharedPreferenceUtil.getValue(this, "avatar"));
        // The adapter is created here, before the privilege response can arrive, because that
        // callback calls mAdapter.notifyDataSetChanged.
        initAdapter();
        privilege();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void privilege() {
        APIManager.getInstance().privilege(this, new APIManager.APIManagerInterface.common_object<PrivilegeBean>() {

            @Override
            public void Success(Context context, PrivilegeBean object) {
                // The list is replaced rather than appended, so a repeated call shows only the
                // latest privileges.
                mList.clear();
                mList.addAll(object.getData());
                mAdapter.notifyDataSetChanged();

                PrivilegeBean.VipinfoBean vipinfo = object.getVipinfo();
                is_it_overdue = vipinfo.isIs_it_overdue();

                tvTime.setText(vipinfo.getViptime() + "到期");
            }

            @Override
            public void Failure(Context context, JSONObject data) {

            }
        });
    }

    /**
     * 页面类型 type：4会员简介
     */
    void requestLevelIntro() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", "4");
        PageHtmlTextRequestImpl page = new
                PageHtmlTextRequestImpl(map, new OnResponseListener() {
            @Override
            public void onSuccess(Enum requestType, Object o) {
                String content = (String) o;
                // The response object is cast to String and passed through HtmlUtils.getNewContent
                // before loading; with a null base URL, relative links in it have no base to
                // resolve against.
                webView.loadDataWithBaseURL(null, HtmlUtils.getNewContent(content), "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(ErrorBody error) {
            }
        });
        page.onStart();
    }

    /**
     * Stays false until privilege's response sets it, so a tap on tv_open before then opens
     * OpenVipActivity.
     */
    private boolean is_it_overdue = false;

    void initAdapter() {
        mAdapter = new MemberCenterAdapter(this, mList, R.layout.item_member_center);
        rvCatalogue.setLayoutManager(new GridLayoutManager(this, 4));
        rvCatalogue.setAdapter(mAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open:
                // Not overdue leads to OpenVipActivity; overdue leads to ContiuneVipActivity, the
                // renewal screen.
                if(!is_it_overdue){
                    startActivity(new Intent(MemberCenterActivity.this, OpenVipActivity.class));
                }else{
                    startActivity(new Intent(MemberCenterActivity.this, ContiuneVipActivity.class));
                }
                break;
        }
    }
}
