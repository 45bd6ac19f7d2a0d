/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.1.x, not served): the
 * members the calendar calls. Its wheels are NumberPickers found in the caller's custom layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Hands the picker's custom layout to the caller once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
