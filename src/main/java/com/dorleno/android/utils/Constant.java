/*
 * Holds one shared string constant, the tag named TAG.
 */
package com.dorleno.android.utils;

public class Constant {
    public static final String TAG = "InUangCash";
}
