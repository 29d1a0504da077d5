package com.galronor.spainlandict.adapter.home;

import android.content.Context;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.VocabularyShort;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The phrases of a word, one per row as PhraseAdapter shows them: the phrase (or, without one, the
 * example) above its meaning.
 */
public class VocabularyShortAdapter extends CommonAdapter<VocabularyShort> {

    public VocabularyShortAdapter(Context context, List<VocabularyShort> datas) {
        super(context, datas, R.layout.item_verb_short);
    }

    @Override
    public void convert(ViewHolder holder, VocabularyShort vocabularyShort, int position) {
        ((TextView) holder.getView(R.id.short_text)).setText(vocabularyShort.getSort() == null ? vocabularyShort.getExample() : vocabularyShort.getSort());
        ((TextView) holder.getView(R.id.short_using)).setText(vocabularyShort.getMeaning());
    }
}
