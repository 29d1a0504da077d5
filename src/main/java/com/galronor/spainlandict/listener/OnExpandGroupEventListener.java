/*
 * Group-level edit and delete callbacks that take only the group position.
 */
package com.galronor.spainlandict.listener;

public interface OnExpandGroupEventListener {

    void onEdit(Integer groupPosition);

    void onDelete(Integer groupPosition);
}
