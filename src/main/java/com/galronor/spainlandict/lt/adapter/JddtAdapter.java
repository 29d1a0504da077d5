/*
 * Binds dictionary example sentences, each with a number, its HTML meaning and a label for its
 * source book. A word tap in the example is sent to ISelectedWord tagged "2". A tap on the book
 * area opens CourseDetailsActivity for the model's id.
 */
package com.galronor.spainlandict.lt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.activity.read.CourseDetailsActivity;
import com.galronor.spainlandict.lt.model.DictListenModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class JddtAdapter extends CommonAdapter<DictListenModel> {
    private ISelectedWord iSelectedWord;
    /**
     * Kept so the book click can cast it to Activity, so the adapter must be built with an
     * Activity context.
     */
    private Context context;
    public JddtAdapter(Context context, List<DictListenModel> datas, int layoutId, ISelectedWord iSelectedWord) {
        super(context, datas, layoutId);
        this.context=context;
        this.iSelectedWord = iSelectedWord;
    }

    @Override
    public void convert(ViewHolder viewHolder, final DictListenModel model) {
        String sentence = model.getExample();
        if (!TextUtils.isEmpty(sentence)) {
            // Removes bold tags so the example shows in plain weight. For example, "<b>hola</b>
            // amigo" in row 0 is shown as "1.hola amigo". An empty or null sentence is left as it
            // is.
            sentence = sentence.replaceAll("<b>|</b>", "");
        }
        String mean = model.getMeaning();

        final SelectableTextView view = viewHolder.getView(R.id.tv_example);
        view.setText(Html.fromHtml((viewHolder.getLayoutPosition() + 1) + "." + sentence));
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String s) {
            }

            @Override
            public void onClick(String word) {
                super.onClick(word);
                // Fast double taps are dropped before the word is reported.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (iSelectedWord != null) {
                    iSelectedWord.onWord(new SelectEntity(view, viewHolder.getLayoutPosition(), "2", word));
                }
            }
        });
        viewHolder.setText(R.id.tv_meaning, Html.fromHtml(mean));
        // The label is the fixed prefix, then name, level and book name, separated by single
        // spaces.
        viewHolder.setText(R.id.tv_book_name, "阅读 " + model.getName() + " " + model.getLevel() + " " + model.getBook_name());
        viewHolder.getView(R.id.rel_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string; the last argument is always 0 from this list.
                CourseDetailsActivity.newInstance((Activity) context,""+model.getId(),0);
            }
        });
    }

}
