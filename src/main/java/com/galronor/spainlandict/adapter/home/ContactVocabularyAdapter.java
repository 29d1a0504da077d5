/*
 * Binds each ContactVocabulary to an item_vocabulary_hint row: its value goes into hint_word and
 * its label into hint_meaning. This is the same row layout that VocabularyHintAdapter uses.
 */
package com.galronor.spainlandict.adapter.home;

import android.content.Context;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.ContactVocabulary;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The quick-search suggestions: each row shows the Spanish word and its hint.
 */
public class ContactVocabularyAdapter extends CommonAdapter<ContactVocabulary> {

    public ContactVocabularyAdapter(Context context, List<ContactVocabulary> datas) {
        // CommonAdapter inflates this layout for every row, so the layout must contain the
        // hint_word and hint_meaning views that convert looks up.
        super(context, datas, R.layout.item_vocabulary_hint);
    }

    /**
     * CommonAdapter may hand over a reused holder, so both texts are set on every call to replace
     * the earlier item's text.
     */
    @Override
    public void convert(ViewHolder holder, ContactVocabulary vocabulary, int position) {
        ((TextView) holder.getView(R.id.hint_word)).setText(vocabulary.getValue());
        ((TextView) holder.getView(R.id.hint_meaning)).setText(vocabulary.getLabel());
    }
}
