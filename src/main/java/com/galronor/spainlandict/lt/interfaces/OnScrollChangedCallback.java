package com.galronor.spainlandict.lt.interfaces;

/**
 * Receives the scroll offsets from any ObservableScrollable it is registered with.
 */
public interface OnScrollChangedCallback {

	/**
	 * Anything that implements ObservableScrollable interface, it could
	 * register a callback, and when scroll changes, and invoke this callback in
	 * onScrollChanged...
	 * 
	 * @param l
	 *            scroll x
	 * @param t
	 *            scroll y
	 */
	void onScroll(int l, int t);
}
