/*
 * Connects each view field of a DailyReadingActivity to the view with the matching layout id, and
 * later clears those fields again. bind looks up every id in the given source through the Finder,
 * casts the view to the field's declared type and assigns it on the target. unbind sets the same
 * sixteen fields back to null. Each field assigned in bind has a matching line in unbind, so a
 * field added to one method needs the same entry in the other.
 */
package com.galronor.spainlandict.controller.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.widget.MultiColorText;

/**
 * Generic over T so one binder serves DailyReadingActivity and any subclass of it; the target's
 * fields have package access, which lets this class in the same package assign them directly.
 */
public class DailyReadingActivity$$ViewBinder<T extends DailyReadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the view between one lookup and the cast that follows it, and is reused for every
    // field.
    View view;
    // findRequiredView throws when the id is absent from the source; the quoted text names the
    // field so the error points at it, and castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.book_image, "field 'mBookImage'");
    target.mBookImage = (ImageView) finder.castView(view, R.id.book_image, "field 'mBookImage'");
    view = finder.findRequiredView(source, R.id.reading_name, "field 'mReadingName'");
    target.mReadingName = (TextView) finder.castView(view, R.id.reading_name, "field 'mReadingName'");
    view = finder.findRequiredView(source, R.id.reading_parte, "field 'mReadingParte'");
    target.mReadingParte = (TextView) finder.castView(view, R.id.reading_parte, "field 'mReadingParte'");
    view = finder.findRequiredView(source, R.id.reading_title, "field 'mReadingTitle'");
    target.mReadingTitle = (TextView) finder.castView(view, R.id.reading_title, "field 'mReadingTitle'");
    view = finder.findRequiredView(source, R.id.reading_intro, "field 'mReadingIntro'");
    target.mReadingIntro = (TextView) finder.castView(view, R.id.reading_intro, "field 'mReadingIntro'");
    view = finder.findRequiredView(source, R.id.reading_brief, "field 'mReadingBrief'");
    target.mReadingBrief = (TextView) finder.castView(view, R.id.reading_brief, "field 'mReadingBrief'");
    view = finder.findRequiredView(source, R.id.reading_content, "field 'mReadingContent'");
    // The reading_content view must be a MultiColorText in the layout, not a plain TextView, or
    // this cast fails.
    target.mReadingContent = (MultiColorText) finder.castView(view, R.id.reading_content, "field 'mReadingContent'");
    view = finder.findRequiredView(source, R.id.check_question, "field 'mCheckQuestion'");
    target.mCheckQuestion = (TextView) finder.castView(view, R.id.check_question, "field 'mCheckQuestion'");
    view = finder.findRequiredView(source, R.id.pre_daily_reading, "field 'mPreDailyReading'");
    target.mPreDailyReading = (TextView) finder.castView(view, R.id.pre_daily_reading, "field 'mPreDailyReading'");
    view = finder.findRequiredView(source, R.id.next_daily_reading, "field 'mNextDailyReading'");
    target.mNextDailyReading = (TextView) finder.castView(view, R.id.next_daily_reading, "field 'mNextDailyReading'");
    view = finder.findRequiredView(source, R.id.time_display, "field 'mTimeDisplay'");
    target.mTimeDisplay = (TextView) finder.castView(view, R.id.time_display, "field 'mTimeDisplay'");
    view = finder.findRequiredView(source, R.id.reading_action, "field 'mReadingAction'");
    target.mReadingAction = (ImageView) finder.castView(view, R.id.reading_action, "field 'mReadingAction'");
    view = finder.findRequiredView(source, R.id.speed_one, "field 'mSpeedOne'");
    target.mSpeedOne = (TextView) finder.castView(view, R.id.speed_one, "field 'mSpeedOne'");
    view = finder.findRequiredView(source, R.id.speed_two, "field 'mSpeedTwo'");
    target.mSpeedTwo = (TextView) finder.castView(view, R.id.speed_two, "field 'mSpeedTwo'");
    view = finder.findRequiredView(source, R.id.speed_three, "field 'mSpeedThree'");
    target.mSpeedThree = (TextView) finder.castView(view, R.id.speed_three, "field 'mSpeedThree'");
    // The field mProgressBar is bound to the id progress_view; the quoted text names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_view, "field 'mProgressBar'");
  }

  /**
   * Clears every reference set in bind, so the target keeps no views once the binding is released.
   */
  @Override
  public void unbind(T target) {
    target.mBookImage = null;
    target.mReadingName = null;
    target.mReadingParte = null;
    target.mReadingTitle = null;
    target.mReadingIntro = null;
    target.mReadingBrief = null;
    target.mReadingContent = null;
    target.mCheckQuestion = null;
    target.mPreDailyReading = null;
    target.mNextDailyReading = null;
    target.mTimeDisplay = null;
    target.mReadingAction = null;
    target.mSpeedOne = null;
    target.mSpeedTwo = null;
    target.mSpeedThree = null;
    target.mProgressBar = null;
  }
}
