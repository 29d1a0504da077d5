/*
 * Shows the signed-in user's messages in a list. doEvent sends one message request with the
 * locally stored user id and token. On success, the result is cast to a list of NoticeEntity and
 * handed to a new NoticeListAdapter. On failure, the error message is shown only when one is
 * present.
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
import com.galronor.spainlandict.adapter.pcenter.NoticeListAdapter;
import com.galronor.spainlandict.entity.pcenter.NoticeEntity;
import com.galronor.spainlandict.model.mine.UserMessageRequestImpl;

import java.util.List;
import java.util.TreeMap;

public class UserNoticeActivity extends CustomTitleBaseActivity implements OnResponseListener {


    ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("消息中心");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_simple_list);
        // Must follow setting the layout, so that mList can be found in it.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        requestUserNotice();
    }

    private void refreshNoticeList(List<NoticeEntity> notices) {
        // A new adapter is built on every call, replacing whatever the list showed before.
        NoticeListAdapter adapter = new NoticeListAdapter(this, notices);
        mList.setAdapter(adapter);
    }

    private void requestUserNotice() {
        UserBean user = LocalData.getUser(this);
        // Uses its own map, so each request starts with only userid and token.
        TreeMap<String, Object> requestParams = new TreeMap<>();
        requestParams.put("userid", user.getUserId());
        requestParams.put("token", user.getToken());

        new UserMessageRequestImpl(requestParams, this).onStart();
    }

    @Override
    public void onSuccess(Enum request, Object result) {
        // Any successful result is treated as the notice list, whatever the request enum. This
        // activity sends only the message request.
        refreshNoticeList((List<NoticeEntity>) result);
    }

    @Override
    public void onFailed(ErrorBody error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            showToast(error.getMessage());
        }
    }

}
