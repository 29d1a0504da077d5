/*
 * Callback that receives the zero-based position of a clicked menu row.
 */
package com.galronor.baseframework.base.listener;

public interface OnMenuItemClickListener {

    void onMenuItemClick(int position);
}
