/*
 * Tab layout that, at construction, overwrites two TabLayout fields by reflection. The minimum
 * width of scrollable tabs becomes one sixth of the screen width, and the tab text size becomes a
 * fixed 40. If either field cannot be found or set, the exception is caught and printed, and the
 * tab keeps the values it already had.
 */
package com.dorleno.android.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 通过反射调整最小宽度和字号的选项卡
 */
public class JsTabLayout extends TabLayout {
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final int TabViewNumber = 6;

    public JsTabLayout(Context context) {
        this(context, null);
    }

    public JsTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            initTabMinWidth();
        } catch (Exception e) {
        }
    }

    /**
     * 设置tab的宽度
     */
    private void initTabMinWidth() {
        try {
            //把默认的tab Min宽度改为屏幕 宽度的1/6，注意，是Min属性
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Integer division, so a 1080-pixel-wide screen gives a 180-pixel minimum per tab and
            // any remainder is dropped.
            int tabMinWidth = screenWidth / TabViewNumber;

            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);

            /*设置默认的TextSize*/
            Field fields = TabLayout.class.getDeclaredField("mTabTextSize");
            fields.setAccessible(true);
            fields.set(this, 40f);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
