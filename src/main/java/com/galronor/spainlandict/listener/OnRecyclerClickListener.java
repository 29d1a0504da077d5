/*
 * Single click callback that reports the clicked item's position as an Integer.
 */
package com.galronor.spainlandict.listener;

public interface OnRecyclerClickListener {

    void onClick(Integer position);
}
