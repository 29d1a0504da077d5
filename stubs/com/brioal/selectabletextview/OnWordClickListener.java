// Stand-in for SelectableTextView's OnWordClickListener (com.brioal.selectabletextview), which no registry serves.
package com.brioal.selectabletextview;

/**
 * Receives the word tapped in a {@link SelectableTextView}. {@link #onClick} gets every tap and
 * passes the word on to {@link #onNoDoubleClick} unless it follows the previous tap too closely.
 */
public abstract class OnWordClickListener {

    static final long MIN_CLICK_DELAY_MS = 500;
    private long lastClickTime;

    public void onClick(String word) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_MS) {
            lastClickTime = now;
            onNoDoubleClick(word);
        }
    }

    protected abstract void onNoDoubleClick(String word);
}
