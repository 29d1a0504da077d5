/*
 * Abstract fragment base that inflates a subclass-chosen layout once per view lifetime, binds it
 * with ButterKnife, then runs setImmersionView and doEvent. Subclasses must call
 * setContentView(int) from setContentView(), or onCreateView returns null. onActivityCreated and
 * the first visible hint both feed initPrepare, whose second call fires onFirstUserVisible. Later
 * hint changes, resumes and pauses map to onUserVisible and onUserInvisible.
 */
package com.galronor.baseframework.ui.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.utils.OsUtil;
import com.galronor.baseframework.base.utils.ToastUtil;

/**
 * Fragment基础类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * -1 means no layout has been chosen, and then onCreateView inflates nothing.
     */
    private int layoutResID = -1;
    protected View mView;
    protected Activity mActivity;
    private View mContentView;
    protected boolean isLoaded;
    /**
     * True from onActivityCreated until onDestroyView, so a visible hint calls init only once the
     * view exists.
     */
    private boolean isViewReady;
    private boolean isFragmentVisible;
    private boolean isPrepared;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Lets onResume skip the first resume, whose visibility is handled through initPrepare
     * instead.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    public BaseFragment() {
    }

    /***************************************************************************
     * 初始化函数
     ***************************************************************************/
    protected abstract void setContentView();                 //设置布局资源

    public void setContentView(int layoutResID) {       //设置布局资源
        this.layoutResID = layoutResID;
    }

    protected abstract void setImmersionView();               //设置界面显示样式

    public void initView() {                    //初始化视图控件
        ButterKnife.bind(this, mView);
    }

    public <T extends View> T getView(@IdRes int resId) {
        // Throws NullPointerException before onCreateView inflates or after onDestroyView clears
        // mView.
        return mView.findViewById(resId);
    }

    protected void showToast(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCustomToast(getActivity(), msg);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置整个视图样式的工厂类
     *
     * @param isImmersiveView 是否设置沉浸样式
     * @param view            要设置View
     * @param darkFont        是否设置状态栏字体颜色为深色
     */
    protected void setImmersiveView(boolean isImmersiveView, View view, boolean darkFont) {
        // Top padding equals the status-bar height, so content sits below the bar. Dark font is
        // requested only on API 23+ or on MIUI/Flyme as OsUtil detects them.
        if (isImmersiveView && Build.VERSION.SDK_INT >= 19) {
            setViewPaddingHeight(view);
            // 第一步：设置状态栏颜色
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= 23 || OsUtil.isMIUI() || OsUtil.isFlyme()) {
                    OsUtil.setStatusBarFontBlack(getActivity(), true);
                }
            }
        }
    }

    /**
     * 设置View上方paddingView
     *
     * @param view 要设置的View
     */

    private void setViewPaddingHeight(View view) {
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name; an id of 0 means it was not found, and the height
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /***************************************************************************
     * 设置事件处理过程
     ***************************************************************************/
    protected abstract void doEvent();

    /***************************************************************************
     * Fragment生命周期方法
     ***************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //mView为空就认为是第一次执行
        if (mView == null) {
            //执行视图设置
            setContentView();
            if (layoutResID != -1) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container.
                mView = inflater.inflate(layoutResID, container, false);
                //初始化ButterKnife视图控件
                initView();
                setImmersionView();
                doEvent();
                return mView;
            }
        }
        // Reached when no layout was set, or when mView still holds a view from an earlier call.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing these lets the next onCreateView inflate again and lets init run again for the
        // new view.
        mView = null;
        isViewReady = false;
        isLoaded = false;
    }

    /**
     * 当Activity创建成功（Activity的onCreate方法已经执行完）
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //当前的View已经加载
        isViewReady = true;
        // Before the first onResume, this counts as one of the two calls initPrepare waits for.
        if (isFirstResume) {
            initPrepare();
        }
        //如果View可见则加载数据
        if (isFragmentVisible) {
            init();
        }
    }

    public void init() {
        if (!isLoaded) {
            isLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // The hint defaults to true, so outside a pager every resume after the first reports the
        // fragment visible again.
        if (getUserVisibleHint()) {
            this.onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            this.onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so init waits for isViewReady;
        // onActivityCreated catches up later.
        isFragmentVisible = isVisibleToUser;
        if (isViewReady && isFragmentVisible) {
            init();
        }
        //第一次可见时执行initPrepare，之后每次可见时执行onUserVisible
        if (isVisibleToUser) {
            // The first true hint goes to initPrepare and every later one to onUserVisible; false
            // hints split the same way between onFirstUserInvisible and onUserInvisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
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

    public synchronized void initPrepare() {
        // A two-call latch: the first call only sets isPrepared, and the second (view ready plus
        // first visible hint, in either order) calls onFirstUserVisible. The flag is never
        // cleared, so any further call fires it again.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public void onFirstUserVisible() {
    }

    public void onFirstUserInvisible() {
    }


    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }
}
