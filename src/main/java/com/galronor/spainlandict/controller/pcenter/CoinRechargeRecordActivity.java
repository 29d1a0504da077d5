/*
 * Shows the current user's recharge records in a single list. doEvent sends a request that carries
 * the stored user id and token and passes the activity itself as the listener. onSuccess fills the
 * list through a new adapter, and onFailed shows the server's message as a toast when there is
 * one. mList can only be used after the bind in setContentView has assigned it.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.pcenter.RechargeRecordAdapter;
import com.galronor.spainlandict.model.mine.RechargeRecordRequestImpl;

import java.util.List;
import java.util.TreeMap;

public class CoinRechargeRecordActivity extends CustomTitleBaseActivity implements OnResponseListener{

    /**
     * Assigned only by the bind in setContentView, so it is null before that call and after
     * unbind.
     */
    ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("充值记录");
        setLeftShortcut(-1,null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_simple_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        requestRechargeRecord();
    }

    /**
     * 充值记录
     */
    private void requestRechargeRecord() {
        UserBean currUser = LocalData.getUser(this);
        // A TreeMap keeps its keys sorted, so the body lists token before userid whatever order
        // they are put in.
        TreeMap<String ,Object> bodyJson = new TreeMap<>();
        bodyJson.put("userid",currUser.getUserId());
        bodyJson.put("token",currUser.getToken());
        RechargeRecordRequestImpl request =new RechargeRecordRequestImpl(bodyJson,this);
        request.onStart();
    }

    @Override
    public void onSuccess(Enum requestEnum, Object body) {
        // The cast requires body to be a List. Each success builds a fresh adapter, which replaces
        // any earlier one on the list.
        List recordList = (List)body;
        RechargeRecordAdapter adapter = new RechargeRecordAdapter(this,recordList);
        mList.setAdapter(adapter);
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // isEmpty treats null and "" alike, so a failure without a message shows nothing.
        if(!TextUtils.isEmpty(errorBody.getMessage())){
            showToast(errorBody.getMessage());
        }
    }
}
