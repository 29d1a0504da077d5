/*
 * Sends feedback on a word: the user ticks one or more error types and may add a description.
 * Submitting sends the word, the joined type codes and the text to the server, and the screen
 * closes on success.
 */
package com.galronor.spainlandict.lt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.ui.BaseActivity;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    TextView tvTitle;
    CheckBox cbPy;
    CheckBox cbFy;
    CheckBox cbYs;
    CheckBox cbLj;
    EditText etMiaoshu;

    /**
     * Comma-separated codes of the ticked boxes, built in onViewClicked just before feedback sends
     * them.
     */
    String type = "";
    private String word;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("反馈");
        // getExtras is null when the launching intent carried no extras, so the screen needs a
        // "word" extra.
        word = getIntent().getExtras().getString("word");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    void feedback() {
        // The loading view is hidden on both outcomes; only a success closes the screen, so a
        // failed submit keeps the input for another try.
        showBlackLoading();
        APIManager.getInstance().frrdBack(this, type,word, etMiaoshu.getText().toString(), new APIManager.APIManagerInterface.common_object() {

            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                ToastUtil.showMsg("反馈成功");
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tijiao:
                // Each checked box adds its code and a trailing comma. With py and ys ticked the
                // parts give "0,2,", and the trailing comma is cut to leave "0,2". An empty result
                // stops the submit with a prompt.
                String type_py = cbPy.isChecked() ? "0," : "";
                String type_fy = cbFy.isChecked() ? "1," : "";
                String type_ys = cbYs.isChecked() ? "2," : "";
                String type_lj = cbLj.isChecked() ? "3," : "";
                type = type_py + type_fy + type_ys + type_lj;
                if (type.equals("")) {
                    ToastUtil.showMsg("请选择错误类型");
                    return;
                }
                type = type.substring(0, type.length() - 1);
                feedback();
                break;
        }
    }
}
