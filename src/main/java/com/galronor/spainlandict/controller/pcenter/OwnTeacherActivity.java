/*
 * Shows the user's teacher: an image loaded from the API, plus a copy action that puts a text code
 * on the clipboard. onCreate starts the fetch. On success the code is saved in wxCode and the
 * image URL is loaded into ivCode. onViewClicked, reached through the tv_copy listener in the view
 * binder, copies wxCode only after a non-empty value has arrived.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.CompatBarBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.model.TeacherModel;

import org.json.JSONObject;

public class OwnTeacherActivity extends CompatBarBaseActivity {
    LinearLayout mFrameLayoutTitle;
    LinearLayout mLayoutBack;
    ImageView ivCode;

    /**
     * Starts empty so onViewClicked copies nothing until the fetch succeeds.
     */
    private String wxCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The success callback writes into ivCode, which ButterKnife.bind in setContentView sets.
        getTeacher();

    }

    @Override
    public void setImmersiveStyle() {
        // The title bar layout is passed so the immersive status bar styling applies to it.
        setImmersiveView(true, mFrameLayoutTitle, false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_own_teacher);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        mLayoutBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getTeacher() {
     APIManager.getInstance().getTeacher(this, new APIManager.APIManagerInterface.common_object<TeacherModel>() {
            @Override
            public void Success(Context context, TeacherModel response) {
                // getBake supplies the code to copy; getValue supplies the image URL.
                wxCode=response.getBake();
                ImageUtils.setImageUrlDefaultPlaceholder(context, ivCode, response.getValue());
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {

            }
        });
    }

    public void onViewClicked() {
        if(!wxCode.equals("")){
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is only the clip's description; pasting yields just the code text.
            cmb.setPrimaryClip(ClipData.newPlainText("Label",wxCode));
            ToastUtil.showMsg("复制成功");
        }
    }
}
