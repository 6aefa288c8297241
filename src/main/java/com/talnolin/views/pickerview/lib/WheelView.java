/*
 * Draws adapter strings as a turning wheel and turns touch input into a change of the selected
 * index. Its state is the pair currentItem and offset: onDraw places items around the centre from
 * both, and scrollBy is the one path that changes them while turning, shifting currentItem by one
 * each time offset passes half an item height. onTouchEvent feeds finger movement straight into
 * scrollBy and on release starts either an OverScroller fling or a justify animation;
 * computeScroll replays the scroller's progress into scrollBy frame by frame and ends with justify
 * so the wheel rests at offset 0.
 */
package com.talnolin.views.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items from a WheelAdapter. The current item sits in the middle between
 * two lines with two items visible above and below it. Dragging and flinging turn the wheel, which
 * then settles on the nearest item; each change of the current item is reported to the changing
 * listeners with the old and new index. A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int CENTER_TEXT_COLOR = 0xFF333333;
    private static final int TEXT_COLOR = 0xFFAAAAAA;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /**
     * Item text size in pixels; callers may change it before the wheel is laid out.
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean isCyclic;
    private Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Pixels the wheel is turned past the current item; positive shows earlier items.
     */
    private int offset;
    private float lastY;
    /**
     * True while the scroller runs justify's settle animation rather than a fling; computeScroll
     * uses it to skip the end-stop check and to avoid starting a second justify.
     */
    private boolean justifying;
    /**
     * Scroller position already applied; every scroller run starts at 0, so each frame passes only
     * the difference to scrollBy.
     */
    private int lastScrollerY;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18sp converted to pixels, e.g. 36 pixels at a scaled density of 2, which makes 72-pixel
        // items.
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        scroller = new OverScroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The old offset belonged to the previous items; currentItem is not reset, so it may be
        // out of range for the new items until setCurrentItem is called.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setAlign(Layout.Alignment align) {
        this.align = align;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index. Out of range it wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps negatives too: with 12 items, -1 becomes 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        offset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(TEXT_SIZE);
        int maxLength = adapter == null ? 0 : Math.max(adapter.getMaximumLength(), 0);
        // Width allows the longest item plus two spare characters, each counted as the width of
        // the digit 0; height shows five rows of twice the text size each.
        int width = (int) (paint.measureText("0") * (maxLength + 2)) + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(TEXT_SIZE);

        float x;
        if (align == Layout.Alignment.ALIGN_CENTER) {
            paint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        } else if (align == Layout.Alignment.ALIGN_OPPOSITE) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Negated half of ascent plus descent moves the baseline so glyphs are centred vertically
        // on y instead of sitting on it.
        float baselineShift = -(fm.ascent + fm.descent) / 2;

        // Three items each side, one more than fit, so an item entering during a turn is already
        // drawn before it reaches the edge.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // A positive offset pushes every item down: with 72-pixel items and offset 20, the
            // item before the current one is drawn 52 pixels above the centre.
            float y = centerY + i * itemHeight + offset;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? CENTER_TEXT_COLOR : TEXT_COLOR);
            canvas.drawText(text, x, y + baselineShift, paint);
        }

        paint.setColor(LINE_COLOR);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    /**
     * Turns the wheel by delta pixels, moving the current item whenever the turn passes half an
     * item. A non-cyclic wheel stops at its first and last items.
     */
    private void scrollBy(int delta) {
        // With 72-pixel items, a delta of 100 from offset 0 gives 100, which exceeds 36, so offset
        // becomes 28 and the current item moves back by one.
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        offset += delta;
        while (offset > itemHeight / 2) {
            if (!isCyclic && currentItem == 0) {
                // At the first item the turn is held at half an item, so the wheel can be pulled
                // at most halfway past its end.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            offset -= itemHeight;
            changeCurrentItem(isCyclic ? (currentItem - 1 + count) % count : currentItem - 1);
        }
        while (offset < -itemHeight / 2) {
            if (!isCyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            offset += itemHeight;
            changeCurrentItem(isCyclic ? (currentItem + 1) % count : currentItem + 1);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel lets the touch go to the views behind it.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                justifying = false;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the wheel turns.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast drops the fraction, and lastY moves only when a whole pixel was
                // applied, so slow drags add up instead of being lost.
                int delta = (int) (event.getY() - lastY);
                if (delta != 0) {
                    scrollBy(delta);
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is released and set to null, which computeScroll reads as no finger
                // down.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    lastScrollerY = 0;
                    // The scroller starts at 0 with near-unbounded limits; each frame's change in
                    // position goes to scrollBy, which handles item changes and end stops.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    /**
     * Brings the current item back to the middle.
     */
    private void justify() {
        if (offset == 0) {
            return;
        }
        justifying = true;
        lastScrollerY = 0;
        // Scrolls by -offset over 200 ms: an offset of 28 is animated down to 0, each step applied
        // through scrollBy.
        scroller.startScroll(0, 0, 0, -offset, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            int before = currentItem;
            scrollBy(delta);
            // A non-cyclic wheel that hit an end stops the fling there.
            if (!justifying && !isCyclic && before == currentItem
                    && (currentItem == 0 || currentItem == getItemsCount() - 1) && delta != 0
                    && Math.abs(offset) >= getItemHeight() / 2) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
                return;
            }
        }
        // Once a fling ends with no finger down, any leftover offset is settled; justifying is
        // cleared only after its own animation finishes.
        if (!justifying && scroller.isFinished() && offset != 0 && velocityTracker == null) {
            justify();
        } else if (justifying && scroller.isFinished()) {
            justifying = false;
        }
    }
}
