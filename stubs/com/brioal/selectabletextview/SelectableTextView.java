// Stand-in for SelectableTextView (com.brioal.selectabletextview), which no registry serves.
package com.brioal.selectabletextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView whose words can be tapped: a tap highlights the word under the finger and hands it
 * to the {@link OnWordClickListener}; {@link #dismissSelected} removes the highlight.
 */
public class SelectableTextView extends TextView {

    private OnWordClickListener listener;
    private int selectBackColor = Color.LTGRAY;
    private int selectFrontColor = Color.BLACK;
    private Object[] selectedSpans;

    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    /** Background colour of the selected word, as a colour resource. */
    public void setSelectTextBackColorRes(int colorRes) {
        selectBackColor = getResources().getColor(colorRes);
    }

    /** Text colour of the selected word. */
    public void setSelectTextFrontColor(int color) {
        selectFrontColor = color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            String word = selectWordAt(getOffsetForPosition(event.getX(), event.getY()));
            if (word != null) {
                listener.onClick(word);
            }
        }
        return listener != null || super.onTouchEvent(event);
    }

    /** Removes the highlight of the selected word. */
    public void dismissSelected() {
        if (selectedSpans != null && getText() instanceof Spannable) {
            for (Object span : selectedSpans) {
                ((Spannable) getText()).removeSpan(span);
            }
        }
        selectedSpans = null;
    }

    private String selectWordAt(int offset) {
        CharSequence text = getText();
        if (offset < 0 || offset > text.length()) {
            return null;
        }
        int start = offset, end = offset;
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        if (start == end) {
            return null;
        }
        dismissSelected();
        if (!(getText() instanceof Spannable)) {
            setText(new SpannableString(text), BufferType.SPANNABLE);
        }
        Spannable spannable = (Spannable) getText();
        selectedSpans = new Object[]{new BackgroundColorSpan(selectBackColor), new ForegroundColorSpan(selectFrontColor)};
        for (Object span : selectedSpans) {
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text.subSequence(start, end).toString();
    }
}
