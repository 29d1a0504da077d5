// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A dialog listing the first-level options; tapping one closes it and reports its position.
 * Only one level is shown: the code passes no second or third level, so those report 0.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int textSizeSp;
    private List<T> options1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.textSizeSp = textSizeSp;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
    }

    public void show() {
        final ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, options1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                return view;
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(list)
                .setNegativeButton(android.R.string.cancel, null).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onOptionsSelect(position, 0, 0, view);
            }
        });
        dialog.show();
    }
}
