// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): OnTimeSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the time picked when the picker's confirm button is tapped.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
