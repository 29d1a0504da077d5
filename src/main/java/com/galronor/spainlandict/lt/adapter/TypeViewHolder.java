/*
 * Subclasses inherit no-op bindHeader and bindFooter hooks and override only the ones their layout
 * needs.
 */
package com.galronor.spainlandict.lt.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 多布局抽象类
 */

public abstract class TypeViewHolder extends RecyclerView.ViewHolder {

    public TypeViewHolder(View itemView) {
        super(itemView);
    }

    public void bindFooter(){};

    public void bindHeader(){};
}
