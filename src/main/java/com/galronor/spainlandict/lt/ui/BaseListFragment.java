/*
 * Fragment counterpart of BaseListActivity, built on BaseLazyFragment with the fragment_list
 * layout. initView creates the adapter and then starts the first load. Pull-to-refresh and
 * load-more call getData after setting pageIndex. Subclasses fill mList and call finishGetData,
 * which stops the refresh animations, closes the progress dialog and shows or hides the empty
 * view.
 */
package com.galronor.spainlandict.lt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseLazyFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView ivNoData;
    public LinearLayout llNoData;
    public TextView tvNoData;

    protected CommonAdapter<T> mAdapter;
    protected List<T> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // initAdapter runs first so mAdapter exists before getData delivers items.
        initAdapter();
        getData();
    }

    protected abstract void initAdapter();

    protected abstract void getData();

    @Override
    protected void initData() {

    }


    public void finishGetData(int nullViewImage, String nullViewText) {
        // initNullData handles both cases itself, so the empty view is shown for an empty mList
        // and hidden again once items arrive.
        initNullData(nullViewImage, nullViewText);
        finishGetData();
    }

    public void finishGetData() {
        // Both animations are stopped because the caller does not say which one was running.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        hideProgressDialog();
    }

    /**
     * 当list为0
     */
    protected void initNullData(int nullImg, String nullText) {
        if (mList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(nullImg);
            tvNoData.setText(nullText);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageIndex is set before getData runs, so getData always reads the page it should
                // fetch.
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
    }
}
