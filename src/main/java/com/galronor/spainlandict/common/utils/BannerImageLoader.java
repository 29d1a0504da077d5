/*
 * Hands each banner item's path, as the plain Object the banner passes, to Glide, which loads it
 * into the given ImageView.
 */
package com.galronor.spainlandict.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galronor.lib_banner.loader.ImageLoader;

/**
 * Loads the banner's pictures (their URLs) with Glide.
 */
public class BannerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
