package com.galronor.spainlandict.lt.interfaces;

/**
 * Observable interface for those views that could be scrolled
 * 
 */
public interface ObservableScrollable {

	/**
	 * register a callback to be invoked when scroll position changed
	 * 
	 * @param callback
	 */
	void setOnScrollChangedCallback(OnScrollChangedCallback callback);
}
