/*
 * Looks up the nine views UserInfoActivity uses inside the given source and stores each one in the
 * matching activity field, cast to that field's type. unbind sets the same nine fields back to
 * null. The activity calls ButterKnife.bind(this) right after setting its layout, so every id
 * named here must exist in that layout.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail instead of
   * leaving a null field. The quoted field name is passed so that the failure can say which field
   * was affected.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex'");
    target.mLayoutSex = finder.castView(view, R.id.layout_sex, "field 'mLayoutSex'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'mLayoutNickname'");
    target.mLayoutNickname = finder.castView(view, R.id.layout_nickname, "field 'mLayoutNickname'");
    view = finder.findRequiredView(source, R.id.layout_band, "field 'mLayoutBand'");
    target.mLayoutBand = finder.castView(view, R.id.layout_band, "field 'mLayoutBand'");
    view = finder.findRequiredView(source, R.id.wx_head_image, "field 'mWxHeadImage'");
    target.mWxHeadImage = finder.castView(view, R.id.wx_head_image, "field 'mWxHeadImage'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.sex_text, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.phone_band_state, "field 'mPhoneBandState'");
    target.mPhoneBandState = finder.castView(view, R.id.phone_band_state, "field 'mPhoneBandState'");
    view = finder.findRequiredView(source, R.id.quit_button, "field 'mQuitBtn'");
    target.mQuitBtn = finder.castView(view, R.id.quit_button, "field 'mQuitBtn'");
    view = finder.findRequiredView(source, R.id.fl_select_pic, "field 'fl_select_pic'");
    target.fl_select_pic = finder.castView(view, R.id.fl_select_pic, "field 'fl_select_pic'");
  }

  /**
   * Drops the activity's references to the bound views so they are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLayoutSex = null;
    target.mLayoutNickname = null;
    target.mLayoutBand = null;
    target.mWxHeadImage = null;
    target.mSexText = null;
    target.mNickName = null;
    target.mPhoneBandState = null;
    target.mQuitBtn = null;
    target.fl_select_pic = null;
  }
}
