/*
 * Callbacks for child rows, each identified by a group position and a child position within that
 * group.
 */
package com.galronor.spainlandict.listener;

public interface OnExpandChildEventListener {
    void onItemClick(Integer groupPosition, Integer childPosition);

    void onEdit(Integer groupPosition, Integer childPosition);

    void onDelete(Integer groupPosition, Integer childPosition);

    void onEvent(Integer groupPosition, Integer childPosition);
}
