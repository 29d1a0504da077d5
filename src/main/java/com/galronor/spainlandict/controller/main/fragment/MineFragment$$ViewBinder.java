/*
 * Binds the view fields of MineFragment for the ButterKnife library and clears them again. bind
 * looks up each required view id in the given source, casts it to the field's declared type and
 * assigns it straight to the target's field. unbind sets each of those same fields back to null.
 * The two methods must cover the same field set, so adding a view means editing both.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.ui.view.scene.listview.CustomLabelListView;
import com.galronor.spainlandict.R;

/**
 * Bounded to MineFragment or a subclass, so the package-private fields of the fragment can be
 * written directly from this class in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are resolved against source. findRequiredView fails with an error
   * that names the field if the id is missing from the inflated layout, and castView fails if the
   * found view is not of the expected type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only held until the following cast
    // assigns it to its field.
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = (LinearLayout) finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.wx_head_image, "field 'mWxHeadImage'");
    target.mWxHeadImage = (ImageView) finder.castView(view, R.id.wx_head_image, "field 'mWxHeadImage'");
    view = finder.findRequiredView(source, R.id.wx_nickname, "field 'mWxNickname'");
    target.mWxNickname = (TextView) finder.castView(view, R.id.wx_nickname, "field 'mWxNickname'");
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'mLayoutSetting'");
    target.mLayoutSetting = (LinearLayout) finder.castView(view, R.id.layout_setting, "field 'mLayoutSetting'");
    view = finder.findRequiredView(source, R.id.layout_cash, "field 'mLayoutCash'");
    target.mLayoutCash = (LinearLayout) finder.castView(view, R.id.layout_cash, "field 'mLayoutCash'");
    view = finder.findRequiredView(source, R.id.no_login_text, "field 'mNologinText'");
    target.mNologinText = (TextView) finder.castView(view, R.id.no_login_text, "field 'mNologinText'");
    view = finder.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin'");
    target.mLayoutLogin = (FrameLayout) finder.castView(view, R.id.layout_login, "field 'mLayoutLogin'");
    view = finder.findRequiredView(source, R.id.cash_amount, "field 'mCashAmount'");
    target.mCashAmount = (TextView) finder.castView(view, R.id.cash_amount, "field 'mCashAmount'");
    view = finder.findRequiredView(source, R.id.sign_days, "field 'mSignDays'");
    target.mSignDays = (TextView) finder.castView(view, R.id.sign_days, "field 'mSignDays'");
    view = finder.findRequiredView(source, R.id.layout_vip, "field 'mLayoutVip'");
    target.mLayoutVip = (LinearLayout) finder.castView(view, R.id.layout_vip, "field 'mLayoutVip'");
    view = finder.findRequiredView(source, R.id.sign_state, "field 'mSignState'");
    target.mSignState = (TextView) finder.castView(view, R.id.sign_state, "field 'mSignState'");
    view = finder.findRequiredView(source, R.id.notice_text, "field 'noticeText'");
    target.noticeText = (TextView) finder.castView(view, R.id.notice_text, "field 'noticeText'");
    view = finder.findRequiredView(source, R.id.tv_jtid, "field 'tvJtid'");
    target.tvJtid = (TextView) finder.castView(view, R.id.tv_jtid, "field 'tvJtid'");
    // The layout element with this id must be the base framework's CustomLabelListView, or the
    // cast fails when the fragment binds.
    view = finder.findRequiredView(source, R.id.mine_menu_list, "field 'mineMenuList'");
    target.mineMenuList = (CustomLabelListView) finder.castView(view, R.id.mine_menu_list, "field 'mineMenuList'");
    // The field is typed as an ImageView, so the level_text element in the layout has to be an
    // image view for this cast to succeed.
    view = finder.findRequiredView(source, R.id.level_text, "field 'levelText'");
    target.levelText = (ImageView) finder.castView(view, R.id.level_text, "field 'levelText'");
  }

  /**
   * Releases every view reference set in bind so the fragment keeps no views after its view
   * hierarchy is gone; all sixteen fields are cleared, matching the sixteen lookups above.
   */
  @Override
  public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mTitle = null;
    target.mWxHeadImage = null;
    target.mWxNickname = null;
    target.mLayoutSetting = null;
    target.mLayoutCash = null;
    target.mNologinText = null;
    target.mLayoutLogin = null;
    target.mCashAmount = null;
    target.mSignDays = null;
    target.mLayoutVip = null;
    target.mSignState = null;
    target.noticeText = null;
    target.tvJtid = null;
    target.mineMenuList = null;
    target.levelText = null;
  }
}
