/*
 * Draws a vertical picker whose position is one float offset, scrollY, measured in pixels.
 * onTouchEvent adds finger movement to that offset. onDraw lays out a window of rows from it,
 * wrapping indexes around the item count when the wheel is cyclic. On release, settle rounds the
 * offset to a whole row, snaps it there and fires the listener with the wrapped index, only when
 * that index differs from the last one. Item height comes from text size times the spacing
 * multiplier, so changing either asks for a new layout.
 */
package com.dorleno.android.widget.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorleno.android.widget.wheelview.adapter.WheelAdapter;
import com.dorleno.android.widget.wheelview.interfaces.IPickerViewData;
import com.dorleno.android.widget.wheelview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items. Dragging turns it; on release it settles on the nearest
 * item, which is drawn in the middle between two lines and reported by index when it changes. A
 * cyclic wheel runs on past its ends, another stops at them.
 */
public class WheelView extends View {
    /**
     * Sets the measured height in rows. onDraw also paints one extra row above and two below this
     * count, so rows that are only partly visible still appear.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    /**
     * Row height is the text size times this value. For example, 16sp at density 1 gives 16px,
     * times 1.6 is 25.6px per row.
     */
    private float lineSpacingMultiplier = 1.6f;
    /** Turn of the wheel in pixels; item i stands in the middle at i * item height. */
    private float scrollY;
    private float lastY;
    /**
     * Index last reported to the listener. It starts at 0, so settling on item 0 reports nothing.
     */
    private int selectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setColor(Color.parseColor("#2A2A2A"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(Color.parseColor("#A8A8A8"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#D5D5D5"));
        setTextSize(16f);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTypeface(Typeface typeface) {
        paintCenter.setTypeface(typeface);
        paintOuter.setTypeface(typeface);
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selectedItem = 0;
        scrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall. For example, 25.6px rows give 128px, and resolveSize may lower that to
        // fit the parent's limit.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // With no adapter, or an empty one, nothing is drawn, not even the two lines.
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        // Finds the top row of the window. For example, scrollY 80 with 25.6px rows gives
        // floor(3.125) = 3, minus 2, minus 1 = 0, so rows 0 to 7 are tried.
        int first = (int) Math.floor(scrollY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            // For a cyclic wheel, the double modulo maps any row onto an item, so row -1 with 10
            // items becomes ((-1 % 10) + 10) % 10 = 9. A non-cyclic wheel keeps the raw row, and
            // rows past either end are skipped.
            int index = cyclic ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollY;
            // Only a row whose centre lies within half a row of the middle gets the dark paint.
            // During a drag, that can mean no row at all.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            // Subtracting half of descent plus ascent moves the baseline so that the glyphs are
            // centred on y rather than sitting on it.
            canvas.drawText(textAt(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops scrolling parents from taking the gesture, so vertical drags turn the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes getY smaller, which raises scrollY and brings later
                // items to the middle.
                scrollY += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    // A non-cyclic wheel is clamped between item 0 and the last item. When there
                    // are no items, the upper bound is negative and max pins the offset to 0.
                    scrollY = Math.max(0, Math.min(scrollY, (count() - 1) * itemHeight()));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        int count = count();
        if (count == 0) {
            return;
        }
        // Picks the nearest row. For example, 40 / 25.6 = 1.56 rounds to row 2.
        int position = Math.round(scrollY / itemHeight());
        if (!cyclic) {
            position = Math.max(0, Math.min(position, count - 1));
        }
        // Snaps the offset to the chosen row, so the next drag starts from an exact multiple of
        // the row height.
        scrollY = position * itemHeight();
        invalidate();
        // A cyclic position can be negative or past the end after several turns. For example, -11
        // with 10 items becomes 9.
        int index = ((position % count) + count) % count;
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
