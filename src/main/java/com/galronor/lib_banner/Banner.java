/*
 * Overlays a dot indicator on the bottom of a ViewPager. start turns the images into page
 * ImageViews; with more than one image it adds a copy of the last page in front and a copy of the
 * first page at the end, so adapter positions 1..count are the real images. The page listener maps
 * adapter positions to real indexes for the dots, and when scrolling stops on a copy it jumps to
 * the matching real page without animation, which loops the pager endlessly. playTask advances a
 * page every delayTime; a touch pauses it, and it restarts on release and on attach and is cleared
 * on detach. Style, loader and images take effect only at the next start.
 */
package com.galronor.lib_banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galronor.lib_banner.loader.ImageLoader;
import com.galronor.lib_banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：先设置样式、图片加载器、动画、自动播放、间隔和指示器位置，再setImages，最后start。
 * 多于一张图时首尾相接循环播放
 */
public class Banner extends FrameLayout {

    /**
     * setBannerStyle：不显示指示器
     */
    private static final int NOT_INDICATOR = 0;
    /**
     * setIndicatorGravity：指示器靠左、居中、靠右
     */
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * The views the adapter hands out, rebuilt by each start.
     */
    private final List<ImageView> pageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Any value other than NOT_INDICATOR shows dots.
     */
    private int bannerStyle = 1;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    /**
     * Number of real images at the last start; it drives looping, dots and auto-play.
     */
    private int count;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Stops reposting itself once auto-play is off or there are fewer than two images.
            // Advancing from the last real page lands on copy count + 1, which the listener swaps
            // for page 1.
            if (count > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorGravity(CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With count 3, position 1 maps to dot 0, 3 to dot 2, copy 4 to dot 0 and copy 0
                // to dot 2.
                selectDot(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑到首尾的衔接页时，无动画跳到对应的真实页
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        // Position 0 shows the last image, which is real page count; with count 3,
                        // 0 jumps to 3 and 4 jumps to 1.
                        viewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /**
     * @param bannerStyle 0不显示指示器，1显示圆点指示器
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs a no-argument constructor; a reflection failure is rethrown as
            // IllegalArgumentException.
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
    }

    /**
     * Read at each start, touch and attach, and by playTask at each tick, so turning it off stops
     * the loop at the next tick.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * @param delayTime 自动翻页的间隔，毫秒
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * @param gravity 5靠左，6居中，7靠右
     */
    public void setIndicatorGravity(int gravity) {
        // Any value besides LEFT and RIGHT centers the dots.
        switch (gravity) {
            case LEFT:
                indicator.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                indicator.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                indicator.setGravity(Gravity.CENTER);
                break;
        }
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    /**
     * 按当前设置重建页面和指示器并开始播放
     */
    public void start() {
        // Removing the pending task first keeps repeated start calls from stacking several loops.
        removeCallbacks(playTask);
        count = images.size();
        pageViews.clear();
        if (count > 1) {
            // 首尾各加一页衔接：最后一张、全部图片、第一张
            pageViews.add(createPage(images.get(count - 1)));
            for (Object image : images) {
                pageViews.add(createPage(image));
            }
            pageViews.add(createPage(images.get(0)));
        } else if (count == 1) {
            // A single image gets no copies, no dots and no auto-play.
            pageViews.add(createPage(images.get(0)));
        }
        createDots();
        viewPager.setAdapter(new BannerPagerAdapter());
        // Jumps without animation to the first real page.
        viewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        // Dots get their background only through selectDot, so this call colors them; with no dots
        // it does nothing.
        selectDot(0);
        if (autoPlay) {
            postDelayed(playTask, delayTime);
        }
    }

    private ImageView createPage(Object image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a loader, the pages stay empty.
        if (imageLoader != null) {
            imageLoader.displayImage(getContext(), image, imageView);
        }
        return imageView;
    }

    private void createDots() {
        indicator.removeAllViews();
        dots.clear();
        if (bannerStyle == NOT_INDICATOR || count < 2) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's width on each side leaves a full dot's width between neighbouring dots.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
            dots.add(dot);
        }
    }

    private void selectDot(int realPosition) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white.
            circle.setColor(i == realPosition ? Color.WHITE : 0x80FFFFFF);
            dots.get(i).setBackground(circle);
        }
    }

    private int toRealPosition(int position) {
        if (count < 2) {
            return position;
        }
        // The added count keeps the result non-negative for position 0, where Java's % of -1 is
        // negative.
        return ((position - 1) % count + count) % count;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, truncated to 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 手指按下时暂停自动播放，抬起后继续
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event before the ViewPager consumes it, so the pause works
        // during swipes.
        if (autoPlay && count > 1) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(playTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Removing first means repeated up or cancel events leave only one pending task.
                removeCallbacks(playTask);
                postDelayed(playTask, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing before posting keeps repeated attaches from queuing several loops.
        removeCallbacks(playTask);
        if (autoPlay && count > 1) {
            postDelayed(playTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(playTask);
    }

    /**
     * The pages are built in advance; the adapter only attaches and detaches them, and each view
     * is its own key.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
