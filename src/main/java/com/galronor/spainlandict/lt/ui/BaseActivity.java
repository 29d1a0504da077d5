/*
 * Base for the app's activities: onCreate prepares a spinner ProgressDialog, sets and binds the
 * layout a subclass names, then calls initView, initData and initEvent in that order. It also
 * offers a second loading indicator (a MyDialog built on first use), ready-made alert dialogs,
 * status bar flag helpers, soft keyboard hiding on taps outside a focused EditText, and small
 * navigation and time formatting helpers. In onDestroy the ProgressDialog is dismissed and
 * dropped, and the custom loading is dismissed if it is showing.
 */
package com.galronor.spainlandict.lt.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseActivity extends AppCompatActivity {
    //分页
    public int pageIndex = 1;
    public int pageSize = 20;

    /**
     * Created in onCreate and set to null in onDestroy; showProgressBar checks for null, so calls
     * made after destroy are ignored.
     */
    public ProgressDialog mProgressDialog;

    protected LayoutInflater mInflater;

    /**
     * Built on first show and set back to null when a showing dialog is dismissed, so the next
     * show after a dismissal creates a fresh MyDialog.
     */
    protected MyDialog loadingDialog=null;
    /**
     * Returning 0 skips setContentView and ButterKnife binding; the value is read twice in
     * onCreate, so it must not change between calls.
     */
    protected abstract int getContentLayout();

    //显示自定义loading
    public void showCustomLoading(){
        if (loadingDialog== null){
            loadingDialog = MyDialog.createLoadingDialog(this);
        }
        // The isShowing check keeps repeated calls from showing the same dialog again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }
    public void showCustomLoading(boolean canCancel){
        if (loadingDialog== null){
            loadingDialog = MyDialog.createLoadingDialog(this);
        }
        loadingDialog.setCancelable(!canCancel);
        loadingDialog.setCanceledOnTouchOutside(!canCancel);
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    public boolean isCustomLoadingShow(){
        // isDestroyed is checked first, so a dialog left over from a destroyed activity never
        // reports as showing.
        if (!isDestroyed()&&loadingDialog!=null&&loadingDialog.isShowing()){
            return true;
        }
        return false;
    }

    //隐藏
    public void dismissCustomLoading(){
        // Only a dialog that is currently showing is dismissed and dropped; one that was created
        // but is hidden is kept for reuse.
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built as not cancelable here, but showProgressBar(true, ...) makes it cancelable each
        // time it is shown.
        mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);

        mInflater = getLayoutInflater();

        // The layout must be in place before ButterKnife.bind, because binding looks views up in
        // the content view.
        if (getContentLayout() != 0) {
            setContentView(getContentLayout());
            ButterKnife.bind(this);
        }

        // With false, this changes no window flags; subclasses call an hideState overload with
        // true to change the status bar.
        hideState(false);
        // The order matters to subclasses: BaseListActivity starts its first load in initView,
        // before initEvent registers its refresh listeners.
        initView(savedInstanceState);
        initData(savedInstanceState);
        initEvent();
    }
    // 为true时状态栏透明
    protected void hideState(boolean isDoLight) {
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up, true adds the translucent status flag and then rewrites the system
            // UI flags without the light status bar flag.
            if (isDoLight) {
                Window window = getWindow();
                //设置管理，状态栏透明
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                setAndroidNativeLightStatusBar(this, false);
            }
        }
    }

    // 沉浸式 状态栏颜色
    protected void hideState(boolean isHide, boolean isDoLight) {
        // The first argument decides translucency through the one-argument overload, then the
        // second rewrites the system UI flags. For example, hideState(true, true) makes the status
        // bar translucent, then sets a fullscreen layout with dark status icons.
        hideState(isHide);
        setAndroidNativeLightStatusBar(this, isDoLight);
    }

    /**
     * 内容延伸到状态栏下，并设置状态栏图标深浅
     */
    @TargetApi(19)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Each branch replaces all system UI visibility flags rather than adding to them. true
        // adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons for a light status bar.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
    //去请求数据
    protected abstract void initData(Bundle savedInstanceState);
    //初始化控件
    protected abstract void initView(Bundle savedInstanceState);
    //设置监听
    protected abstract void initEvent();

    protected void showProgressBar(boolean show) {
        // With show false the default message is never used; hideProgressDialog goes through this
        // path.
        showProgressBar(show, "请稍等");
    }

    protected void showProgressBar(String message) {
        showProgressBar(true, message);
    }

    public void showProgressBar(boolean show, String message) {

        // Showing sets the message and allows the back button to cancel, while touches outside the
        // dialog still do not cancel it.
        if (mProgressDialog == null) return;

        if (show) {
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);

            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    protected void showProgressBar(boolean show, @StringRes int messageRes) {

        showProgressBar(show, getString(messageRes));

    }

    protected void showProgressBar(@StringRes int messageRes) {
        showProgressBar(true, getString(messageRes));
    }

    protected void setActionBarTitle(String title) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    protected void setActionBarTitle(@StringRes int titleRes) {
        setActionBarTitle(getString(titleRes));
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        dismissCustomLoading();
        super.onDestroy();
    }

    protected void showDialog(String title, String msg, DialogInterface.OnClickListener
            positiveListener) {

        // The shorter overloads fill in defaults: no negative listener, the default confirm and
        // cancel texts, and no neutral button.
        showDialog(title, msg, positiveListener, null);

    }

    protected void showDialog(String title, String msg, DialogInterface.OnClickListener
            positiveListener, DialogInterface.OnClickListener negativeListener) {

        showDialog(title, msg, positiveListener, negativeListener, "确定", "取消");

    }

    protected void showDialog(String title, String msg, DialogInterface.OnClickListener
            positiveListener, DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText) {

        showDialog(title, msg, positiveListener, negativeListener, null, positiveText, negativeText, "");

    }

    protected void showDialog(String title, String msg, DialogInterface.OnClickListener
            positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener neutralListener, String positiveText, String negativeText, String neutraText) {

        // A new dialog is built and shown on each call, and no reference is kept. Each button is
        // added only when its text is non-null. The neutral button also needs a listener and
        // non-empty text, and neutraText must not be null when a neutral listener is given, since
        // isEmpty is called on it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title)
                .setMessage(msg);

        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        if (neutralListener != null) {
            if (!neutraText.isEmpty())
                builder.setNeutralButton(neutraText, neutralListener);
        }

        builder.show();
    }


    public void showDialogLoading(String title) {
        // showDialogLoading and showBlackLoading both drive the same ProgressDialog, so
        // hideProgressDialog closes either.
        showProgressBar(title);
    }

    public void showBlackLoading() {
        showBlackLoading("请稍等");
    }

    public void showBlackLoading(String title) {
        showProgressBar(title);
    }

    public void showDialogLoading() {
        showDialogLoading("请稍等");
    }

    // 关闭loading
    public void hideProgressDialog() {
        showProgressBar(false);
    }


    /**
     * 点击EditText空白区域隐藏软键盘
     */
    protected boolean isHideInput = true;

    public boolean isShouldHide = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event is always passed on to super, so the tap
        // still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (isShouldHide) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts; a null or other focused view never hides the keyboard.
        // For example, an EditText at (40,100) of size 200x50 spans x 40..240 and y 100..150, so a
        // tap at (100,120) returns false and one at (100,200) returns true.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on the border counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // The token is null when the focused view is not attached to a window, and then nothing is
        // hidden.
        if (token != null && isHideInput) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected View.OnClickListener mOnClickUser = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
        }
    };

    public void toActivity(Context mContext, Class mClass) {
        startActivity(new Intent(mContext, mClass));
    }

    //改变背景透明度
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha runs from 0.0 (fully transparent) to 1.0 (opaque) and applies to the whole
        // activity window.
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }


    public void toActivity(Context mContext, Class mClass, Bundle bundle) {
        Intent intent = new Intent(mContext, mClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static String timeStamp2Date(String seconds) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Appending three zeros turns seconds into milliseconds, so "1500000000" becomes
        // 1500000000000. The result is formatted in the default time zone, and a non-numeric
        // string throws NumberFormatException.
        return format.format(new Date(Long.valueOf(seconds + "000")));
    }


    /**
     * 弹窗接口
     */
    public interface AlertViewInterface {
        void click(Object o, int position);
    }

    /**
     * Callback shapes for pop-up choices, each passing the chosen object and its position; the
     * _Ext form also passes the EditText.
     */
    public interface AlertViewInterfaces {
        void click(Object o, int position);

        public interface AlertViewInterface_Ext {
            void click(Object o, EditText editText, int position);
        }

        public interface AlertViewInterface_Common {
            void click(Object o, int position);
        }
    }
}
