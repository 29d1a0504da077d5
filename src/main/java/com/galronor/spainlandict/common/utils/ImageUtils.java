package com.galronor.spainlandict.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network pictures into ImageViews with a plain grey placeholder (also shown when loading
 * fails).
 */
public class ImageUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public static void setImageUrlDefaultPlaceholder(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(placeholderOptions()).into(imageView);
    }

    /**
     * Same, with the picture cropped to the view and its corners rounded by radiusDp.
     */
    public static void setImageUrlDefaultPlaceholder(Context context, ImageView imageView, String url, int radiusDp) {
        int radius = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f));
        Glide.with(context).load(url)
                .apply(placeholderOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    private static RequestOptions placeholderOptions() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
    }
}
