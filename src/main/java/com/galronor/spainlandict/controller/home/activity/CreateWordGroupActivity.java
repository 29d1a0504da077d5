/*
 * Screen where the user enters a name for a new word group and confirms it from the title bar.
 * Confirming hides the keyboard, trims the text and sends it, with the stored user's id and token,
 * through CreateCollectGroupRequestImpl. That request reports back to this activity as its
 * OnResponseListener. On success the activity returns RESULT_OK to its caller and closes; on
 * failure it shows the server's message or a fixed fallback toast. The base class's hooks set up
 * the layout, the title bar and the clear icon.
 */
package com.galronor.spainlandict.controller.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.KeyboardUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.model.home.CreateCollectGroupRequestImpl;

import java.util.TreeMap;

public class CreateWordGroupActivity extends CustomTitleBaseActivity implements OnResponseListener{

    /**
     * Set by ButterKnife.bind in setContentView and null before that call.
     */
    @Bind(R.id.input_content)
    EditText mInputContent;
    @Bind(R.id.input_cancel)
    ImageView mInputCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("创建生词组");
        setLeftShortcut(-1, null);
        // An empty or whitespace-only entry is trimmed to an empty string and still passed to
        // createWordGroup; no check is made here.
        setDefaultShortcut(-1, "确定", new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftKeyboard(CreateWordGroupActivity.this,v);
                String text = mInputContent.getText().toString().trim();
                createWordGroup(text);
            }
        });

        setImmersiveResource(getResources().getColor(R.color.base_color), false);

    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_create_group);
        // Binding must follow setContentView so the ids resolve in the inflated layout. Both
        // doEvent and the confirm click depend on these fields being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        mInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text; it does not hide the keyboard or send anything.
                mInputContent.setText("");
            }
        });
    }

    /**
     * The parameters go into a TreeMap, so they stay sorted by key (group_name, token, userid).
     * The result arrives later in onSuccess or onFailed. The user is read from local storage
     * without a null check, so a stored login is a precondition.
     */
    private void createWordGroup(String groupName){
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String,Object> treeMap = new TreeMap<>();
        treeMap.put("group_name",groupName);
        treeMap.put("userid",userBean.getUserId());
        treeMap.put("token",userBean.getToken());
        new CreateCollectGroupRequestImpl(treeMap,this).onStart();
    }

    /**
     * Every success, whatever fromTag or data holds, shows a toast, sets RESULT_OK for the caller
     * and closes the screen.
     */
    @Override
    public void onSuccess(Enum fromTag, Object data) {
        showToast("创建成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // A null or empty message falls back to the fixed failure text; otherwise the server's
        // message is shown unchanged.
        if(TextUtils.isEmpty(errorBody.getMessage())){
            showToast("创建失败");
        }else{
            showToast(errorBody.getMessage());
        }

    }
}
