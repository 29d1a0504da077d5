/*
 * Binds CdModel.SortChBean items into two HTML-rendered text views and makes the words in both
 * tappable. A tap that passes the fast-double-click check is wrapped in a SelectEntity tagged
 * ORIGINAL_XHDY with the row position and the tapped view, then passed to the ISelectedWord
 * callback given at construction. Taps are dropped when that callback is null.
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

public class XhdyAdapter extends CommonAdapter<CdModel.SortChBean> {


    private ISelectedWord iSelectedWord;

    public XhdyAdapter(Context context, List<CdModel.SortChBean> datas, int layoutId,ISelectedWord iSelectedWord) {
        super(context, datas, layoutId);
        this.iSelectedWord=iSelectedWord;
    }
    @Override
    public void convert(ViewHolder holder, CdModel.SortChBean sortSpBean) {
        holder.setText(R.id.tv_xi,Html.fromHtml(sortSpBean.getSort()));
        holder.setText(R.id.tv_han,Html.fromHtml(sortSpBean.getMeaning()));
        // The position is captured at bind time, so if rows move without being rebound, a later
        // tap reports the position the row had when it was bound.
        setiSelected((SelectableTextView) holder.getView(R.id.tv_xi),holder.getLayoutPosition(), SelectEntity.ORIGINAL_XHDY);
        setiSelected((SelectableTextView) holder.getView(R.id.tv_han),holder.getLayoutPosition(), SelectEntity.ORIGINAL_XHDY);
    }

    /**
     * 点击事件
     */
    private void setiSelected(final SelectableTextView view, final int position, final String tag){
        // A new listener replaces the view's previous one on each bind, so a recycled view reports
        // only its current row.
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {

            }

            @Override
            public void onClick(String word) {
                super.onClick(word);
                // The check runs after super.onClick, so the base listener still runs on rapid
                // repeat taps while the callback is skipped.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (iSelectedWord!=null){
                    iSelectedWord.onWord(new SelectEntity(view,position,tag,word));
                }
            }
        });
    }
}
