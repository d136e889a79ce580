/*
 * Declares an empty class with no fields or methods.
 */
package com.dorleno.android.widget;

public class SimpleWidget {
}
