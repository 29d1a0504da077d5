/*
 * Binds LoginFragment's view fields. bind finds each required view in source by id, casts it and
 * stores it in the fragment's package-private field. unbind sets those same three fields back to
 * null.
 */
package com.galronor.spainlandict.controller.entrance.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class LoginFragment$$ViewBinder<T extends com.galronor.spainlandict.controller.entrance.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the layout, and the quoted field name is
    // used in that error message.
    target.mFramelayoutTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'"), R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mWechatLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin'"), R.id.wechat_login, "field 'mWechatLogin'");
    target.mFrameBack = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_back, "field 'mFrameBack'"), R.id.frame_back, "field 'mFrameBack'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be garbage-collected while the fragment object lives
    // on.
    target.mFramelayoutTitle = null;
    target.mWechatLogin = null;
    target.mFrameBack = null;
  }
}
