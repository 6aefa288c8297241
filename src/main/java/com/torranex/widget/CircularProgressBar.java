/*
 * Custom view that draws a translucent full ring, then a white arc over it from twelve o'clock
 * clockwise in proportion to percentage, with the whole-number percent centred inside;
 * setProgressPecentage stores the value and asks for a redraw.
 */
package com.torranex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as a picture downloads, with the percentage in the middle.
 */
public class CircularProgressBar extends View {

    private float percentage;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /**
     * Sets the share done, 0 to 1.
     */
    public void setProgressPecentage(float percentage) {
        // Not clamped: 1.5 draws a full arc and "150%".
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp a side (96 px at density 2); resolveSize keeps an exact size from the
        // parent and caps it at an at-most limit.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The square ring is centred and inset by half the stroke so the line stays inside the
        // view: 100x80 px with a 6 px stroke gives the oval 13,3 to 87,77.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);

        // One paint draws both rings, so its colour is set before each.
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        canvas.drawArc(oval, -90, 360 * percentage, false, ringPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The cast truncates, so 0.999 shows "99%"; subtracting half of ascent plus descent puts
        // the text's middle on the view's centre.
        canvas.drawText((int) (percentage * 100) + "%", getWidth() / 2f,
                getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
