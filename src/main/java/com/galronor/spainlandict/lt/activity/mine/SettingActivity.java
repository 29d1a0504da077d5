/*
 * Settings screen that shows whether push is on and how big the cache is, and opens the reminder
 * list. The push icon's selected state mirrors JPush: initView sets it from isPushStopped, and
 * each tap flips the icon and stops or resumes push to match.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.CacheUtil;
import com.galronor.spainlandict.lt.utils.ToastUtil;

public class SettingActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivTs;
    TextView tvXxtx;
    TextView tvQchc;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("设置");
        ivTs.setSelected(!JPushInterface.isPushStopped(this));
        try {
            // If measuring the cache size throws, the label keeps its layout text and the error is
            // only printed.
            tvQchc.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_ts:
                // Selected means push is on, so tapping a selected icon stops push, and tapping an
                // unselected one resumes it.
                if (ivTs.isSelected()) {
                    ivTs.setSelected(false);
                    JPushInterface.stopPush(this);
                } else {
                    ivTs.setSelected(true);
                    JPushInterface.resumePush(this);
                }
                break;
            case R.id.rl_xxtx:
                startActivity(new Intent(this, RemindActivity.class));
                break;
            case R.id.rl_qchc:
                CacheUtil.clearAllCache(this);
                // The label is set to "0kb" directly instead of measuring the cache again.
                tvQchc.setText("0kb");
                ToastUtil.ToastInfo(this, "清除成功");
                break;
        }
    }
}
