package com.galronor.spainlandict.common.utils;

import android.widget.ImageView;

/**
 * Shows a network picture in an ImageView.
 */
public class ImageLoaderUtils {

    public static void show(ImageView imageView, String url) {
        ImageUtils.setImageUrlDefaultPlaceholder(imageView.getContext(), imageView, url);
    }
}
