/*
 * Keeps search history in SharedPreferences, one entry per search, keyed by the time in
 * milliseconds when it was saved. Default entries are AssociateVocabulary objects stored as Gson
 * JSON in one shared file. Per-user entries are plain strings in a file named from the user id.
 * Each add first deletes an equal stored value, so repeating a search moves it to the newest slot
 * instead of duplicating it. Reads sort by key and return the newest entry first.
 */
package com.galronor.spainlandict.common.data.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.utils.SharedPreferenceUtil;
import com.galronor.spainlandict.entity.home.AssociateVocabulary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SearchHistoryUtils {

    /**
     * Prefix joined with the current user id to name each user's own preferences file, so
     * different users on one device keep separate histories.
     */
    private static final String SEARCH_LABEL    = "search_";
    private static final String SEARCH_DEFAULT  = "search_default";

    public static List<AssociateVocabulary> getDefaultValues(Context context){
        //1.取出我的词典本地所有key
        SharedPreferences preferences = SharedPreferenceUtil.getSharePreferences(context, SEARCH_DEFAULT);
        //2.加载对象
        Gson gson = new Gson();
        //3.按更新日期排序
        TreeMap<String, AssociateVocabulary> localMap = new TreeMap<>();
        // Every value in this file is a JSON string written by addDefaultValue, hence the cast.
        // The TreeMap orders entries by their timestamp keys, and string order matches time order
        // while all keys have the same number of digits.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            AssociateVocabulary bean = gson.fromJson((String) entry.getValue(), AssociateVocabulary.class);
            localMap.put(entry.getKey(), bean);
        }
        return toList(localMap);
    }

    public static void addDefaultValue(Context context,AssociateVocabulary bean){
        Gson gson = new Gson();
        // Duplicates are found by comparing this JSON text with the stored values, so two beans
        // count as equal only when Gson writes them out identically.
        String json = gson.toJson(bean);
        //1.time(key)
        String time = String.valueOf(System.currentTimeMillis());

        //2.查重,并删除原数据
        checkExistValue(context,SEARCH_DEFAULT, json);

        //3.保存记录
        SharedPreferenceUtil.saveValue(context, SEARCH_DEFAULT, time, json);
    }

    public static void addValue(Context context,String object){
        // The file is chosen per user, so the user must be known before this is called; the string
        // is stored as given, with no JSON step.
        String prefName = SEARCH_LABEL+ LocalData.getUser(context).getUserId();
        //1.time(key)
        String time = String.valueOf(System.currentTimeMillis());

        //2.查重,并删除原数据
        checkExistValue(context, prefName,object);

        //3.保存记录
        SharedPreferenceUtil.saveValue(context,prefName,time,object);
    }

    public static void clearDefaultValues(Context context) {
        SharedPreferences preferences = SharedPreferenceUtil.getSharePreferences(context, SEARCH_DEFAULT);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public static void clearValues(Context context) {
        SharedPreferences preferences = SharedPreferenceUtil.getSharePreferences(context, SEARCH_LABEL+LocalData.getUser(context).getUserId());
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Scans the stored values and removes the first one equal to value, returning true when it
     * removed one; any later equal entry stays.
     */
    private static boolean checkExistValue(Context context,String prefName,String value){
        SharedPreferences preferences =SharedPreferenceUtil.getSharePreferences(context, prefName);
        TreeMap<String, String> localMap = new TreeMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if(entry.getValue().equals(value)){
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(entry.getKey());
                editor.apply();
                return true;
            }
        }
        return false;

    }

    /**
     * 将TreeMap转为List<Object>,按更新时间倒序排序
     */
    private static List<AssociateVocabulary> toList(TreeMap<String, AssociateVocabulary> origin){
        // An empty history yields null rather than an empty list, so callers must check for null.
        if(origin.size() == 0){
            return null;
        }

        // Walks the keys from the largest timestamp to the smallest; for example, keys "1000" and
        // "2000" come out as the "2000" entry first.
        Map<String,AssociateVocabulary> descMap =  origin.descendingMap();

        List<AssociateVocabulary> list = new ArrayList<>();

        Set<String> keySet = descMap.keySet();

        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            list.add(origin.get(key));
        }
        return list;
    }
}
