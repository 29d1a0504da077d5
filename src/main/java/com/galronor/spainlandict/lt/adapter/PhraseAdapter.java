/*
 * Binds each VocabularyShort into a CommonAdapter row: it shows the sort text, or the example when
 * sort is null, and shows the meaning below it.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.VocabularyShort;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class PhraseAdapter extends CommonAdapter<VocabularyShort> {
    public PhraseAdapter(Context context, List<VocabularyShort> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, VocabularyShort bean) {
        holder.setText(R.id.short_text,bean.getSort()==null?bean.getExample():bean.getSort());
        holder.setText(R.id.short_using,bean.getMeaning());
    }
}
