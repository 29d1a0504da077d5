/*
 * Holds the page transition classes that Banner.setBannerAnimation creates through their
 * no-argument constructors.
 */
package com.galronor.lib_banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner的翻页动画
 */
public class Transformer {

    /**
     * 普通的左右滑动
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {

        /**
         * Leaves pages untouched, so the ViewPager's normal slide shows.
         */
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
