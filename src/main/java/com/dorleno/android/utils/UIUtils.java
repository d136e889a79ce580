/*
 * Application-wide UI helpers backed by static state that init must fill first: the application
 * context, a Handler and the display density. The dp and px conversions read the stored density.
 * The toast methods and post hand work to the Handler, so callers on any thread reach the thread
 * that called init. The ListView checks compare child view bounds with the list's own height to
 * report the scroll position.
 */
package com.dorleno.android.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 和 UI 相关的工具方法
 */
public abstract class UIUtils {
    private static Context mContext;
    private static Handler mHandler;
    /**
     * Starts at 1.0, so computeDP and px2dip return their input, rounded, until init replaces it.
     */
    private static float sDisplayDensity = 1.0f;

    /**
     * 初始化 UI 工具方法
     *
     * @param context 应用上下文
     */
    public static void init(Context context) {
        if (context == null) {
            throw new NullPointerException("UIUtils 初始化失败");
        }

        // Storing the application context rather than the passed one means this static field never
        // keeps an Activity alive.
        mContext = context.getApplicationContext();
        sDisplayDensity = mContext.getResources().getDisplayMetrics().density;
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, normally the main thread.
        mHandler = new Handler();
    }

    public static float getDisplayDensity() {
        return sDisplayDensity;
    }

    /**
     * 转换 dp 为屏幕分辨率像素
     */
    public static int computeDP(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input; 10 dp
        // at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * sDisplayDensity + 0.5f);
    }

    public static int px2dip(float pxValue) {
        // Same rounding in the other direction; 100 px at density 3.0 gives 33.33 + 0.5, which
        // becomes 33.
        return (int) (pxValue / sDisplayDensity + 0.5f);
    }

    /**
     * 弹出 toast
     */
    public static void toast(int resId) {
        toast(mContext.getString(resId));
    }

    /**
     * 弹出 toast
     */
    public static void toast(final String text) {
        // Posting creates the Toast on the Handler's thread, so background threads can call this.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 弹出 toast
     */
    public static void toastLong(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * runOnUiThread
     */
    public static void post(Runnable task) {
        mHandler.post(task);
    }

    /**
     * ListView 滚动是否处于顶部
     */
    public static boolean isAtTop(ListView listView) {

        boolean result = false;
        ListAdapter adapter = listView.getAdapter();
        // A missing or empty adapter counts as scrolled to the top.
        if (null == adapter || adapter.isEmpty()) {
            result = true;
        } else if (listView.getFirstVisiblePosition() == 0) {
            final View topChildView = listView.getChildAt(0);
            // Child 0 is the first visible row, so the list is at the top only if that row's top
            // edge sits exactly at 0.
            result = topChildView != null && topChildView.getTop() == 0;
        }

        return result;
    }

    /**
     * ListView 滚动是否处于底部
     */
    public static boolean isAtBottom(ListView listView) {

        boolean result = false;
        ListAdapter adapter = listView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            // Unlike isAtTop, an empty list reports false here.
            result = false;
        } else {
            final int count = adapter.getCount();
            final int last = count - 1;
            final int lastVisiblePosition = listView.getLastVisiblePosition();
            if (last == lastVisiblePosition) {
                // getChildAt indexes only visible children, so the adapter position is shifted by
                // the first visible position; for example, last 19 and first 12 give child 7.
                int pos = lastVisiblePosition - listView.getFirstVisiblePosition();
                final View lastView = listView.getChildAt(pos);
                // The last row counts as reached only once its bottom edge is inside the list's
                // height.
                result = lastView != null && lastView.getBottom() <= listView.getHeight();
            }
        }

        return result;
    }

    /**
     * 隐藏键盘
     */
    public static void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard showing if the user forced it open.
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
