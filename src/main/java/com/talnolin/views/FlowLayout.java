package com.talnolin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit. After relayoutToAlign the children of every full row are widened so that the row fills the
 * whole width; the last row keeps its natural widths.
 */
public class FlowLayout extends ViewGroup {

    private final int spacing;
    private boolean align;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    /**
     * Switches on row filling and lays the children out again.
     */
    public void relayoutToAlign() {
        align = true;
        requestLayout();
    }

    /**
     * Splits the visible children into rows that fit in the given width. Children must be
     * measured.
     */
    private List<List<View>> buildRows(int width) {
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (!row.isEmpty() && used + spacing + w > width) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0;
            }
            used += (row.isEmpty() ? 0 : spacing) + w;
            row.add(child);
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        List<List<View>> rows = buildRows(available);
        int height = getPaddingTop() + getPaddingBottom();
        for (int r = 0; r < rows.size(); r++) {
            List<View> row = rows.get(r);
            if (align && r < rows.size() - 1) {
                widenRow(row, available);
            }
            height += rowHeight(row) + (r > 0 ? spacing : 0);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Shares the free space of a row equally among its children by measuring them wider.
     */
    private void widenRow(List<View> row, int available) {
        int used = spacing * (row.size() - 1);
        for (View child : row) {
            used += child.getMeasuredWidth();
        }
        int extra = (available - used) / row.size();
        if (extra <= 0) {
            return;
        }
        for (View child : row) {
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private int rowHeight(List<View> row) {
        int h = 0;
        for (View child : row) {
            h = Math.max(h, child.getMeasuredHeight());
        }
        return h;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> row : buildRows(available)) {
            int left = getPaddingLeft();
            for (View child : row) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + spacing;
            }
            top += rowHeight(row) + spacing;
        }
    }
}
