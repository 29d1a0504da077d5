/*
 * Opens the entrance screen by starting EntranceActivity from the activity that AppManager reports
 * as current, so an activity must be in front when this is called.
 */
package com.galronor.spainlandict.common.funs;

import android.content.Context;
import android.content.Intent;

import com.galronor.baseframework.base.utils.AppManager;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;

public class LoginUtils {

    public static void toLoginScreen(){

        Context activity = AppManager.getInstance().getCurrActivity();

        Intent intent = new Intent(activity, EntranceActivity.class);
        activity.startActivity(intent);
    }

}
