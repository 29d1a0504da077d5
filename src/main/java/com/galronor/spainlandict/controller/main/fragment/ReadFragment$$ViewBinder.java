/*
 * Looks up each view of ReadFragment's layout by resource ID in the given source, casts it to the
 * type of the matching field, and stores it on the target. Four tab layouts also get click
 * listeners that forward to the target's single onClick method. bind must run before the fragment
 * touches any of these fields. unbind clears the same fields again, so the two methods must stay
 * in step whenever a field is added or removed.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.lib_banner.Banner;
import com.galronor.spainlandict.R;

/**
 * The bound T extends ReadFragment lets one binder fill the package-visible fields of ReadFragment
 * or of any subclass of it.
 */
public class ReadFragment$$ViewBinder<T extends ReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the ID is missing from source.
    // castView fails when the view is not the field's type. A layout that drops or retypes one of
    // these views therefore breaks at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.layout_root, "field 'mLayoutRoot'");
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.banner_view, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.course_intro_txt, "field 'mCourseIntroTxt'");
    target.mCourseIntroTxt = finder.castView(view, R.id.course_intro_txt, "field 'mCourseIntroTxt'");
    view = finder.findRequiredView(source, R.id.course_intro_tip, "field 'mCourseIntroTip'");
    // The tip fields are declared as plain View, so the found view is stored without a cast.
    target.mCourseIntroTip = view;
    view = finder.findRequiredView(source, R.id.pre_read_txt, "field 'mPreReadTxt'");
    target.mPreReadTxt = finder.castView(view, R.id.pre_read_txt, "field 'mPreReadTxt'");
    view = finder.findRequiredView(source, R.id.pre_read_tip, "field 'mPreReadTip'");
    target.mPreReadTip = view;
    view = finder.findRequiredView(source, R.id.running_read_txt, "field 'mRunningReadTxt'");
    target.mRunningReadTxt = finder.castView(view, R.id.running_read_txt, "field 'mRunningReadTxt'");
    view = finder.findRequiredView(source, R.id.running_read_tip, "field 'mRunningReadTip'");
    target.mRunningReadTip = view;
    view = finder.findRequiredView(source, R.id.end_read_txt, "field 'mEndReadTxt'");
    target.mEndReadTxt = finder.castView(view, R.id.end_read_txt, "field 'mEndReadTxt'");
    view = finder.findRequiredView(source, R.id.end_read_tip, "field 'mEndReadTip'");
    target.mEndReadTip = view;
    view = finder.findRequiredView(source, R.id.banner_share, "field 'mBannerShare'");
    target.mBannerShare = finder.castView(view, R.id.banner_share, "field 'mBannerShare'");
    // The description names both the field and the click method, so a missing view reports both
    // uses in its error.
    view = finder.findRequiredView(source, R.id.layout_running_read, "field 'mLayoutRunningRead' and method 'onClick'");
    target.mLayoutRunningRead = finder.castView(view, R.id.layout_running_read, "field 'mLayoutRunningRead'");
    // DebouncingOnClickListener drops a click that comes right after another one. Every tab
    // listener passes the clicked view to the same target.onClick, which tells the tabs apart by
    // view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_end_read, "field 'mLayoutEndRead' and method 'onClick'");
    target.mLayoutEndRead = finder.castView(view, R.id.layout_end_read, "field 'mLayoutEndRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_join, "field 'mReadJoin'");
    target.mReadJoin = finder.castView(view, R.id.read_join, "field 'mReadJoin'");
    view = finder.findRequiredView(source, R.id.layout_tryread, "field 'mLayoutTryread'");
    target.mLayoutTryread = finder.castView(view, R.id.layout_tryread, "field 'mLayoutTryread'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.running_list, "field 'mRunningList'");
    target.mRunningList = finder.castView(view, R.id.running_list, "field 'mRunningList'");
    view = finder.findRequiredView(source, R.id.end_list, "field 'mEndList'");
    target.mEndList = finder.castView(view, R.id.end_list, "field 'mEndList'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The course-intro and pre-read layouts have no field; after bind, only their click listeners
    // refer to them.
    view = finder.findRequiredView(source, R.id.layout_course_intro, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pre_read, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, but the click listeners stay on the views. Any use of these
   * fields after unbind throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mLayoutRoot = null;
    target.mFramelayoutTitle = null;
    target.mBannerView = null;
    target.mCourseIntroTxt = null;
    target.mCourseIntroTip = null;
    target.mPreReadTxt = null;
    target.mPreReadTip = null;
    target.mRunningReadTxt = null;
    target.mRunningReadTip = null;
    target.mEndReadTxt = null;
    target.mEndReadTip = null;
    target.mBannerShare = null;
    target.mLayoutRunningRead = null;
    target.mLayoutEndRead = null;
    target.mReadJoin = null;
    target.mLayoutTryread = null;
    target.mRefreshLayout = null;
    target.mList = null;
    target.mRunningList = null;
    target.mEndList = null;
    target.webview = null;
  }
}
