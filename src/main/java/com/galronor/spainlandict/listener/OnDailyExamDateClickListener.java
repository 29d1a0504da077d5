/*
 * Same shape as the reading date callback, but it passes a DailyExam.
 */
package com.galronor.spainlandict.listener;

import com.galronor.spainlandict.entity.exam.DailyExam;

public interface OnDailyExamDateClickListener {

    void onClick(DailyExam data);
}
