package com.talnolin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of equal cells, mCellWidth by mCellHeight pixels, filled left to right and wrapped onto a
 * new row when the width runs out. The picture editors put their thumbnails and the add button in
 * it. The cells of a row are spread evenly across the width.
 */
public class FixGridLayout extends ViewGroup {

    private int mCellWidth;
    private int mCellHeight;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCellWidth(int w) {
        mCellWidth = w;
        requestLayout();
    }

    public void setmCellHeight(int h) {
        mCellHeight = h;
        requestLayout();
    }

    private int getColumns(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (mCellWidth <= 0) {
            return 1;
        }
        return Math.max(1, available / mCellWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(cellWidthSpec, cellHeightSpec);
            visible++;
        }
        int columns = getColumns(width);
        int rows = (visible + columns - 1) / columns;
        setMeasuredDimension(width, rows * mCellHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int columns = getColumns(width);
        // What is left over after the cells is shared out as equal gaps between them.
        int gap = (width - getPaddingLeft() - getPaddingRight() - columns * mCellWidth) / (columns + 1);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int column = index % columns;
            int row = index / columns;
            int left = getPaddingLeft() + gap + column * (mCellWidth + gap);
            int top = getPaddingTop() + row * mCellHeight;
            child.layout(left, top, left + mCellWidth, top + mCellHeight);
            index++;
        }
    }
}
