/*
 * Callback interface with one method receiving an integer item index.
 */
package com.dorleno.android.widget.wheelview.listener;

/**
 * 类描述：选定以后，获取选中的index的方法
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
