/*
 * Single-method callback that hands the picked value back as text.
 */
package com.galronor.baseframework.base.listener;

/**
 * MyDialog日期选择的回调，value为选中的日期文字
 */
public interface OnNumberPickerListener {

    void onPick(String value);
}
