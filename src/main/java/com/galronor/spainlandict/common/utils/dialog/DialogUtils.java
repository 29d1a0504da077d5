/*
 * Wraps common dialog patterns so screens can show one with a single static call. Most of the
 * helpers configure CustomDialog.Builder, create the dialog and show it immediately; they differ
 * in which buttons appear, their labels and colours, and whether the user can back out or tap
 * outside to close it. The last helper instead uses the dialog_sign_fail layout directly on a
 * MyDialog window. None of them return the dialog, so callers act on it only through the listeners
 * they pass in.
 */
package com.galronor.spainlandict.common.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;

public class DialogUtils {

    /**
     * 展示双按钮对话框
     * @param context
     * @param title 标题
     * @param msg 提示语
     * @param negativeText 左边按钮文字
     * @param negListener 左边按钮监听器
     * @param positiveText 右边按钮文字
     * @param backListener 右边按钮监听器
     */
    public static void showDoubleButtonDialog(final Activity context, String title, String msg,
                                              String negativeText, DialogInterface.OnClickListener negListener,
                                              String positiveText, DialogInterface.OnClickListener backListener) {
        // Both listeners are passed through unchanged; a null text for either side hides that
        // button in CustomDialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title)
                .setNegativeButton(negativeText, negListener);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, backListener);
        CustomDialog dialog = builder.create();
        // Back press and outside taps are both blocked, so the only way out is a button whose
        // listener dismisses the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The cancel button dismisses on its own, while the confirm button only calls backListener,
     * which must dismiss the dialog itself if it should close.
     */
    public static void showDefaultDialog(Activity context, String title, String msg, DialogInterface.OnClickListener backListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title)
                .setNegativeButton("取消", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setMessage(msg);
        builder.setPositiveButton("确定", backListener);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 展示系统默认风格，双按钮对话框
     * @param context
     * @param title 标题
     * @param msg 提示语
     * @param pTextColor 右边按钮文字颜色
     * @param nTextColor 左边按钮文字颜色
     * @param backListener 右边确定按钮事件监听
     */
    public static void showDialog(Activity context, String title, String msg, int pTextColor, int nTextColor, DialogInterface.OnClickListener backListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title)
                .setNegativeButton("取消", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setMessage(msg);
        builder.setPositiveButton("确定", backListener);
        builder.setPositiveTextColor(pTextColor);
        builder.setNegativeTextColor(nTextColor);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * No negative button is set, so CustomDialog hides it and only the confirm button shows;
     * outside taps and back follow the theme's defaults.
     */
    public static void showSingleDialog(Activity context, String title, String msg, DialogInterface.OnClickListener backListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", backListener);
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 弹出隐私条款窗口
     * @param context   上下文对象
     * @param title 标题
     * @param content   提示语
     * @param negListener   左边按钮监听器
     * @param backListener   右边按钮监听器
     */
    public static void showPolicyDialog(Activity context, String title, SpannableStringBuilder content,
                                        DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener backListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);

        // The left (negative) slot carries "同意" and the right (positive) slot carries "退出", so
        // negListener handles agreement and backListener handles leaving.
        builder.setTitle(title)
                .setNegativeButton("同意", negListener);

        builder.setContentBody(content);

        builder.setPositiveButton("退出", backListener);
        // These are colour resource ids, resolved by the builder, giving the exit button a grey
        // colour and the agree button a green one.
        builder.setPositiveTextColor(R.color.font_gray);
        builder.setNegativeTextColor(R.color.color_40A85D);
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds its own window on MyDialog instead of CustomDialog: the layout is set on the window,
     * its width fixed, then the message filled in and the confirm view wired to dismiss.
     */
    public static void showConfirmDialog(final Activity activity, String message) {
        final Dialog dialog = new MyDialog(activity, R.style.MyDialogTheme);
        dialog.getWindow().setContentView(R.layout.dialog_sign_fail);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Multiplies before dividing so integer truncation happens once; for example, a width of
        // 1080 gives 1080 * 4 / 5 = 864 pixels.
        wl.width = MyApplication.fullScreenWidth * 4 / 5;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);

        TextView vMsg = (TextView) dialog.getWindow().findViewById(R.id.dialog_message);
        vMsg.setText(message);
        TextView vConfirm = (TextView) dialog.getWindow().findViewById(R.id.dialog_confirm);
        // OnMultiClickListener is used as the click handler; the tap only dismisses, with no
        // callback to the caller.
        vConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
