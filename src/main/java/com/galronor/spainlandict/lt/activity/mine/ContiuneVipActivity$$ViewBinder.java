/*
 * Binds the views of ContiuneVipActivity's layout to ten fields on the activity and sends clicks
 * on seven views to its single onViewClicked handler. Each lookup uses findRequiredView, so bind
 * needs an inflated layout that contains every id listed here. unbind later clears the same ten
 * fields.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.utils.CircleImageView;

/**
 * T is bounded by ContiuneVipActivity so this binder, in the same package, can write the
 * activity's package-private view fields directly.
 */
public class ContiuneVipActivity$$ViewBinder<T extends ContiuneVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each block finds a view by id and then casts it to the
        // field's type. The description string is what gets reported if the id is missing or the
        // type does not match.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.civ_header, "field 'civHeader'");
        target.civHeader = (CircleImageView) finder.castView(view, R.id.civ_header, "field 'civHeader'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
        target.tvUserLevel = (TextView) finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
        view = (View) finder.findRequiredView(source, R.id.rv_hy, "field 'rvHy'");
        target.rvHy = (RecyclerView) finder.castView(view, R.id.rv_hy, "field 'rvHy'");
        view = (View) finder.findRequiredView(source, R.id.tv_jtb_yue, "field 'tvJtbYue'");
        target.tvJtbYue = (TextView) finder.castView(view, R.id.tv_jtb_yue, "field 'tvJtbYue'");
        view = (View) finder.findRequiredView(source, R.id.tv_sel_jtb, "field 'tvSelJtb'");
        target.tvSelJtb = (TextView) finder.castView(view, R.id.tv_sel_jtb, "field 'tvSelJtb'");
        // tv_wx_pay both fills a field and gets a click listener, so its description names the
        // field and the method together.
        view = (View) finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onViewClicked'");
        target.tvWxPay = (TextView) finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after a handled click. This keeps a quick double tap from running onViewClicked
        // twice, for example starting two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'onViewClicked'");
        target.tvAliPay = (TextView) finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_zfje, "field 'tvZfje'");
        target.tvZfje = (TextView) finder.castView(view, R.id.tv_zfje, "field 'tvZfje'");
        // The remaining five views are bound only for clicks, so they have no field and unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_jtb_wh, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_jtb, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_qrzf is the listener whose onViewClicked branch can send an order and start a
        // payment.
        view = (View) finder.findRequiredView(source, R.id.tv_qrzf, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls only the ten fields set in bind; the click listeners stay attached to their
        // views.
        target.tvTitle = null;
        target.civHeader = null;
        target.tvUserName = null;
        target.tvUserLevel = null;
        target.rvHy = null;
        target.tvJtbYue = null;
        target.tvSelJtb = null;
        target.tvWxPay = null;
        target.tvAliPay = null;
        target.tvZfje = null;
    }
}
