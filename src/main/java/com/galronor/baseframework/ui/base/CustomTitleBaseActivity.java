package com.galronor.baseframework.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galronor.baseframework.R;
import com.galronor.baseframework.ui.view.scene.title.CustomHorizontalTitle;

/**
 * 带有自定义标题的基类
 */

public abstract class CustomTitleBaseActivity extends CompatBarBaseActivity {
    private CustomHorizontalTitle mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * 静态加载Title的各个组件
     */
    private void initTitleView() {
        mTitle = getView(R.id.custom_title);
    }

    /**
     * 设置普通标题
     *
     * @param title 标题文字
     */
    protected void setDefaultTitle(String title) {
        setTitleName(title, null);
    }

    /**
     * 设置右边标题
     *
     * @param headTitle 标题名
     */
    protected void setRightTitle(String headTitle, View.OnClickListener listener) {
        mTitle.setRightTitle(headTitle, listener);
    }

    /**
     * 设置标题
     *
     * @param title     标题名
     * @param leftTitle 左标题名
     */
    protected void setTitleName(String title, String leftTitle) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftTitle)) {
            mTitle.setLeftTitle(leftTitle);
        }
    }

    /**
     * 设置左边返回键
     *
     * @param resId 图标id
     */
    protected void setLeftShortcut(int resId, View.OnClickListener listener) {
        setShortcut(resId, listener, -1, null, null, -1, null, null);
    }

    /**
     * 设置右边图标标题
     *
     * @param resId    图标id
     * @param listener 监听器
     */
    protected void setRightShortcut(int resId, View.OnClickListener listener) {
        setShortcut(-1, null, -1, null, null, resId, "", listener);
    }

    /**
     * 设置右边文字标题
     *
     * @param resId 文字id
     */
    protected void setRightText(int resId) {
        mTitle.setNewShortText(resId, "");
    }

    /**
     * 仅设置右边新标题
     *
     * @param resId    图标
     * @param text     文字
     * @param listener 监听器
     */
    protected void setDefaultShortcut(int resId, String text, View.OnClickListener listener) {
        setShortcut(-1, null, resId, text, listener, -1, null, null);
    }

    /**
     * 设置两个右边标题（当不需要设置返回键时）
     *
     * @param newResId      图标
     * @param newText       文字
     * @param onClickListener      监听器
     * @param outNewResId   外侧右边标题图标
     * @param outNewText    外侧右边标题文字
     * @param outNewListener
     */
    protected void setDoubleShortcut(int newResId, String newText,
                                     View.OnClickListener onClickListener, int outNewResId,
                                     String outNewText, View.OnClickListener outNewListener) {
        setShortcut(-1, null, newResId, newText, onClickListener, outNewResId, outNewText,
                outNewListener);
    }

    /**
     * 设置完全自定义标题
     *
     * @param backResId            左边返回键图标
     * @param backListener         左边返回键监听器
     * @param newResId             右边图标
     * @param newText              右边文字
     * @param onClickListener             右边监听器
     * @param outNewResId          右边第二个图标
     * @param outNewText           右边第二个图标标题
     * @param outNewListener       右边第二个图标监听器
     */
    protected void setShortcut(int backResId, View.OnClickListener backListener,
                               int newResId, String newText,
                               View.OnClickListener onClickListener, int outNewResId,
                               String outNewText, View.OnClickListener outNewListener) {
        if (backListener == null) {
            mTitle.setDefaultBack();
        } else {
            mTitle.setBack(backResId, backListener);
        }
        if (onClickListener != null) {
            mTitle.setShortcut(newResId, newText, onClickListener);
        }
        if (outNewListener != null) {
            mTitle.setNewShortcut(outNewResId, outNewText, outNewListener);
        }
    }

    /**
     * 获取自定义标题栏
     * @return 返回自定义标题栏
     */
    protected View getCustomTitle(){
        return mTitle;
    }
    protected void setImmersiveResource(Object resource, boolean darkFont){
        setImmersiveResource(resource, true, darkFont);
    }
    /**
     * 设置标题栏和状态栏的背景样式
     *
     * @param resource 背景样式资源
     * @param darkFont 字体是否是深色
     */
    protected void setImmersiveResource(Object resource, boolean isImmersive, boolean darkFont){
        setImmersiveTitle(resource, isImmersive, darkFont);
    }
    /*****************************************************************************
     * 设置样式抽象方法
     *****************************************************************************/
    @Override
    public void setImmersiveStyle() {
        setTitleLayoutRes(R.layout.layout_custom_title);
        initTitleView();
        setTitleStyle();
    }
    protected abstract void setTitleStyle();

}
