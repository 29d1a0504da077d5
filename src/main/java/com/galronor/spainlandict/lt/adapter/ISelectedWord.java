/*
 * Callback that receives each tapped word wrapped in a SelectEntity.
 */
package com.galronor.spainlandict.lt.adapter;

public interface ISelectedWord {
    void onWord(SelectEntity entity);
}
