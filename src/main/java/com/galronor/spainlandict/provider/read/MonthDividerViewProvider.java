/*
 * Shows a MonthDivideMenu as a text-only header row in a MultiType list, inflating
 * item_month_divide and putting the item's name into its month_text view.
 */
package com.galronor.spainlandict.provider.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.MonthDivideMenu;

import me.drakeet.multitype.ItemViewBinder;

public class MonthDividerViewProvider extends ItemViewBinder<MonthDivideMenu, MonthDividerViewProvider.ImageHolder> {
    private Context mContext;

    public MonthDividerViewProvider(Context context) {
        mContext = context;
    }

    @Override
    protected MonthDividerViewProvider.ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_month_divide, parent, false);
        return new MonthDividerViewProvider.ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(MonthDividerViewProvider.ImageHolder holder, MonthDivideMenu item) {
        holder.setData(item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * This field is bound to the month_text view, not to a view with the word_nature id.
         */
        TextView word_nature;

        ImageHolder(View root) {
            super(root);
            word_nature = (TextView) root.findViewById(R.id.month_text);
        }

        /**
         * Only the text is set on bind; the row has no click handling or per-item styling, so
         * nothing else needs resetting when a holder is recycled.
         */
        void setData(MonthDivideMenu item) {
            word_nature.setText(item.getName());
        }
    }
}
