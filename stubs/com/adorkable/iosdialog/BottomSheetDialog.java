// Stand-in for the iOS-style BottomSheetDialog (com.adorkable.iosdialog), which no registry serves.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: an optional title, one row per item and a cancel row.
 * Tapping an item closes the sheet and calls its listener with the item's index (from 0).
 */
public class BottomSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;
    private int itemCount;

    public BottomSheetDialog(Context context) {
        this.context = context;
    }

    /** Creates the sheet; call before the other builders. */
    public BottomSheetDialog init() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public BottomSheetDialog setTitle(String title) {
        TextView view = row(title);
        view.setTextColor(Color.GRAY);
        sheet.addView(view, 0);
        return this;
    }

    public BottomSheetDialog addSheetItem(String name, final OnSheetItemClickListener listener) {
        final int which = itemCount++;
        TextView view = row(name);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        sheet.addView(view);
        return this;
    }

    public BottomSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        TextView cancel = row(context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dialog.dismiss());
        sheet.addView(cancel);
        dialog.show();
    }

    private TextView row(String text) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setText(text);
        return view;
    }
}
