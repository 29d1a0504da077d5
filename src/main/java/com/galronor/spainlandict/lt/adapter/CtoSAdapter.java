/*
 * Binds Chinese-to-Spanish example entries into numbered rows. Each row shows the meaning with the
 * keyword colored and the example sentence as selectable text. Tapping a word in the example
 * reports it through ISelectedWord together with the row position and the type "3". Rapid repeat
 * taps are dropped by the double-click guard.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.text.Html;

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.CommonUtils;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.CtoSModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 汉译西适配器
 */
public class CtoSAdapter extends CommonAdapter<CtoSModel.ExampleListBean> {
    /**
     * Keyword highlighted in each meaning. It is matched as literal text, so regex
     * metacharacters in it have no special meaning.
     */
    String word;
    private ISelectedWord iSelectedWord;


    public CtoSAdapter(Context context, List<CtoSModel.ExampleListBean> data, int layoutId,String word,ISelectedWord iSelectedWord) {
        super(context, data, layoutId);
        this.word=word;
        this.iSelectedWord = iSelectedWord;
    }

    @Override
    public void convert(ViewHolder holder, CtoSModel.ExampleListBean item) {
        // Integer addition happens before string concatenation, so position 0 yields "1.".
        holder.setText(R.id.tv_num,holder.getLayoutPosition()+1+".");

        // 高亮释义中的关键词
        holder.setText(R.id.tv_zhong, Html.fromHtml(item.getMeaning().replace(word,"<font color='#2196F3'>"+word+"</font>")));
        // The example is parsed as HTML as well, so any markup in it is rendered rather than shown
        // as text.
        holder.setText(R.id.tv_xi, Html.fromHtml(item.getExample()));
        SelectableTextView view = holder.getView(R.id.tv_xi);
        view.setOnWordClickListener(new OnWordClickListener() {
            @Override
            public void onClick(String word) {
                super.onClick(word);
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }else {
                    if (iSelectedWord != null) {
                        iSelectedWord.onWord(new SelectEntity(view,holder.getLayoutPosition(),"3",word));
                    }
                }
            }

            @Override
            protected void onNoDoubleClick(String s) {

            }
        });



    }





}
