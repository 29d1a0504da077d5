/*
 * Connects the membership fee screen to its layout. bind looks up seven views by id and casts each
 * into the target's field. It also attaches a click listener to the deduction text and to the
 * agreement link, and both call the target's onViewClicked with the clicked view. unbind nulls the
 * seven fields.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.utils.CircleImageView;

public class MemberFeeActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.pcenter.MemberFeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wx_head_image, "field 'mWxHeadImage'");
    target.mWxHeadImage = finder.castView(view, R.id.wx_head_image, "field 'mWxHeadImage'");
    view = finder.findRequiredView(source, R.id.wx_nickname, "field 'mWxNickname'");
    target.mWxNickname = finder.castView(view, R.id.wx_nickname, "field 'mWxNickname'");
    view = finder.findRequiredView(source, R.id.vip_peroid, "field 'mVipPeroid'");
    target.mVipPeroid = finder.castView(view, R.id.vip_peroid, "field 'mVipPeroid'");
    view = finder.findRequiredView(source, R.id.layout_vip, "field 'mLayoutVip'");
    target.mLayoutVip = finder.castView(view, R.id.layout_vip, "field 'mLayoutVip'");
    view = finder.findRequiredView(source, R.id.fee_type_list, "field 'mFeeTypeList'");
    target.mFeeTypeList = finder.castView(view, R.id.fee_type_list, "field 'mFeeTypeList'");
    view = finder.findRequiredView(source, R.id.fee_info, "field 'mFeeInfo'");
    target.mFeeInfo = finder.castView(view, R.id.fee_info, "field 'mFeeInfo'");
    // This view is both stored in tvDk and given a click listener, so onViewClicked tells it apart
    // by its id.
    view = finder.findRequiredView(source, R.id.tv_dk, "field 'tvDk' and method 'onViewClicked'");
    target.tvDk = finder.castView(view, R.id.tv_dk, "field 'tvDk'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The agreement link gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mWxHeadImage = null;
    target.mWxNickname = null;
    target.mVipPeroid = null;
    target.mLayoutVip = null;
    target.mFeeTypeList = null;
    target.mFeeInfo = null;
    target.tvDk = null;
  }
}
