// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen positions of the option levels (0 for a level that is not shown) and the
 * view that was tapped.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
