/*
 * Draws one dashed vertical line down the middle of the view, with a stroke as wide as the view.
 * onMeasure sets the paint's stroke width from the width spec. onDraw then draws from top to
 * bottom at half the width, so the dash pattern set in init runs along the height.
 */
package com.dorleno.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashView extends View {
    private Paint paint;

    public VerticalDashView(Context context) {
        super(context);
        init();
    }

    public VerticalDashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The stroke width equals the width spec size, so a 4-pixel-wide view draws a 4-pixel-wide
        // line centred at x = 2 that fills it.
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#AFF269"));

        // Renders through a software layer, so the software renderer draws the dash path effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Dashes are 4 on and 4 off; the phase of 2 starts halfway through the first dash, so the
        // line begins with a 2-unit dash followed by a 4-unit gap.
        PathEffect effects = new DashPathEffect(new float[] { 4, 4 }, 2);
        paint.setPathEffect(effects);
    }
}
