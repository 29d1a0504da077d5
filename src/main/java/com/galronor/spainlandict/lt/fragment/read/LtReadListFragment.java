/*
 * Shows one pageable list of courses, chosen by the type argument, where type 2 is the user's
 * collection: it shows an empty-collection placeholder and drops items once they are unsubscribed.
 * Pages load through getCurrentCourse, which appends into mList and steps pageIndex back after a
 * failed later page. Subscribe toggles arrive as PosEvent posts over EventBus, so the fragment
 * registers in initAdapter and unregisters in onDestroy.
 */
package com.galronor.spainlandict.lt.fragment.read;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.entity.read.CourseBrief;
import com.galronor.spainlandict.lt.activity.read.CourseDetailsActivity;
import com.galronor.spainlandict.lt.adapter.LtReadAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.PosEvent;
import com.galronor.spainlandict.lt.model.CurrentCourseModel;
import com.galronor.spainlandict.lt.ui.BaseListFragment;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LtReadListFragment extends BaseListFragment<CourseBrief> {
    /**
     * This is the list kind read from the arguments in initAdapter; it also filters which
     * subscribe events this instance handles.
     */
    private int type;

    @Override
    protected void getData() {
        getCurrentCourse();
    }

    @Override
    protected void initAdapter() {
        EventBusUtil.register(this);
        type = getArguments().getInt("type");
        mAdapter = new LtReadAdapter(getContext(), mList, R.layout.item_pre_read, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Type 2 sets up the empty-collection placeholder straight away, and each successful load
        // repeats it.
        if (type == 2) {
            finishGetData(R.mipmap.icon_bg_default_subscribe, "尚未收藏课程，快去挑选心仪的课程吧");
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener<CourseBrief>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CourseBrief item, int position) {
                // Logged-out users are sent to login and the course is not opened.
                if (!LocalData.getLoginState(getActivity())) {
                    LoginUtils.toLoginScreen();
                    return;
                }
                CourseDetailsActivity.newInstance(getActivity(), "" + mList.get(position).getId(), mList.get(position).getType());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CourseBrief item, int position) {
                return false;
            }
        });
    }

    public void getCurrentCourse() {
        // Returns quietly when the fragment is detached or initAdapter has not yet built the
        // adapter, so an early getData call sends no request.
        if (getActivity() == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        // Captured so the failure path can tell whether pageIndex still points at the page this
        // request asked for.
        final int requestedPage = pageIndex;
        APIManager.getInstance().getReadCourse(getActivity(), pageIndex, type, new APIManager.APIManagerInterface.common_object<CurrentCourseModel>() {
            @Override
            public void Success(Context mContext, CurrentCourseModel currentCourseModel) {
                hideProgressDialog();
                // Page 1 replaces the list; any later page appends to it.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(currentCourseModel.getData());
                mAdapter.notifyDataSetChanged();
                if (type == 2) {
                    finishGetData(R.mipmap.icon_bg_default_subscribe, "尚未收藏课程，快去挑选心仪的课程吧");
                } else {
                    finishGetData();
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject object) {
                // On a failed later page pageIndex steps back by one, e.g. page 3 failing leaves
                // pageIndex at 2, so that page can be asked for again. A failed page 1, or one
                // whose pageIndex has since changed, is left as is.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }
                finishGetData();
            }
        });
    }

    /**
     * Toggles the subscription of the item at pos, but only when the event's type matches this
     * list's type and the list is not empty; the server returns the new state, with "1" handled as
     * subscribed.
     */
    public void toSubscribe(int pos, int type) {
        if (this.type != type) {
            return;
        }
        if (mList.size() == 0) {
            return;
        }
        showBlackLoading();
        APIManager.getInstance().toSubscribe(getContext(), "" + mList.get(pos).getId(), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context mContext, String is_subscribe) {
                hideProgressDialog();
                mList.get(pos).setIs_subscribe(is_subscribe);
                Log.e("TAG", "订阅：" + mList.get(pos).getIs_subscribe());
                mAdapter.notifyDataSetChanged();
                if (TextUtils.equals(is_subscribe, "1")) {
                    ToastUtil.showCustomToast(mContext, "已收藏至我的课程");
                } else {
                    ToastUtil.showCustomToast(mContext, "已取消收藏");
                    // Here type is the parameter, which equals this.type after the guard. Only the
                    // collection list removes the item, then posts a "refresh" event that makes
                    // type-2 lists reload, and it shows the placeholder once the list is empty.
                    if (type == 2) {
                        mList.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        if (type == 2) {
                            EventBus.getDefault().post(new PosEvent("refresh", true));
                            if (mList.size() == 0) {
                                finishGetData(R.mipmap.icon_bg_default_subscribe, "尚未收藏课程，快去挑选心仪的课程吧");
                            }
                        }
                    }
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject object) {
                hideProgressDialog();
            }
        });
    }


    public static LtReadListFragment newInstance(int type) {
        LtReadListFragment fragment = new LtReadListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initAdapter so no events reach a destroyed fragment.
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PosEvent event) {
        // Events with type -1 are ignored. "refresh" events reload only a type-2 list, and any
        // other tag is a subscribe toggle.
        if (event.type == -1) {
            return;
        }
        if (TextUtils.equals("refresh", event.tag)) {
            if (event.isRefresh && type == 2) {
                refreshLayout.autoRefresh();
            }
        } else {
            toSubscribe(event.pos, event.type);
        }
    }
}
