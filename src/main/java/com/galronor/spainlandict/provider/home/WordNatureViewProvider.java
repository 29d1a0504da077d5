/*
 * Displays a VocabularyNature as a single-text list row through MultiType: onCreateViewHolder
 * inflates item_vocabulary_nature, the holder looks up its word_nature view once, and
 * onBindViewHolder hands the item to the holder's setData.
 */
package com.galronor.spainlandict.provider.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.VocabularyNature;

import me.drakeet.multitype.ItemViewBinder;

public class WordNatureViewProvider extends ItemViewBinder<VocabularyNature, WordNatureViewProvider.ImageHolder> {
    private Context mContext;

    public WordNatureViewProvider(Context context) {
        mContext = context;
    }

    @Override
    protected WordNatureViewProvider.ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_vocabulary_nature, parent, false);
        return new WordNatureViewProvider.ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(WordNatureViewProvider.ImageHolder holder, VocabularyNature item) {
        holder.setData(item);
    }

    /**
     * Holds the row's one text view, so each rebind only sets text instead of searching the layout
     * again.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        TextView word_nature;

        ImageHolder(View root) {
            super(root);
            word_nature = (TextView) root.findViewById(R.id.word_nature);
        }

        void setData(VocabularyNature item) {
            // Newlines are stripped so the nature text stays on one line of content.
            word_nature.setText(item.getNature().replaceAll("\n", ""));
        }
    }
}
