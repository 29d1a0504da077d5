package com.galronor.spainlandict;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galronor.baseframework.base.utils.AppContext;
import com.galronor.baseframework.ui.view.component.menu.CustomGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    /**
     * The whole display in pixels (status and navigation bars included), for sizing dialogs and
     * windows.
     */
    public static int fullScreenWidth;
    public static int fullScreenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        fullScreenWidth = metrics.widthPixels;
        fullScreenHeight = metrics.heightPixels;
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(getDefaultDisplayImgOption())
                .build());
    }

    /**
     * Universal Image Loader's options for the app's pictures: cached in memory and on disk.
     */
    public static DisplayImageOptions getDefaultDisplayImgOption() {
        return CustomGridView.getDefaultDisplayImgOption();
    }
}
