/*
 * Supplies PictureSelector's picture loading, all through Glide. Plain loads go straight into the
 * view. The preview load chooses between a normal ImageView and a zoomable
 * SubsamplingScaleImageView for long pictures. Folder covers and grid cells get small
 * center-cropped thumbnails of fixed size. createGlideEngine hands out one shared instance, which
 * holds no other state.
 */
package com.galronor.spainlandict.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's picture loading, done by Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Double-checked creation: the inner check stops two threads that both saw null from each
     * building an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a very long picture goes to the zoomable longImageView, any other to imageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes setResource receive a Bitmap, whose width and height then decide which of
        // the two views shows it.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable android.graphics.drawable.Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback is optional, so the loading indicator is shown only when one was
                // given.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // The indicator is hidden before the null check, so it also goes away when no
                // bitmap arrived.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // Without a longImageView a picture never counts as long, so it always goes to
                // imageView.
                boolean isLongImg = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                }
                // view is the target's ImageView. It is hidden whenever the long view takes over,
                // so only one of the two is visible.
                view.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                if (isLongImg) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    view.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override(180, 180) decodes the cover at 180 px square before cropping, which keeps
        // folder thumbnails small.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().override(180, 180).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells load 200 px square center-cropped thumbnails instead of the full picture.
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(200, 200).centerCrop())
                .into(imageView);
    }
}
