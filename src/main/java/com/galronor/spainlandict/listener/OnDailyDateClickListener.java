/*
 * Callback that hands over the chosen DailyReading object itself, not its position.
 */
package com.galronor.spainlandict.listener;

import com.galronor.spainlandict.entity.read.DailyReading;

public interface OnDailyDateClickListener {

    void onClick(DailyReading data);
}
