package com.galronor.spainlandict.lt.activity.read;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.ui.BaseActivity;

import org.json.JSONObject;

/**
 * Rating of the course in the "bookId" extra after its last part: one to five stars and a comment,
 * sent to /index/read/evaluate_submit as level and content.
 */
public class CourseCommentActivity extends BaseActivity {
    TextView tvTitle;
    RatingBar rbLevel;
    EditText inputContent;

    private String bookId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_course_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        rbLevel = findViewById(R.id.rb_level);
        inputContent = findViewById(R.id.input_content);
        tvTitle.setText("课程评价");
        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_tijiao).setOnClickListener(v -> submit());
    }

    void submit() {
        showBlackLoading();
        APIManager.getInstance().evaluateSubmit(this, bookId, "" + (int) rbLevel.getRating(), inputContent.getText().toString(), new APIManager.APIManagerInterface.common_object() {

            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                ToastUtil.showMsg("评价成功");
                // On failure the screen stays open, so the same rating can be sent again.
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }
}
