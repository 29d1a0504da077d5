package com.galronor.spainlandict.lt.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment counterpart of lt.ui.BaseActivity for pages in a ViewPager: the subclass supplies the
 * layout and the init hooks, which run once the view is bound, in the order initView, initData,
 * initEvent. The pager's visibility hint drives onUserVisible / onUserInvisible; the first time a
 * page is reported hidden, onFirstUserInvisible runs instead.
 */
public abstract class BaseLazyFragment extends Fragment {
    //分页
    public int pageIndex = 1;

    private ProgressDialog mProgressDialog;

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    protected abstract int getContentLayout();

    //初始化控件
    protected abstract void initView();

    //去请求数据
    protected abstract void initData();

    //设置监听
    protected abstract void initEvent();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * The page became visible again (not on its first showing).
     */
    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void showDialogLoading() {
        showProgressBar("请稍等");
    }

    public void showBlackLoading() {
        showProgressBar("请稍等");
    }

    // 关闭loading
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgressBar(String message) {
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        mProgressDialog = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
