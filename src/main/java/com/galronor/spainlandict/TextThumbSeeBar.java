/*
 * Draws the current progress number centered on the thumb after the normal SeekBar drawing, using
 * a dark gray 12 sp paint.
 */
package com.galronor.spainlandict;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that writes its current progress on the thumb.
 */
public class TextThumbSeeBar extends SeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextThumbSeeBar(Context context) {
        this(context, null);
    }

    public TextThumbSeeBar(Context context, AttributeSet attrs) {
        // Passing the platform seekBarStyle keeps the default SeekBar look when no style is given.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font size: 12 sp at scaledDensity 3 is 36
        // px.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        if (thumb == null) {
            return;
        }
        Rect bounds = thumb.getBounds();
        // Thumb bounds are relative to the track, which SeekBar draws shifted by paddingLeft minus
        // the thumb offset, so the same shift gives canvas x.
        float x = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the text vertically: ascent -28 and
        // descent 8 move the baseline down 10.
        float y = getPaddingTop() + bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(String.valueOf(getProgress()), x, y, mTextPaint);
    }
}
