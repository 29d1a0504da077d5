/*
 * Connects the views of a LtDailyReadingActivity layout to that activity's fields through
 * ButterKnife. bind looks up each required view by resource ID in the source and casts it to the
 * field's declared type. unbind sets the same sixteen fields back to null. A field assigned in
 * bind but not cleared in unbind would keep its view reference after unbinding.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

/**
 * The unchecked warning is suppressed because castView returns a generic type inferred from the
 * field being assigned, so each assignment needs no explicit cast.
 */
@SuppressWarnings({"unchecked", "UnusedParameters"})
public class LtDailyReadingActivity$$ViewBinder<T extends LtDailyReadingActivity> implements ButterKnife.ViewBinder<T> {

  // Each lookup passes a description such as "field 'mBookImage'" that is used in the error when
  // the ID is missing from the layout or the view has another type. A required lookup fails at
  // bind time instead of leaving the field null.
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_image, "field 'mBookImage'");
    target.mBookImage = finder.castView(view, R.id.book_image, "field 'mBookImage'");
    view = finder.findRequiredView(source, R.id.reading_name, "field 'mReadingName'");
    target.mReadingName = finder.castView(view, R.id.reading_name, "field 'mReadingName'");
    view = finder.findRequiredView(source, R.id.reading_parte, "field 'mReadingParte'");
    target.mReadingParte = finder.castView(view, R.id.reading_parte, "field 'mReadingParte'");
    view = finder.findRequiredView(source, R.id.reading_intro, "field 'mReadingIntro'");
    target.mReadingIntro = finder.castView(view, R.id.reading_intro, "field 'mReadingIntro'");
    view = finder.findRequiredView(source, R.id.check_question, "field 'mCheckQuestion'");
    target.mCheckQuestion = finder.castView(view, R.id.check_question, "field 'mCheckQuestion'");
    view = finder.findRequiredView(source, R.id.pre_daily_reading, "field 'mPreDailyReading'");
    target.mPreDailyReading = finder.castView(view, R.id.pre_daily_reading, "field 'mPreDailyReading'");
    view = finder.findRequiredView(source, R.id.next_daily_reading, "field 'mNextDailyReading'");
    target.mNextDailyReading = finder.castView(view, R.id.next_daily_reading, "field 'mNextDailyReading'");
    view = finder.findRequiredView(source, R.id.time_display, "field 'mTimeDisplay'");
    target.mTimeDisplay = finder.castView(view, R.id.time_display, "field 'mTimeDisplay'");
    view = finder.findRequiredView(source, R.id.reading_action, "field 'mReadingAction'");
    target.mReadingAction = finder.castView(view, R.id.reading_action, "field 'mReadingAction'");
    view = finder.findRequiredView(source, R.id.speed_one, "field 'mSpeedOne'");
    target.mSpeedOne = finder.castView(view, R.id.speed_one, "field 'mSpeedOne'");
    view = finder.findRequiredView(source, R.id.speed_two, "field 'mSpeedTwo'");
    target.mSpeedTwo = finder.castView(view, R.id.speed_two, "field 'mSpeedTwo'");
    view = finder.findRequiredView(source, R.id.speed_three, "field 'mSpeedThree'");
    target.mSpeedThree = finder.castView(view, R.id.speed_three, "field 'mSpeedThree'");
    // Here the resource ID (progress_view) and the field name (mProgressBar) differ, so a search
    // for one name will not find the other.
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_view, "field 'mProgressBar'");
    // rvRead receives the RecyclerView that the activity gives a layout manager and adapter in
    // initAdapter, so it must be bound before that runs.
    view = finder.findRequiredView(source, R.id.rv_read, "field 'rvRead'");
    target.rvRead = finder.castView(view, R.id.rv_read, "field 'rvRead'");
    view = finder.findRequiredView(source, R.id.reading_title, "field 'mReadingTitle'");
    target.mReadingTitle = finder.castView(view, R.id.reading_title, "field 'mReadingTitle'");
    view = finder.findRequiredView(source, R.id.reading_brief, "field 'mReadingBrief'");
    target.mReadingBrief = finder.castView(view, R.id.reading_brief, "field 'mReadingBrief'");
  }

  // Clears every field that bind set, so the activity keeps no view references afterwards. Any
  // later code that reads these fields sees null.
  @Override
  public void unbind(T target) {
    target.mBookImage = null;
    target.mReadingName = null;
    target.mReadingParte = null;
    target.mReadingIntro = null;
    target.mCheckQuestion = null;
    target.mPreDailyReading = null;
    target.mNextDailyReading = null;
    target.mTimeDisplay = null;
    target.mReadingAction = null;
    target.mSpeedOne = null;
    target.mSpeedTwo = null;
    target.mSpeedThree = null;
    target.mProgressBar = null;
    target.rvRead = null;
    target.mReadingTitle = null;
    target.mReadingBrief = null;
  }
}
