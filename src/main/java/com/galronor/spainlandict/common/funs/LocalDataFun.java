/*
 * Reads and writes two values through SharedPreferenceUtil under fixed keys: a notice count as an
 * integer and a notice state as a string. Each getter reads the same key that its setter writes.
 */
package com.galronor.spainlandict.common.funs;

import android.content.Context;

import com.galronor.baseframework.base.utils.SharedPreferenceUtil;

public class LocalDataFun {

    private static final String NOTICE_NUM          = "notice_num";
    private static final String NOTICE_STATE        = "notice_state";

    public static void saveUserNoticeNum(Context context,Integer num){
        SharedPreferenceUtil.saveIntValue(context, NOTICE_NUM, num);
    }

    public static Integer getUserNoticeNum(Context context){
        return SharedPreferenceUtil.getIntValue(context, NOTICE_NUM);
    }

    public static void saveNoticeState(Context context,String state){
        SharedPreferenceUtil.saveValue(context, NOTICE_STATE, state);
    }

    public static String getNoticeState(Context context){
        return SharedPreferenceUtil.getValue(context, NOTICE_STATE);
    }

}
