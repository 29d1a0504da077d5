/*
 * Displays a CourseCategory as a one-line label in a MultiType list: onCreateViewHolder inflates
 * item_simple_category, the holder keeps its word_nature text view, and onBindViewHolder passes
 * the item to setData.
 */
package com.galronor.spainlandict.provider.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.CourseCategory;

import me.drakeet.multitype.ItemViewBinder;

public class SimpleCategoryViewProvider extends ItemViewBinder<CourseCategory, SimpleCategoryViewProvider.ImageHolder> {
    private Context mContext;

    public SimpleCategoryViewProvider(Context context) {
        mContext = context;
    }

    @Override
    protected SimpleCategoryViewProvider.ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_simple_category, parent, false);
        return new SimpleCategoryViewProvider.ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SimpleCategoryViewProvider.ImageHolder holder, @NonNull CourseCategory item) {
        holder.setData(item);
    }


    /**
     * The holder looks up its view once at creation, so binding a recycled row is a single setText
     * call.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        TextView word_nature;

        ImageHolder(View root) {
            super(root);
            word_nature = (TextView) root.findViewById(R.id.word_nature);
        }

        void setData(CourseCategory item) {
            // The category name is set exactly as given, with no newline stripping or other
            // formatting, and the row has no click listener.
            word_nature.setText(item.getName());
        }
    }

}
