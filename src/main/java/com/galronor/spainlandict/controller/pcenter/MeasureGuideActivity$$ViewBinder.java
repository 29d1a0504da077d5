/*
 * Binds four views of the measure guide screen from the given source: the title container and the
 * back area as LinearLayouts, and the entrance and record entries as TextViews. unbind nulls all
 * four so the activity stops referencing them.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class MeasureGuideActivity$$ViewBinder<T extends MeasureGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws with the field description if an id is missing, and castView throws
    // the same way if the found view does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    target.mFrameLayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack'");
    target.mLayoutBack = finder.castView(view, R.id.layout_back, "field 'mLayoutBack'");
    view = finder.findRequiredView(source, R.id.measure_entrance, "field 'mMeasureEntrance'");
    target.mMeasureEntrance = finder.castView(view, R.id.measure_entrance, "field 'mMeasureEntrance'");
    view = finder.findRequiredView(source, R.id.measure_record, "field 'mMeasureRecord'");
    target.mMeasureRecord = finder.castView(view, R.id.measure_record, "field 'mMeasureRecord'");
  }

  @Override public void unbind(T target) {
    target.mFrameLayoutTitle = null;
    target.mLayoutBack = null;
    target.mMeasureEntrance = null;
    target.mMeasureRecord = null;
  }
}
