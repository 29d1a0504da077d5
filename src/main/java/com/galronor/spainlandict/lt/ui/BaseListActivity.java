/*
 * Base for screens that show one paged list on the activity_list layout. The first load starts
 * from initView, and pull-to-refresh and load-more call getData after resetting or advancing
 * pageIndex. A subclass builds mAdapter over mList in initAdapter and fetches a page in getData.
 * It then calls finishGetData when the request ends, which stops the refresh animations, closes
 * the progress dialog and makes the empty view match mList.
 */
package com.galronor.spainlandict.lt.ui;

import android.os.Bundle;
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

/**
 * description：基类
 */

public abstract class BaseListActivity<T> extends BaseActivity {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TextView tvRight;

    protected CommonAdapter<T> mAdapter;
    /**
     * The shared data list that getData fills and mAdapter displays; its size alone decides
     * whether the empty view shows.
     */
    protected List<T> mList = new ArrayList<>();

    /**
     * Left package-private so the generated view binder in this package can assign them.
     */
    TextView tvTitle;
    ImageView ivNoData;
    LinearLayout llNoData;
    TextView tvNoData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is created before the first getData call, so it exists when data arrives.
        initAdapter();
        getData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_list;
    }

    protected abstract void initAdapter();

    protected abstract void getData();

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * A String argument picks this overload over the Activity one, so the text goes into the
     * layout's tvTitle rather than the window title.
     */
    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public void finishGetData(int nullViewImage, String nullViewText) {
        // The empty view is shown when the list is empty and hidden again once a load returns items.
        if (mList.size() == 0) {
            initNullData(nullViewImage, nullViewText);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        finishGetData();
    }

    public void finishGetData() {
        // Both animations are stopped because the caller does not say whether a refresh or a
        // load-more finished.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        hideProgressDialog();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and load-more advances it, so after two load-mores
                // getData sees pageIndex 3.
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

    /**
     * Bound to the iv_back click by the view binder.
     */
    public void onViewClicked() {
        finish();
    }
}
