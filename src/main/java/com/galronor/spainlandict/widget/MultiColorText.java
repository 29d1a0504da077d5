/*
 * Shows a scrollable column of paragraphs, text or images, and highlights one text paragraph by
 * recoloring it a character at a time. setDataList then display builds one child per paragraph and
 * records each text view under its begin time. refreshTextColor looks a view up by that key and
 * starts the sweep, while clearStyle resets every recorded view to the default color. onMeasure
 * lets the view take its full content height.
 */
package com.galronor.spainlandict.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.DensityUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.read.Paragraph;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiColorText extends ScrollView {

    LinearLayout mRootLayout;
    List<Paragraph> dataList;
    /**
     * Insertion-ordered map from begin time, cast to int, to text view; image paragraphs are not
     * recorded, and a repeated begin time keeps only the later view.
     */
    Map<Integer, TextView> mDataMap = new LinkedHashMap<>();
    /**
     * Milliseconds between added characters in the highlight sweep.
     */
    private int speed = 58;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private int verticalPadding = DensityUtil.dip2px(getContext(),3);

    public MultiColorText(Context context) {
        this(context, null);
    }

    public MultiColorText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiColorText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Built once and reused; display only empties and refills it.
        mRootLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootLayout.setLayoutParams(layoutParams);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setDataList(List<Paragraph> dataList) {
        this.dataList = dataList;
    }

    public void display() {
        mRootLayout.removeAllViews();
        mDataMap.clear();
        // A ScrollView hosts a single direct child, so the root layout is detached here and
        // re-added at the end.
        this.removeAllViews();
        // dataList must be set first; display throws NullPointerException otherwise.
        for (int i=0 ; i< dataList.size();i++) {
            Paragraph mParagraph = dataList.get(i);
            // is_pic 0 means text; any other value is shown as an image loaded from its URL and
            // gets no highlight.
            if (mParagraph.getIs_pic() == 0)
            {
                TextView mTextView = new TextView(getContext());
                LinearLayout.LayoutParams  mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mTextView.setText(mParagraph.getContent());
                mTextView.setPadding(0, verticalPadding, 0, verticalPadding);
                mTextView.setLayoutParams(mLayoutParams);
                mTextView.setGravity(Gravity.LEFT);
                mTextView.setTextSize(14);
                mTextView.setTextColor(getResources().getColor(R.color.font_black));
                mRootLayout.addView(mTextView);
                // The key is the begin time cast to int, so refreshTextColor must be passed that
                // same int.
                mDataMap.put((int) mParagraph.getBeginTime(), mTextView);
            }
            else {
                ImageView mImageView = new ImageView(getContext());
                ViewGroup.LayoutParams  mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mImageView.setLayoutParams(mLayoutParams);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageView.setPadding(0, verticalPadding, 0, verticalPadding);
                ImageLoaderUtils.show(mImageView,mParagraph.getPic_url());
                mRootLayout.addView(mImageView);
            }

        }
        this.addView(mRootLayout);
    }

    public void clearStyle() {
        if (mDataMap.size() == 0)
        {
            return;
        }
        // Length 0 makes refreshText color the whole string, so this paints all recorded text in
        // font_black.
        for (TextView mText : mDataMap.values()) {
            refreshText(mText, R.color.font_black, 0);
        }
    }

    /**
     * colorId is a color resource id; length above 0 colors the first length characters, otherwise
     * the whole string; a length past the text end makes setSpan throw.
     */
    private void refreshText(TextView mText, Integer colorId,int length) {
        String mStr = mText.getText().toString();
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mStr);
        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(getResources().getColor(colorId));
        if (length > 0) {
            mSpannableStringBuilder.setSpan(mColorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            mSpannableStringBuilder.setSpan(mColorSpan, 0, mStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mText.setText(mSpannableStringBuilder);
    }

    public void refreshTextColor(int position) {

        // position is a begin-time key, not a list index; unknown keys are ignored.
        if (!mDataMap.containsKey(position))
        {
            return;
        }
        // Key 0 first resets every paragraph to the default color; other keys leave earlier
        // highlights in place.
        if (position == 0) {
            clearStyle();
        }
        TextView mText = mDataMap.get(position);
        textChange(mText,R.color.base_color);
    }

    private void textChange(final TextView textView, Integer colorId) {
        final String textStr = textView.getText().toString();
        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textStr);
        // One span object is reused; setting the same span again moves it rather than adding
        // another, so each step only widens the colored prefix.
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(colorId));

        // Colors the text one more character at a time on a background thread
        new Thread(new Runnable() {
            // Waits 470 ms, then posts each step to the UI thread, where views must be changed,
            // with speed ms between steps; for 10 characters the last step is posted about 470 + 9
            // * 58 = 992 ms after the call.
            public void run() {
                try {
                    Thread.sleep(470);
                    for (int i = 1; i <= textStr.length(); i++) {
                        // Only its length is used: the span covers characters 0 to i.
                        final String txt = textStr.substring(0, i);
                        textView.post(new Runnable() {
                            public void run() {
                                spannableBuilder.setSpan(colorSpan, 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(spannableBuilder);
                            }
                        });
                        Thread.sleep(speed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 (536870911, which fits the 30 size bits of a
        // MeasureSpec) makes the view as tall as its content instead of the height the parent
        // offers.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
