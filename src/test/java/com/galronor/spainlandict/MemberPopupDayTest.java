/*
 * Robolectric test of the stored day key. It stores the formatted day of one instant and clears
 * the preferences. It then checks that the key survives and matches only times within the same
 * calendar day.
 */
package com.galronor.spainlandict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.galronor.spainlandict.common.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * MainActivity.requestMemberDialog shows the member popup at most once a calendar day: it compares
 * DateUtil.getL1TimeFormat3(now) with the day PrefsUtil stored, and that day survives a logout's
 * PrefsUtil.clear.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPopupDayTest {

    @Test
    public void theStoredDayMatchesTheSameDayOnlyAndOutlivesClear() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar morning = Calendar.getInstance();
        // 00:05 and 23:00 bracket one day, so a match at both ends shows that the key ignores the
        // time of day; the next day must differ.
        morning.set(2026, Calendar.MARCH, 9, 0, 5, 0);
        Calendar night = (Calendar) morning.clone();
        night.set(Calendar.HOUR_OF_DAY, 23);
        Calendar nextDay = (Calendar) morning.clone();
        nextDay.add(Calendar.DAY_OF_MONTH, 1);

        PrefsUtil.setMemberDateline(context, DateUtil.getL1TimeFormat3(morning.getTimeInMillis()));
        // The clear runs between the write and the read, so reading the value back proves the key
        // outlives it.
        PrefsUtil.clear(context);

        String stored = PrefsUtil.getMemberDateline(context);
        // The expected text fixes the format as year-month-day with a zero-padded month and day.
        assertEquals("2026-03-09", stored);
        assertEquals(stored, DateUtil.getL1TimeFormat3(night.getTimeInMillis()));
        assertNotEquals(stored, DateUtil.getL1TimeFormat3(nextDay.getTimeInMillis()));
    }
}
