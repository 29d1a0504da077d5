/*
 * Wires HomeFragment's views for ButterKnife. bind looks up each view by id in the source and
 * casts it into the matching field of the target. Three views (record icon, cancel text, language
 * switch) also get a debounced click listener that forwards to the target's onViewClicked. unbind
 * nulls every field that bind set. Every lookup is required, so bind must run after the fragment's
 * layout is inflated, and a missing id makes the whole bind fail.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

/**
 * The generic bound lets one generated binder serve HomeFragment or any subclass, since it writes
 * only fields declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a text naming the field, and the method where one is bound, so a failed
   * lookup or a wrong view type can be reported by name; each view is looked up, then cast, then
   * wired in that order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.text_search_btn, "field 'mTextSearchBtn'");
    target.mTextSearchBtn = finder.castView(view, R.id.text_search_btn, "field 'mTextSearchBtn'");
    view = finder.findRequiredView(source, R.id.image_voice, "field 'mImageVoice'");
    target.mImageVoice = finder.castView(view, R.id.image_voice, "field 'mImageVoice'");
    view = finder.findRequiredView(source, R.id.image_camera, "field 'mImageCamera'");
    target.mImageCamera = finder.castView(view, R.id.image_camera, "field 'mImageCamera'");
    view = finder.findRequiredView(source, R.id.btn_read, "field 'mBtnRead'");
    target.mBtnRead = finder.castView(view, R.id.btn_read, "field 'mBtnRead'");
    view = finder.findRequiredView(source, R.id.layout_play, "field 'mLayoutPlay'");
    target.mLayoutPlay = finder.castView(view, R.id.layout_play, "field 'mLayoutPlay'");
    view = finder.findRequiredView(source, R.id.his_list, "field 'mHisList'");
    target.mHisList = finder.castView(view, R.id.his_list, "field 'mHisList'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory'");
    target.mLayoutHistory = finder.castView(view, R.id.layout_history, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.his_clear, "field 'mHisClear'");
    target.mHisClear = finder.castView(view, R.id.his_clear, "field 'mHisClear'");
    view = finder.findRequiredView(source, R.id.layout_pause, "field 'mLayoutPause'");
    target.mLayoutPause = finder.castView(view, R.id.layout_pause, "field 'mLayoutPause'");
    view = finder.findRequiredView(source, R.id.tv_language1, "field 'tvLanguage1'");
    target.tvLanguage1 = finder.castView(view, R.id.tv_language1, "field 'tvLanguage1'");
    view = finder.findRequiredView(source, R.id.tv_language2, "field 'tvLanguage2'");
    target.tvLanguage2 = finder.castView(view, R.id.tv_language2, "field 'tvLanguage2'");
    // The record icon is both a field and a click target, which is why its lookup text names the
    // field and onViewClicked together.
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    // The cancel text follows the same pattern as the record icon: it is stored in a field and its
    // clicks go to the shared onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "field 'mImgClose'");
    target.mImgClose = finder.castView(view, R.id.img_close, "field 'mImgClose'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.ll_audio, "field 'mLayoutAudio'");
    target.mLayoutAudio = finder.castView(view, R.id.ll_audio, "field 'mLayoutAudio'");
    view = finder.findRequiredView(source, R.id.more_list, "field 'moreList'");
    target.moreList = finder.castView(view, R.id.more_list, "field 'moreList'");
    view = finder.findRequiredView(source, R.id.layout_list, "field 'mLayoutList'");
    target.mLayoutList = finder.castView(view, R.id.layout_list, "field 'mLayoutList'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.ll_search, "field 'mLayoutSearch'");
    // The language switch is bound only for clicks and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so the fragment stops holding its
   * old views; listeners already set on those views are not removed, and the fields must not be
   * used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mTextSearchBtn = null;
    target.mImageVoice = null;
    target.mImageCamera = null;
    target.mBtnRead = null;
    target.mLayoutPlay = null;
    target.mHisList = null;
    target.mLayoutHistory = null;
    target.mHisClear = null;
    target.mLayoutPause = null;
    target.tvLanguage1 = null;
    target.tvLanguage2 = null;
    target.ivRecord = null;
    target.tvTips = null;
    target.rlBottom = null;
    target.tvCancel = null;
    target.mImgClose = null;
    target.imgBg = null;
    target.mLayoutAudio = null;
    target.moreList = null;
    target.mLayoutList = null;
    target.mLayoutSearch = null;
  }
}
