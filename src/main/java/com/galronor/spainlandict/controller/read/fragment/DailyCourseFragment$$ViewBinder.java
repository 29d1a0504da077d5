/*
 * Binds thirteen views of DailyCourseFragment's layout to its package-visible fields, and releases
 * them again. bind finds each view by its resource id in source and casts it to the field's
 * declared type, assigning the fields in a fixed order. unbind sets every one of those fields back
 * to null. The fragment's doEvent reads these fields, so it needs bind to have run first.
 */
package com.galronor.spainlandict.controller.read.fragment;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

/**
 * View bindings for DailyCourseFragment
 */

public class DailyCourseFragment$$ViewBinder<T extends DailyCourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The title container's id is layout_daily_course_title even though the field is named
        // mFramelayoutTitle, and the declared field type decides the cast.
        target.mFramelayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_daily_course_title, "field 'mFramelayoutTitle'"), R.id.layout_daily_course_title, "field 'mFramelayoutTitle'");
        target.mFrameBack = finder.castView(finder.findRequiredView(source, R.id.frame_back, "field 'mFrameBack'"), R.id.frame_back, "field 'mFrameBack'");
        // The word and reading tiles become the fragment's two click targets, handled by one
        // shared listener.
        target.mLayoutDailyWord = finder.castView(finder.findRequiredView(source, R.id.layout_daily_word, "field 'mLayoutDailyWord'"), R.id.layout_daily_word, "field 'mLayoutDailyWord'");
        target.mLayoutDailyReading = finder.castView(finder.findRequiredView(source, R.id.layout_daily_reading, "field 'mLayoutDailyReading'"), R.id.layout_daily_reading, "field 'mLayoutDailyReading'");
        target.mBookImage = finder.castView(finder.findRequiredView(source, R.id.book_image, "field 'mBookImage'"), R.id.book_image, "field 'mBookImage'");
        target.mBookTitle = finder.castView(finder.findRequiredView(source, R.id.book_title, "field 'mBookTitle'"), R.id.book_title, "field 'mBookTitle'");
        target.mBookHint = finder.castView(finder.findRequiredView(source, R.id.book_hint, "field 'mBookHint'"), R.id.book_hint, "field 'mBookHint'");
        target.mCurrDate = finder.castView(finder.findRequiredView(source, R.id.curr_date, "field 'mCurrDate'"), R.id.curr_date, "field 'mCurrDate'");
        target.mCurrWeekday = finder.castView(finder.findRequiredView(source, R.id.curr_weekday, "field 'mCurrWeekday'"), R.id.curr_weekday, "field 'mCurrWeekday'");
        target.mCurrDay = finder.castView(finder.findRequiredView(source, R.id.curr_day, "field 'mCurrDay'"), R.id.curr_day, "field 'mCurrDay'");
        target.mWordCount = finder.castView(finder.findRequiredView(source, R.id.word_count, "field 'mWordCount'"), R.id.word_count, "field 'mWordCount'");
        target.mBookName = finder.castView(finder.findRequiredView(source, R.id.book_name, "field 'mBookName'"), R.id.book_name, "field 'mBookName'");
        // findRequiredView throws if any id is missing, so a layout without check_flag fails here
        // instead of leaving a null field.
        target.mCheckFlag = finder.castView(finder.findRequiredView(source, R.id.check_flag, "field 'mCheckFlag'"), R.id.check_flag, "field 'mCheckFlag'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared, so the fragment keeps no view references after
        // unbinding.
        target.mFramelayoutTitle = null;
        target.mFrameBack = null;
        target.mLayoutDailyWord = null;
        target.mLayoutDailyReading = null;
        target.mBookImage = null;
        target.mBookTitle = null;
        target.mBookHint = null;
        target.mCurrDate = null;
        target.mCurrWeekday = null;
        target.mCurrDay = null;
        target.mWordCount = null;
        target.mBookName = null;
        target.mCheckFlag = null;
    }
}
