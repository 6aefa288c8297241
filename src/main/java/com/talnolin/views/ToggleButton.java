/*
 * Draws a two-state switch and flips it on each click. The click listener set in the constructor
 * inverts toggleOn, calls invalidate so onDraw repaints with the new track colour and knob side,
 * then passes the new state to the OnToggleChanged listener if one is set. The two setters change
 * the state and repaint but never call the listener, so restoring a saved state fires no callback.
 */
package com.talnolin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and reports the new
 * state; setToggleOn and setToggleOff set the state without reporting it.
 */
public class ToggleButton extends View {

    /**
     * Receives the state after each tap.
     */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#4ebb7f");
    private static final int OFF_COLOR = Color.parseColor("#dadbda");

    private boolean toggleOn;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers its own click listener; a later outside call to setOnClickListener
        // replaces it, and taps would then stop flipping the state.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50 by 30 dp unless the layout fixes the size.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        paint.setColor(toggleOn ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob is inset by a border of one fifteenth of the height, at least one pixel: a
        // 60-pixel-high view gets a 4-pixel border and a knob radius of 26.
        float border = Math.max(1, h / 15);
        float knobRadius = radius - border;
        // The knob centre sits one track radius in from the right end when on and from the left
        // end when off, so it lines up with the rounded cap.
        float cx = toggleOn ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
