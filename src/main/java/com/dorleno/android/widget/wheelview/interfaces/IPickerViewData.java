/*
 * Declares one method through which an implementing object returns its text.
 */
package com.dorleno.android.widget.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
