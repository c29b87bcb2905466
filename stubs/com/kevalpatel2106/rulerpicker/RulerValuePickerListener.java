/*
 * Stand-in for RulerPicker's listener (com.kevalpatel2106.rulerpicker) (not served by Maven): told of the value
 * while the ruler is dragged and when it settles.
 */
package com.kevalpatel2106.rulerpicker;

public interface RulerValuePickerListener {

    void onValueChange(int selectedValue);

    void onIntermediateValueChange(int selectedValue);
}
