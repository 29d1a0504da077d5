/*
 * Banner calls displayImage once for each page it builds in start, including the duplicate end
 * pages.
 */
package com.galronor.lib_banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner的图片加载器：把setImages传入的一项（如图片地址）显示到imageView中
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}
