/*
 * Entry screen for measurement that offers a back area, an entrance to the measurement subjects
 * and a record link. doEvent sends all three clicks through one shared listener and asks the
 * server whether the current user has any records. The reply decides whether the record link is
 * shown. The views used by setImmersiveStyle and doEvent are assigned by the bind in
 * setContentView, so both need that bind to have run first.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CompatBarBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.model.mine.CheckRecordRequestImpl;

import java.util.TreeMap;

public class MeasureGuideActivity extends CompatBarBaseActivity implements OnResponseListener{

    LinearLayout mFrameLayoutTitle;
    LinearLayout mLayoutBack;
    TextView mMeasureEntrance;
    TextView mMeasureRecord;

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
        setContentView(R.layout.activity_measure_guide);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        mLayoutBack.setOnClickListener(currMultiClickListener);
        mMeasureEntrance.setOnClickListener(currMultiClickListener);
        mMeasureRecord.setOnClickListener(currMultiClickListener);
        checkMeasureRecord();
    }

    /**
     * Created with the instance, so it already exists when doEvent registers it; the clicked
     * view's id picks the action.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            Intent goIntent;
            switch (v.getId()){
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.measure_entrance:
                    // This screen finishes after starting the subject screen, so going back from
                    // there skips the guide, unlike the record link below.
                    goIntent = new Intent(MeasureGuideActivity.this,MeasureSubjectActivity.class);
                    startActivity(goIntent);
                    finish();
                    break;
                case R.id.measure_record:
                    goIntent = new Intent(MeasureGuideActivity.this,MeasureRecordActivity.class);
                    startActivity(goIntent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 检测是否有量测记录
     */
    private void checkMeasureRecord() {
        UserBean currUser = LocalData.getUser(this);
        TreeMap<String ,Object> bodyJson = new TreeMap<>();
        // Sent with the stored user's id and token; the TreeMap orders them as token, then userid.
        bodyJson.put("userid",currUser.getUserId());
        bodyJson.put("token",currUser.getToken());
        CheckRecordRequestImpl request =new CheckRecordRequestImpl(bodyJson,this);
        request.onStart();
    }

    @Override
    public void onSuccess(Enum requestEnum, Object body) {
        String isRecord= (String)body;
        // Only the exact string "true" shows the link; null, "false" or any other reply hides it.
        if("true".equals(isRecord)){
            mMeasureRecord.setVisibility(View.VISIBLE);
        }else{
            mMeasureRecord.setVisibility(View.GONE);
        }
    }

    /**
     * A failed check leaves the record link as it is and shows no message.
     */
    @Override
    public void onFailed(ErrorBody errorBody) {

    }
}
