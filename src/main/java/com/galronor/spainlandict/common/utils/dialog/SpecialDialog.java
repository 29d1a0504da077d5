/*
 * Builds feature-specific dialogs whose content comes from fixed layouts rather than CustomDialog.
 * Each helper creates a Dialog with MyDialogTheme, sets a layout on its window, resizes the window
 * from MyApplication's screen dimensions and wires the views inside. The fee dialogs need a
 * BaseActivity, because their buttons call its loading and toast helpers. The remaining helpers
 * fill in an HTML page or bottom-sheet actions, and two return the Dialog so the caller can keep a
 * handle on it.
 */
package com.galronor.spainlandict.common.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.entity.exam.ExamInfo;

public class SpecialDialog {

    /**
     * Fills the fee layout with the document name and price; the close view dismisses, and the
     * member option starts MemberFeeActivity while the dialog stays open.
     */
    public static void showExamFee(final BaseActivity context, ExamDocument document) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        // show() runs before the window content is set, so the layout and size below are applied
        // to an already visible window.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_document_fee);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 4/5 of the recorded screen width; a 1080-pixel width yields 864.
        wl.width = MyApplication.fullScreenWidth * 4 / 5;
        window.setAttributes(wl);

        FrameLayout vClose = (FrameLayout) dialog.getWindow().findViewById(R.id.layout_close);
        vClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView vTitle = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        vTitle.setText(document.getName());

        TextView pMember = (TextView) dialog.getWindow().findViewById(R.id.pay_member);
        pMember.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before leaving for MemberFeeActivity; nothing here hides it
                // again.
                context.showLoading();
                context.startActivity(new Intent(context, MemberFeeActivity.class));
            }
        });

        TextView pDoc = (TextView) dialog.getWindow().findViewById(R.id.pay_document);
        // The price is concatenated as returned by getPrice, after a fixed label and currency
        // sign.
        pDoc.setText("购买本套资料￥"+document.getPrice());
        pDoc.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Same layout, sizing and close behaviour as showExamFee, but titled from the ExamInfo;
     * examInfo is final so the click handlers can reach it.
     */
    public static void showExerciseSubjectFee(final BaseActivity context, final ExamInfo examInfo) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_document_fee);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = MyApplication.fullScreenWidth * 4 / 5;
        window.setAttributes(wl);

        FrameLayout vClose = (FrameLayout) dialog.getWindow().findViewById(R.id.layout_close);
        vClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView vTitle = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        vTitle.setText(examInfo.getName());

        TextView pMember = (TextView) dialog.getWindow().findViewById(R.id.pay_member);
        pMember.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                context.showToast("此功能暂未开放");
            }
        });

        TextView pDoc = (TextView) dialog.getWindow().findViewById(R.id.pay_document);
        pDoc.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                context.showLoading();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.dismissLoading();
                        dialog.dismiss();
                        context.showToast("支付成功");
                        examInfo.setPrice("0");
                    }
                }, 500);
            }
        });
    }

    /**
     * 解析html等级文本
     * @param activity
     * @param levelHtml
     */
    public static Dialog showMemberLevelInfo(Activity activity, String levelHtml) {
        Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        // Unlike the other helpers, the layout and size are set before show().
        dialog.getWindow().setContentView(R.layout.dialog_level_html);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 5/6 of the screen width; a 1080-pixel width gives 900.
        wl.width = MyApplication.fullScreenWidth * 5 / 6;
        window.setAttributes(wl);

        //解析如会员等级说明
        CustomWebView vHtml = (CustomWebView) dialog.getWindow().findViewById(R.id.level_intro_page);
        //对uncode字节进行解析
        String result = levelHtml.replaceAll("\"", "");
        // Quotes are removed first, so attribute values written with double quotes lose them
        // before conversion.
        result = StringUtil.unicodeToString(result);
        // A null base URL means relative links and images in the HTML have no base to resolve
        // against.
        vHtml.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        dialog.show();

        return dialog;
    }

    /**
     * A full-width sheet at the bottom with two actions; each tap dismisses the dialog and then
     * forwards the click view to the matching listener.
     */
    public static void showFreshWordEvent(final Activity context, final View.OnClickListener mListener1,
                                          final View.OnClickListener mListener2) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_word_event);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = MyApplication.fullScreenWidth;
        window.setAttributes(wl);

        LinearLayout move = (LinearLayout) window.findViewById(R.id.layout_move);
        LinearLayout del = (LinearLayout) window.findViewById(R.id.layout_del);
        move.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes that action ignore taps entirely, and the dialog stays
                // open.
                if(null != mListener1){
                    dialog.dismiss();
                    mListener1.onClick(v);
                }
            }
        });
        del.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener2){
                    dialog.dismiss();
                    mListener2.onClick(v);
                }
            }
        });
    }

    /**
     * 课程简介
     * @param activity
     */
    public static Dialog showGlobalCourseIntro(Activity activity, String url) {
        Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_course_intro);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = MyApplication.fullScreenWidth;
        // Integer maths: a 1920-pixel height gives 1920 * 3 / 4 = 1440.
        wl.height = MyApplication.fullScreenHeight * 3/4;
        window.setAttributes(wl);

        WebView webView = (WebView) window.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport plus overview mode make the page lay out at its own width and then scale
        // down to fit the view.
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //设置web网页自适应屏幕大小
        webSettings.setJavaScriptEnabled(true);
        //设置不支持缩放
        webSettings.setBuiltInZoomControls(false);
        //加载网页
        webView.loadUrl(url);

        dialog.dismiss();

        return dialog;
    }
}
