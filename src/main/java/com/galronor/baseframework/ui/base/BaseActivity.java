/*
 * Abstract activity base that registers each instance with AppManager in onCreate and removes it
 * in onDestroy. It resets the resource configuration to defaults, so text does not follow the
 * system font size. It also offers shared helpers: toasts, a loading dialog that is built on first
 * use and reused until dismissed, and a hit test for whether a touch fell outside an EditText.
 */
package com.galronor.baseframework.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.galronor.baseframework.base.utils.AppManager;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;

/**
 * Activity基础类
 */

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Uses the runtime subclass name, so each concrete activity logs under its own name.
	 */
	protected final String TAG = this.getClass().getSimpleName();      //LOG标签

	/* 加载控件对象 */
	protected MyDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将当前Activity推入栈中
		AppManager.getInstance().addActivity(this);
	}

	/**
	 * 获取控件
	 */
	public <T extends View> T getView(@IdRes int resId) {
		// The generic return spares the caller a cast; a type mismatch shows up as
		// ClassCastException at the assignment.
		return findViewById(resId);
	}

	/**
	 * 重写获取资源文件的方法，使设置字体大小不随系统设置而改变
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// A default Configuration has font scale 1.0, so with a system scale of 1.3 a 14sp text
		// renders as 14sp rather than about 18sp; this reset runs on every call.
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

	/*************************************************************
	 *显示吐司
	 *************************************************************/
	public void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.showCustomToast(this, msg);
		}
	}

	/**
	 * 显示加载进度条
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = MyDialog.createLoadingDialog(this);
		}
		if (loadingDialog.isShowing())
			return;
		loadingDialog.showLoading();
	}

	/**
	 * 隐藏加载进度条
	 */
	public void dismissLoading() {
		if (loadingDialog == null) {
			return;
		}
		// The reference is dropped only after an actual dismissal, so the next showLoading builds
		// a new dialog.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismissLoading();
			loadingDialog = null;
		}
	}

	/**
	 * 点击EditText以外的区域自动隐藏键盘
	 */
	protected boolean isHideKeyboard(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Comparisons are strict: for an EditText at left 100 with width 200, x=150 returns
			// false, but x=300 equals right and counts as outside, returning true.
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}


}
