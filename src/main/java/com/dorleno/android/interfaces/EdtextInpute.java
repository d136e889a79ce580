package com.dorleno.android.interfaces;

import android.text.Editable;

/**
 * Told of every change to an ETextWithDelete's text.
 */
public interface EdtextInpute {
    void intput(Editable s);
}
