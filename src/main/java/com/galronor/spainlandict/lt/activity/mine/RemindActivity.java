/*
 * Shows a single-page list of reminders loaded from the server and lets the user flip a reminder's
 * status. Both the add button and a row tap open SetRemindActivity. BaseListActivity drives
 * loading through getData, which fetches the list and calls finishGetData whether the reply
 * succeeds or fails. The list is fetched again when an activity result arrives with request and
 * result code both 10.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.adapter.RemindAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.RemindListModel;
import com.galronor.spainlandict.lt.ui.BaseListActivity;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.List;

import org.json.JSONObject;

public class RemindActivity extends BaseListActivity<RemindListModel> {

    @Override
    protected void getData() {
        getRemindList();
    }

    @Override
    protected void initAdapter() {
        tvRight.setText("+ 添加");
        setTitle("学习提醒");
        // Load-more is turned off because getRemindList replaces the whole list in one reply.
        refreshLayout.setEnableLoadMore(false);

        mAdapter = new RemindAdapter(this, mList, R.layout.activity_item_remind);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button passes null, where a row tap passes that row's model.
                SetRemindActivity.newInstance(RemindActivity.this, null);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                SetRemindActivity.newInstance(RemindActivity.this, mList.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    void getRemindList() {
        APIManager.getInstance().getRemindList(this, new APIManager.APIManagerInterface.common_list<RemindListModel>() {

            @Override
            public void Success(Context context, List<RemindListModel> list) {
                // The reply replaces the list as a whole. finishGetData runs on success and on
                // failure, so the loading state ends either way.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject data) {
                finishGetData();
            }
        });
    }

    /**
     * Sends the opposite of the current status: 0 is sent as "1", and any other value as "0", so
     * status 2 is sent as "0". The local model is flipped the same way only after the server
     * accepts the change. A failed call leaves the row as it was, and the loading overlay is
     * hidden on both paths.
     */
    public void updateRemindStatus(int pos) {
        showBlackLoading();
        APIManager.getInstance().updateRemindStatus(this, mList.get(pos).getId() + "", mList.get(pos).getStatus() == 0 ? "1" : "0", new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                if (mList.get(pos).getStatus() == 0) {
                    mList.get(pos).setStatus(1);
                } else {
                    mList.get(pos).setStatus(0);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject data) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10 before getRemindList reloads the list from the server.
        if(requestCode == 10 && resultCode == 10) {
            getRemindList();
        }
    }
}
