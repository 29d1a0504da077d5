/*
 * Connects the six view fields of ChoosePayChannelActivity to the views in its layout. bind looks
 * each view up by id and casts it to the field's type. unbind sets all six fields back to null, so
 * the activity keeps no view references afterwards.
 */
package com.galronor.spainlandict.controller.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

/**
 * The fields this class writes must be reachable from the same package, so the activity cannot
 * make those view fields private.
 */
public class ChoosePayChannelActivity$$ViewBinder<T extends ChoosePayChannelActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // If the id is absent from source, findRequiredView fails with the quoted field
        // description. If the found view does not match the field's type, castView fails instead.
        // Either way, a layout mismatch shows up here at bind time.
        target.mPayAmount = finder.castView((View)finder.findRequiredView(source, R.id.pay_amount, "field 'mPayAmount'"), R.id.pay_amount,"field 'mPayAmount'");
        target.mLayoutAliPay = finder.castView((View)finder.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAliPay'"), R.id.layout_alipay,"field 'mLayoutAliPay'");
        target.mLayoutWXPay = finder.castView((View)finder.findRequiredView(source, R.id.layout_wxpay, "field 'mLayoutWXPay'"), R.id.layout_wxpay,"field 'mLayoutWXPay'");
        target.mAliChooseTag = finder.castView((View)finder.findRequiredView(source, R.id.ali_choose_tag, "field 'mAliChooseTag'"), R.id.ali_choose_tag,"field 'mAliChooseTag'");
        target.mWxChooseTag = finder.castView((View)finder.findRequiredView(source, R.id.wx_choose_tag, "field 'mWxChooseTag'"), R.id.wx_choose_tag,"field 'mWxChooseTag'");
        target.mPayConfirm = finder.castView((View)finder.findRequiredView(source, R.id.pay_confirm, "field 'mPayConfirm'"), R.id.pay_confirm,"field 'mPayConfirm'");
    }


    @Override
    public void unbind(T target) {

        target.mPayAmount =null;
        target.mLayoutAliPay=null;
        target.mLayoutWXPay=null;
        target.mAliChooseTag=null;
        target.mWxChooseTag=null;
        target.mPayConfirm=null;
    }

}
