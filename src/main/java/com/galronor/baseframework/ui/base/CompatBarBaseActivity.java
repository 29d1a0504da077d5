/*
 * Activity base that wraps each subclass layout in a shared frame holding a status-bar
 * placeholder, a title container and a content container, plus a centered loading overlay on the
 * window content. onCreate builds this frame, then calls setContentView(), setImmersiveStyle() and
 * doEvent() in that order. So a layout passed to setContentView(int) is already in the content
 * container when styling runs. The immersive helpers make the status bar transparent on API 19+
 * and reserve its height with the placeholder, the title padding or a given view's padding. They
 * then ask OsUtil for dark status-bar text where it is supported.
 */
package com.galronor.baseframework.ui.base;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.utils.OsUtil;

/**
 * 集成沉浸式的Activity基类
 */

public abstract class CompatBarBaseActivity extends BaseActivity {
    /**
     * 可以设置头部View的容器
     */
    private FrameLayout mFrameLayoutTitle;
    /**
     * 承载BaseActivity布局的ContentView容器
     */
    private FrameLayout mFrameLayoutContent;
    /**
     * 占位的空View用于占据状态栏的位置
     * 1. 因为头部布局需要设置paddingTop=statusBarHeight
     * 2. 状态栏需要设置沉浸式样式的情况下当头部View或Title设置为背景的时候可以显示正常
     */
    private View mViewStatusBarPlace;
    /**
     * 加载中
     */
    private RotateAnimation spinAnimation;
    /**
     * The spinning view inside mLoadingLayout; mLoadingLayout is the overlay root that LoadingShow
     * and LoadingDismiss toggle.
     */
    private View mLoadView;
    private View mLoadingLayout;

    /***************************************************************************
     * 执行顺序初始化方法
     ***************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super registers the activity with AppManager before the frame is built.
        super.onCreate(savedInstanceState);
        //设置沉浸式样式的统一基础View
        super.setContentView(R.layout.activity_compat_bar_base);
        //设置状态栏占位View
        mViewStatusBarPlace = getView(R.id.view_status_bar_place);
        // The placeholder stays hidden unless setImmersiveStatusBar sizes it and shows it.
        mViewStatusBarPlace.setVisibility(View.GONE);
        //设置TitleView
        mFrameLayoutTitle = getView(R.id.frame_layout_title);
        // The title area stays hidden until setImmersiveTitle shows it.
        mFrameLayoutTitle.setVisibility(View.GONE);
        //设置ContentView
        mFrameLayoutContent = getView(R.id.frame_layout_content_place);
        //设置加载中View，居中盖在内容之上
        mLoadingLayout = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadView = mLoadingLayout.findViewById(R.id.loading_view);
        // The animation must be loaded before LoadingShow can start it.
        initAnimation();
        ((ViewGroup) findViewById(android.R.id.content)).addView(mLoadingLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        //执行Activity抽象方法
        setContentView();
        // Order matters: the subclass content must already be in the frame when styling and event
        // wiring run.
        setImmersiveStyle();
        doEvent();
    }

    /**
     * ContentView方法，基类设置的布局资源为R.layout.activity_compat_bar_base
     * 子类调用本方法时，布局将放入R.layout.activity_compat_bar_base中的frame_layout_content_place，而不是整个DecorView的Content
     *
     * @param layoutResId 布局资源
     */
    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, so the layout root's own layout params are dropped and the
        // FrameLayout gives it match_parent both ways. Each call adds another child rather than
        // replacing the previous one.
        View view = LayoutInflater.from(CompatBarBaseActivity.this).inflate(layoutResId, null);
        mFrameLayoutContent.addView(view);
        //获取到DecorView
        ViewGroup parentSystem = getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 对于Activity样式的抽象方法
     */
    protected abstract void setContentView();

    /**
     * 获取承载布局的View
     */
    public FrameLayout getParentView() {
        // The content container that holds what was passed to setContentView(int), not the
        // window's content view.
        return mFrameLayoutContent;
    }

    /**
     * 头部TitleView
     */
    public abstract void setImmersiveStyle();

    protected abstract void doEvent();

