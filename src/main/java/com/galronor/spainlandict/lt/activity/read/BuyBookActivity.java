package com.galronor.spainlandict.lt.activity.read;

import android.app.Activity;

import com.galronor.spainlandict.lt.activity.question.BuyExerciseActivity;

/**
 * Buying a course book: the order screen is BuyExerciseActivity's course type (2), which pays
 * through /index/read/buy_course. The caller is started for request code 10 and gets result 10 once
 * the purchase is done. The arguments go on in BuyExerciseActivity's order; the last one lands in
 * its examType, which it reads only for exercise sets.
 */
public class BuyBookActivity {

    public static void newInstance(Activity activity, String object_id, String amount, String name, String examType) {
        BuyExerciseActivity.newInstance(activity, object_id, 2, amount, name, examType);
    }
}
