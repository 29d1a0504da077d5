/*
 * Looks up nine required views by id in the inflated layout and stores each one in the matching
 * field of UserCoinRechargeActivity. Unbind sets all nine back to null. If an id is missing,
 * findRequiredView fails and uses the given field name as its description. castView converts each
 * view to its field's declared type.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.widget.MemberLevelChart;

public class UserCoinRechargeActivity$$ViewBinder<T extends UserCoinRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wx_head_image, "field 'mWxHeadImage'");
    target.mWxHeadImage = finder.castView(view, R.id.wx_head_image, "field 'mWxHeadImage'");
    view = finder.findRequiredView(source, R.id.wx_nickname, "field 'mWxNickname'");
    target.mWxNickname = finder.castView(view, R.id.wx_nickname, "field 'mWxNickname'");
    view = finder.findRequiredView(source, R.id.level_text, "field 'mLevelText'");
    target.mLevelText = finder.castView(view, R.id.level_text, "field 'mLevelText'");
    view = finder.findRequiredView(source, R.id.cash_amount, "field 'mCashAmount'");
    target.mCashAmount = finder.castView(view, R.id.cash_amount, "field 'mCashAmount'");
    view = finder.findRequiredView(source, R.id.layout_recharge_record, "field 'mLayoutRechargeRecord'");
    target.mLayoutRechargeRecord = finder.castView(view, R.id.layout_recharge_record, "field 'mLayoutRechargeRecord'");
    // mMultiLineChart gets the MemberLevelChart view, which doEvent fills with the experience
    // needed for each level.
    view = finder.findRequiredView(source, R.id.multi_line_chart, "field 'mMultiLineChart'");
    target.mMultiLineChart = finder.castView(view, R.id.multi_line_chart, "field 'mMultiLineChart'");
    view = finder.findRequiredView(source, R.id.coin_recharge_confirm, "field 'mCoinRechargeConfirm'");
    target.mCoinRechargeConfirm = finder.castView(view, R.id.coin_recharge_confirm, "field 'mCoinRechargeConfirm'");
    // The id recharge_values is stored in mRechargeList, so the id and field names differ here.
    // The description string names the field.
    view = finder.findRequiredView(source, R.id.recharge_values, "field 'mRechargeList'");
    target.mRechargeList = finder.castView(view, R.id.recharge_values, "field 'mRechargeList'");
    // mLevelIntroPage receives the view with id level_intro_page, and the activity later loads the
    // level HTML into it.
    view = finder.findRequiredView(source, R.id.level_intro_page, "field 'mLevelIntroPage'");
    target.mLevelIntroPage = finder.castView(view, R.id.level_intro_page, "field 'mLevelIntroPage'");
  }

  /**
   * Clears every bound field so the activity holds no view references after unbinding. Any later
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mWxHeadImage = null;
    target.mWxNickname = null;
    target.mLevelText = null;
    target.mCashAmount = null;
    target.mLayoutRechargeRecord = null;
    target.mMultiLineChart = null;
    target.mCoinRechargeConfirm = null;
    target.mRechargeList = null;
    target.mLevelIntroPage = null;
  }
}
