package com.talnolin.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each the size of this view: the goods details on top and the
 * picture-and-text details below. Pulling up at the end of the top page brings the lower page in;
 * pulling down at the start of the lower page goes back. A pull past a quarter of the height turns
 * the page, a shorter one springs back.
 */
public class ScrollViewContainer extends ViewGroup {

    private View topView;
    private View bottomView;
    /**
     * How far the pages are moved up: 0 shows the top page, the view height the lower one.
     */
    private int offset;
    private boolean onBottomPage;
    private boolean dragging;
    private float lastY;
    private ValueAnimator animator;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        bottomView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed && onBottomPage) {
            offset = b - t;
        }
        layoutPages();
    }

    private void layoutPages() {
        int w = getWidth();
        int h = getHeight();
        if (topView != null) {
            topView.layout(0, -offset, w, h - offset);
        }
        if (bottomView != null) {
            bottomView.layout(0, h - offset, w, 2 * h - offset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (topView == null || bottomView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!dragging) {
                    boolean pull = onBottomPage
                            ? dy > 0 && !canScroll(bottomView, -1)
                            : dy < 0 && !canScroll(topView, 1);
                    if (pull) {
                        dragging = true;
                        // The pages stop following this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(getHeight(), offset - (int) dy));
                    layoutPages();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int h = getHeight();
                    int pulled = onBottomPage ? h - offset : offset;
                    boolean turn = pulled > h / 4;
                    settle(onBottomPage != turn ? h : 0);
                    return true;
                }
                if (offset != (onBottomPage ? getHeight() : 0)) {
                    settle(onBottomPage ? getHeight() : 0);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether view, or a visible view inside it (the lower page holds a WebView in a layout), can
     * still scroll in direction (-1 up, 1 down).
     */
    private boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Slides the pages to target, 0 or the view height.
     */
    private void settle(final int target) {
        onBottomPage = target != 0;
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                layoutPages();
            }
        });
        animator.start();
    }
}
