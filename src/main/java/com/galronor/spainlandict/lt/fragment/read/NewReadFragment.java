/*
 * Runs the reading home screen: a banner carousel, a poster image, three buttons that open
 * ReadListActivity with different list kinds, and a share button. doEvent configures the banner
 * and then fires the banner, level-intro and poster requests, whose results come back through
 * onSuccess with this fragment as the OnResponseListener. Sharing downloads the first banner image
 * on an AsyncTask and hands the bitmap to mHandler, which calls ShareUtils.
 */
package com.galronor.spainlandict.lt.fragment.read;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.entity.read.PosterEntity;
import com.galronor.spainlandict.lt.activity.read.ReadListActivity;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;
import com.galronor.spainlandict.model.read.ReadBannerRequestImpl;
import com.galronor.spainlandict.model.read.ReadPosterRequestImpl;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewReadFragment extends BaseFragment implements OnResponseListener {
    Banner mBannerView;
    ImageView webview;
    LinearLayout mFramelayoutTitle;
    /**
     * Holds the last banner response, kept so shareImage can take its first entry; it stays null
     * until the banner request succeeds.
     */
    List<BannerEntity> bannerList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_new_read);
    }

    @Override
    protected void doEvent() {
        // The banner is configured before the requests start, so a response arriving in onSuccess
        // finds it ready to start.
        setBanner();
        requestBanner();
        requestLevelIntro();
        requestPoster();
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    private void requestPoster() {
        TreeMap<String, Object> map = new TreeMap<>();
        // Asks for the first page of up to 5 posters; onSuccess handles the result as a single
        // PosterEntity.
        map.put("page", 1);
        map.put("limit", 5);
        new ReadPosterRequestImpl(map, this).onStart();
    }

    private void requestLevelIntro() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", "3");
        PageHtmlTextRequestImpl pageSubjectRequest = new PageHtmlTextRequestImpl(map, this);
        pageSubjectRequest.onStart();
    }

    /**
     * 设置Banner
     */
    private void setBanner() {
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        // Slides advance every 3000 ms while auto play is on.
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(6);
    }

    private void requestBanner() {
        // Sent without parameters; the result comes back as a list of BannerEntity under
        // REQUEST_READ_BANNER.
        new ReadBannerRequestImpl(null, this).onStart();
    }

    /**
     * 启动轮播
     */
    private void startBanner(List<BannerEntity> bannerList) {
        List<String> imgUrls = new ArrayList<>();
        for (BannerEntity banner : bannerList) {
            // Only entries whose isShow is exactly the string "true" are shown; the rest are
            // skipped, so an all-hidden list starts an empty carousel.
            if ("true".equals(banner.getValue().getIsShow())) {
                imgUrls.add(banner.getValue().getImageUrl());
            }
        }
        mBannerView.setImages(imgUrls);
        mBannerView.start();
    }

    @Override
    public void onSuccess(Enum _enum, Object obj) {
        if (_enum == RequestEnum.REQUEST_READ_BANNER) {
            bannerList = (List<BannerEntity>) obj;
            startBanner(bannerList);
        } else if (_enum == RequestEnum.REQUEST_READ_POSTER) {
            PosterEntity entity = (PosterEntity) obj;
            // Glide downloads the poster to a local file, and that file's URI is shown in the
            // webview ImageView once ready.
            Glide.with(getContext())
                    .load(entity.getValue())
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            Uri uri = Uri.fromFile(resource);
                            webview.setImageURI(uri);
                        }
                    });
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }


    /**
     * A blocking fetch and decode of an image URL, run off the main thread by ImageTask. Any
     * failure, including a connect timeout after 6000 ms or an undecodable body, yields null, and
     * the stream and connection are closed either way.
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 分享
     */
    public void shareImage() {
        // Does nothing until a banner response with at least one entry has arrived. The first
        // entry's URL is used without the isShow filter, and the host activity must be a
        // BaseActivity for the loading indicator.
        if (bannerList != null && bannerList.size() > 0) {
            String bannerUrl = bannerList.get(0).getValue().getImageUrl();
            ((BaseActivity) getActivity()).showLoading();
            new ImageTask().execute(bannerUrl);
        }
    }

    class ImageTask extends AsyncTask<String, Integer, Object> {
        @Override
        protected Object doInBackground(String... strings) {
            return GetImageInputStream(strings[0]);
        }

        @Override
        protected void onPostExecute(Object s) {
            super.onPostExecute(s);
            BaseActivity activity = (BaseActivity) getActivity();
            // If the fragment has left its activity, the result is dropped and no share starts.
            if (activity == null) {
                return;
            }
            activity.dismissLoading();
            // The bitmap, which is null when the download failed, goes to mHandler with what 0.
            Message message = new Message();
            message.what = 0;
            message.obj = s;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Bound to the Looper of the thread that builds the fragment; every message it gets is treated
     * as a bitmap to share, whatever its what value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            ShareUtils.shareImage(getContext(), bitmap, "结藤社阅读分享到");
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wxcd:
                ReadListActivity.newInstance(getActivity(), 0);
                break;
            case R.id.tv_jdtj:
                ReadListActivity.newInstance(getActivity(), 1);
                break;
            case R.id.tv_wdkc:
                ReadListActivity.newInstance(getActivity(), 2);
                break;
            case R.id.banner_share:
                // Without permission code 908 the permission is requested and the tap ends, so the
                // user taps share again after granting.
                if (!PermissionFun.hasAppPermissions(getContext(), 908)) {
                    PermissionFun.requestAppPermissions(getActivity(), 908);
                    return;
                }
                shareImage();
                break;
        }
    }
}
