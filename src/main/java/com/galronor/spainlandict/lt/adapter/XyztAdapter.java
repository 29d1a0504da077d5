/*
 * Lists CdModel.ExampleTestBean entries, each with a meaning, a source name and a numbered HTML
 * example sentence. Tapping the source area opens ExerciseSubjectDetailActivity for that entry's
 * id and type. Tapping a word in the example reports a SelectEntity tagged ORIGINAL_XYZT to the
 * ISelectedWord callback. Both handlers ignore rapid repeat taps through
 * CommonUtils.isFastDoubleClick.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.activity.ExerciseSubjectDetailActivity;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.lt.model.CdModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class XyztAdapter extends CommonAdapter<CdModel.ExampleTestBean> {

    private ISelectedWord iSelectedWord;
    /**
     * Kept as a field because the click handler uses it both to build the Intent and to start the
     * activity.
     */
    private Context context;

    public XyztAdapter(Context context, List<CdModel.ExampleTestBean> datas, int layoutId, ISelectedWord iSelectedWord) {
        super(context, datas, layoutId);
        this.context=context;
        this.iSelectedWord=iSelectedWord;
    }

    @Override
    public void convert(final ViewHolder viewHolder, final CdModel.ExampleTestBean dictListenModel) {
        viewHolder.setText(R.id.tv_meaning,dictListenModel.getMeaning());
        viewHolder.setText(R.id.tv_book_name,dictListenModel.getName());
        viewHolder.getView(R.id.rel_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The detail screen receives three extras: subject type "normal", an ExamInfo
                // carrying only this entry's id and type, and newtype "3".
                Intent intent=new Intent(context, ExerciseSubjectDetailActivity.class);
                intent.putExtra("subjecttype", "normal");
                ExamInfo item = new ExamInfo();
                item.setId(dictListenModel.getId());
                item.setType(dictListenModel.getType());
                intent.putExtra("exam",item);
                intent.putExtra("newtype", "3");
                context.startActivity(intent);
            }
        });

        final SelectableTextView view =(SelectableTextView)viewHolder.getView(R.id.tv_example);
        // The number is the layout position plus one, e.g. position 2 gives "3." followed by the
        // example, and the whole string is parsed as HTML.
        view.setText(Html.fromHtml((viewHolder.getLayoutPosition() + 1) + "." + dictListenModel.getExample()));
        view.setOnWordClickListener(new OnWordClickListener() {

            @Override
            protected void onNoDoubleClick(String word) {

            }

            @Override
            public void onClick(String word) {
                super.onClick(word);
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (iSelectedWord!=null){
                    // The position sent is read at tap time, while the number prefix was fixed at
                    // bind time, so the two can differ if rows move without being rebound.
                    iSelectedWord.onWord(new SelectEntity(view,viewHolder.getLayoutPosition()
                            ,SelectEntity.ORIGINAL_XYZT,word));
                }
            }
        });
    }
}
