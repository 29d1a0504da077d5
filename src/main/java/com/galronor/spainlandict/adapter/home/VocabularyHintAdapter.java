/*
 * Fills the history rows of item_vocabulary_hint, which is also the layout
 * ContactVocabularyAdapter uses. The item's Spanish word goes into hint_word and its Chinese hint
 * into hint_meaning.
 */
package com.galronor.spainlandict.adapter.home;

import android.content.Context;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.AssociateVocabulary;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The search history: each row shows the searched word and the hint saved with it.
 */
public class VocabularyHintAdapter extends CommonAdapter<AssociateVocabulary> {

    public VocabularyHintAdapter(Context context, List<AssociateVocabulary> datas) {
        super(context, datas, R.layout.item_vocabulary_hint);
    }

    /**
     * Runs for each shown row, possibly with a reused holder. Setting both texts on every call
     * keeps an earlier item's text from staying on screen.
     */
    @Override
    public void convert(ViewHolder holder, AssociateVocabulary vocabulary, int position) {
        ((TextView) holder.getView(R.id.hint_word)).setText(vocabulary.getSpainWord());
        ((TextView) holder.getView(R.id.hint_meaning)).setText(vocabulary.getChinaHint());
    }
}
