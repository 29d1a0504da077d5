// Stand-in for CommonAdapter's OnItemClickListener (com.mcxtzhang.commonadapter.rv), which no registry serves.
package com.mcxtzhang.commonadapter.rv;

import android.view.ViewGroup;
import android.view.View;

/**
 * Item clicks of a {@link CommonAdapter}: the list, the item view, the item and its position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    /** Returns true when the long click was handled. */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
