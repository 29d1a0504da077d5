/*
 * Connects the five TextView fields of PayConfirmActivity to their layout views and sends taps on
 * tv_xieyi to onViewClicked. unbind sets the five fields back to null.
 */
package com.galronor.spainlandict.controller.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class PayConfirmActivity$$ViewBinder<T extends PayConfirmActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T netTarget, Object source) {

        // If a view is missing or of another type, findRequiredView or castView fails at bind time
        // and names the field.
        netTarget.mPayItem = finder.castView((View)finder.findRequiredView(source, R.id.pay_item, "field 'mPayItem'"), R.id.pay_item,"field 'mPayItem'");
        netTarget.mPayMoney = finder.castView((View)finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'"), R.id.pay_money,"field 'mPayMoney'");
        netTarget.mPayTotal = finder.castView((View)finder.findRequiredView(source, R.id.pay_total, "field 'mPayTotal'"), R.id.pay_total,"field 'mPayTotal'");
        netTarget.mFeeInfo = finder.castView((View)finder.findRequiredView(source, R.id.fee_info, "field 'mFeeInfo'"), R.id.fee_info,"field 'mFeeInfo'");
        netTarget.tvDk = finder.castView((View) finder.findRequiredView(source, R.id.tv_dk, "field 'tvDk'"), R.id.tv_dk, "field 'tvDk'");
        // DebouncingOnClickListener suppresses repeated taps in quick succession, so a burst of
        // taps runs onViewClicked once.
        View agreementView = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                netTarget.onViewClicked();
            }
        });

    }


    /**
     * Only the field references are cleared; the click listener set in bind stays on the tv_xieyi
     * view.
     */
    @Override
    public void unbind(T netTarget) {

        netTarget.mPayItem=null;
        netTarget.mPayMoney=null;
        netTarget.mPayTotal=null;
        netTarget.mFeeInfo=null;
        netTarget.tvDk = null;


    }

}