    /***************************************************************************
     * 初始化加载中界面动画
     ***************************************************************************/
    public void LoadingShow() {
        // Starts the spin and then shows the overlay, which sits centered above all window
        // content.
        mLoadView.startAnimation(spinAnimation);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void LoadingDismiss() {
        mLoadView.clearAnimation();
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void initAnimation() {
        // The anim resource must have a rotate root, or the cast throws ClassCastException.
        spinAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.rotate_in_refresh_progress);
        // Linear interpolation keeps the rotation speed constant instead of easing in each cycle.
        LinearInterpolator lin = new LinearInterpolator();
        spinAnimation.setInterpolator(lin);
    }

    /**
     * 第一步 设置沉浸式状态栏
     *
     * @param isImmersiveView 是否是设置沉浸模式
     * @param background      背景颜色
     * @param darkFont        状态栏文字是否是深色（白色或者黑色）
     */
    protected void setImmersiveStatusBar(boolean isImmersiveView, int background, boolean darkFont) {
        // Below API 19 nothing changes. The order is: transparent bar first, then the placeholder
        // takes its height, then colour and font are set.
        if (isImmersiveView && Build.VERSION.SDK_INT >= 19) {
            //第一步 状态栏设置成透明
            setTranslucentStatus();
            //第二步 重置头部View状态栏占位高度
            setStatusBarHeight();
            //第三步 设置状态栏背景、沉浸样式、状态栏文字颜色
            setBackgroundColor(mViewStatusBarPlace, background, darkFont);
        }
    }

    protected void setImmersiveTitle(Object background, boolean isImmersiveView, boolean darkFont) {
        // The title area is shown even when immersion is off; only its background and padding
        // depend on the flag.
        mFrameLayoutTitle.setVisibility(View.VISIBLE);
        if (isImmersiveView && Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus();
            setTitlePaddingHeight();
            setBackgroundColor(mFrameLayoutTitle, background, darkFont);
        }
    }

    protected void setImmersiveView(boolean isImmersiveView, View view, boolean darkFont) {
        if (isImmersiveView && Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus();
            // Unlike the title variant, the given view gets the status-bar padding and no
            // background is set.
            setViewPaddingHeight(view);
            // 第一步：设置状态栏颜色
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= 23 || OsUtil.isMIUI() || OsUtil.isFlyme()) {
                    OsUtil.setStatusBarFontBlack(this, true);
                }
            }
        }
    }

    protected void setTitleLayoutRes(@LayoutRes int layoutRes) {
        // -1 means no title layout; any other value appends another inflated layout to the title
        // container.
        if(layoutRes==-1){
            return;
        }
        View view = LayoutInflater.from(this).inflate(layoutRes, null);
        mFrameLayoutTitle.addView(view);
    }

    /**
     * 设置View的背景和状态栏字体沉浸式渲染
     *
     * @param view       要设置的View
     * @param background 背景（颜色或背景资源）
     * @param darkFont   是否状态栏文字设置为深色
     */
    protected void setBackgroundColor(View view, Object background, boolean darkFont) {
        //背景是Drawable
        if (background instanceof Drawable) {
            // background must be a Drawable or an Integer colour. Any other type fails the Integer
            // cast with ClassCastException, and null fails on unboxing.
            view.setBackground((Drawable) background);
            // Dark status-bar text is requested only on API 23+ or on MIUI/Flyme as OsUtil detects
            // them.
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= 23 || OsUtil.isMIUI() || OsUtil.isFlyme()) {
                    OsUtil.setStatusBarFontBlack(this, true);
                }
            }
        } else {
            //背景是颜色值
            int backUInt = (Integer) background;
            // When dark text is wanted for a colour but cannot be set, the colour is replaced by
            // black so the light status-bar text stays readable. A Drawable background is never
            // replaced.
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= 23 || OsUtil.isMIUI() || OsUtil.isFlyme()) {
                    OsUtil.setStatusBarFontBlack(this, true);
                } else {
                    //无法设置深色状态栏文字时，将背景设为黑色
                    backUInt = Color.BLACK;
                }
            }
            view.setBackgroundColor(backUInt);
        }
    }

    /**
     * 设置TitleView背景样式
     *
     * @param background 背景颜色或资源
     */
    private void setTitleBackground(Object background) {
        if (mFrameLayoutTitle != null) {
            if (background instanceof Drawable) {
                mFrameLayoutTitle.setBackground((Drawable) background);
            } else {
                // Follows the same type rule as setBackgroundColor, but does no status-bar font
                // handling.
                int backUInt = (Integer) background;
                mFrameLayoutTitle.setBackgroundColor(backUInt);
            }
        }
    }

    /***************************************************************************
     * 重置状态栏高度
     ***************************************************************************/
    private void setTitlePaddingHeight() {
        // Replaces all padding: left, right and bottom become 0, and top becomes the status-bar
        // height.
        mFrameLayoutTitle.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 设置View上方paddingView
     *
     * @param view 要设置的View
     */
    private void setViewPaddingHeight(View view) {
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    private void setStatusBarHeight() {
        mViewStatusBarPlace.setVisibility(View.VISIBLE);
        // The height is set through layout params so the placeholder reserves exactly the bar's
        // space; a 24dp bar at density 3 gives 72 pixels.
        ViewGroup.LayoutParams params = mViewStatusBarPlace.getLayoutParams();
        params.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(params);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Returns 0 when the platform dimen is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断支持状态栏透明后更改状态栏为透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus() {
        // On 5.0+ the translucent flag is cleared and replaced by a transparent bar colour, which
        // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The layout flags let content draw under the
        // bar, which is why callers then reserve its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //将普通模式或者全屏模式更改成沉浸模式，主要针对普通模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //FLAG_TRANSLUCENT_STATUS 在透明状态栏和XML中设置的android:fitsSystemWindows="true"冲突
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //将Window当前的状态栏模式切换成透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
