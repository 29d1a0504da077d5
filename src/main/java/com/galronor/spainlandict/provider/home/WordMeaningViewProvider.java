/*
 * Renders a VocabularyMeaning as one list row for a MultiType adapter: onCreateViewHolder inflates
 * item_word_meaning, the nested holder caches its two text views, and onBindViewHolder fills them
 * from the item.
 */
package com.galronor.spainlandict.provider.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.home.VocabularyMeaning;

import me.drakeet.multitype.ItemViewBinder;

public class WordMeaningViewProvider extends ItemViewBinder<VocabularyMeaning, WordMeaningViewProvider.HeadTitleHolder> {
    private Context context;

    public WordMeaningViewProvider(Context context) {
        this.context = context;
    }

    @Override
    protected HeadTitleHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_word_meaning, parent, false);
        return new HeadTitleHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeadTitleHolder holder, @NonNull VocabularyMeaning item) {
        // Line breaks inside the meaning are removed so it reads as one run of text.
        holder.word_meaning.setText(item.getMeaning().replaceAll("\n", ""));
        // Each usage entry gets a trailing newline, so entries "a" and "b" become "a\nb\n"; an
        // empty list leaves the example view blank.
        String useexample = "";
        for (String cell : item.getUseing()) {
            useexample += cell + "\n";
        }
        holder.word_example.setText(useexample);
    }

    class HeadTitleHolder extends RecyclerView.ViewHolder {
        TextView word_meaning, word_example;

        HeadTitleHolder(View root) {
            super(root);
            word_meaning = (TextView) root.findViewById(R.id.word_meaning);
            word_example = (TextView) root.findViewById(R.id.word_example);
        }

    }
}
