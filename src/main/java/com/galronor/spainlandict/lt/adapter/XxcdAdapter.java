/*
 * Renders each CdModel.MeaningSpBean as one HTML string in a selectable text view and turns word
 * taps into SelectEntity events tagged ORIGINAL_XXCD for the ISelectedWord callback. The string is
 * a colored nature span, an optional colored etymology span and the plain meaning, in that order,
 * with no separators between them.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.text.Html;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.CdModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class XxcdAdapter extends CommonAdapter<CdModel.MeaningSpBean> {

    private ISelectedWord iSelectedWord;

    public XxcdAdapter(Context context, List<CdModel.MeaningSpBean> datas, int layoutId,ISelectedWord iSelectedWord) {
        super(context, datas, layoutId);
        this.iSelectedWord=iSelectedWord;
    }

    @Override
    public void convert(final ViewHolder viewHolder, CdModel.MeaningSpBean meaningSpBean) {
        final SelectableTextView view =viewHolder.getView(R.id.tv_cd);
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=#263AEF>").append(meaningSpBean.getNature()).append("</font>"); // 蓝色
        // Example: nature "n.", etymology "lat." and meaning "x" yield "<font
        // color=#263AEF>n.</font><font color=#40A85D>lat.</font>x".
        if (!meaningSpBean.getEtymology().equals("")) {
            sb.append("<font color=#40A85D>").append(meaningSpBean.getEtymology()).append("</font>"); // 绿色
        }
        sb.append(meaningSpBean.getMeaning());
        // Html.fromHtml turns the font tags into colored spans; the meaning is parsed as HTML too,
        // so any markup in it is interpreted.
        view.setText (Html.fromHtml(sb.toString()));
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {

            }

            @Override
            public void onClick(String word) {
                super.onClick(word);
                // Rapid repeat taps are ignored after the base onClick has run, and nothing is
                // sent when no callback was supplied.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (iSelectedWord!=null){
                    // The position is read when the tap happens, so it reflects the row's current
                    // layout position.
                    iSelectedWord.onWord(new SelectEntity(view,viewHolder.getLayoutPosition(),SelectEntity.ORIGINAL_XXCD,word));
                }
            }
        });
    }
}
