package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * Check-in record of a reading day (DailyReading.check): is_resign 1 marks a late check-in.
 */
public class DailyCheck implements Serializable {
    private int is_resign;

    public int getIs_resign() {
        return is_resign;
    }

    public void setIs_resign(int is_resign) {
        this.is_resign = is_resign;
    }
}
