/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager stores the pager, registers
 * a page listener and calls notifyDataSetChanged, which builds one tab per adapter page and styles
 * them through updateTabStyles. While the pager scrolls, the listener records currentPosition and
 * currentPositionOffset and invalidates, and onDraw reads those two fields to place the indicator.
 * Style setters called before setViewPager only store their values, which take effect once the
 * tabs are built; called afterwards, they restyle or rebuild the tabs at once.
 */
package com.talnolin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs over a ViewPager, one per page title. An indicator line under the tabs follows the
 * pager while it scrolls, a thin underline runs under the whole row, and a tap on a tab shows its
 * page. With shouldExpand the tabs share the width equally; otherwise the row scrolls to keep the
 * current tab in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Only child of the scroll view; it holds the tabs in page order, so child i is the tab for
     * page i.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount;
    /**
     * Page at the left of the visible pager area and the fraction (0 to 1) scrolled towards the
     * next page, as last reported by onPageScrolled.
     */
    private int currentPosition;
    private float currentPositionOffset;

    /**
     * Shared by both rectangles in onDraw, which set its colour before each draw.
     */
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int indicatorPadding;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int tabBackgroundResId;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the view's width when the tabs are narrower, which lets
        // weighted tabs share the full width.
        setFillViewport(true);
        // Makes sure onDraw runs so the indicator and underline are painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (1 * density);
        tabPadding = (int) (24 * density);
        // Stored in pixels because updateTabStyles applies it with COMPLEX_UNIT_PX.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page title of the pager's adapter and starts following the pager. The
     * adapter must be set first.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Turns the page fraction into pixels of the current tab, e.g. an offset of 0.5 on
                // a 200 px tab scrolls 100 px past that tab's left edge.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the row snaps to the left edge of the current tab with
                    // no leftover offset.
                    scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Throws if the pager has no adapter, which is why the adapter must be set before
        // setViewPager.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title gives an empty tab, so the tab count still matches the page count.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand every tab gets width 0 and weight 1, so all tabs get equal widths;
            // otherwise each tab wraps its text.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // Taken from the pager so the indicator sits on the right tab before any scroll event
        // arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            } else {
                tab.setBackgroundColor(Color.TRANSPARENT);
            }
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            // The current tab takes the indicator colour.
            tab.setTextColor(i == pager.getCurrentItem() ? indicatorColor : tabTextColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Without tabs there is no child to read, so getChildAt would return null.
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // The line sits under the current tab and slides towards the next one as the pager moves.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Example: offset 0.25, current tab from 0 to 200 and next tab from 200 to 400 give a line
        // from 50 to 250. The last tab has no next tab, so the line stays on it.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The line spans the bottom indicatorHeight pixels, trimmed by indicatorPadding at each
        // end.
        canvas.drawRect(lineLeft + indicatorPadding, height - indicatorHeight, lineRight - indicatorPadding, height, rectPaint);

        rectPaint.setColor(underlineColor);
        // Runs the full width of the container, so in a scrolling row it also covers tabs that are
        // off screen.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * Shortens the indicator line by this many pixels at each end of its tab.
     */
    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * Layout params are fixed when the tabs are created, so a change here needs the tabs rebuilt
     * and not just restyled.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        if (pager != null) {
            updateTabStyles();
        }
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        if (pager != null) {
            updateTabStyles();
        }
    }

    /**
     * Background drawable of every tab; 0 for none.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        if (pager != null) {
            updateTabStyles();
        }
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        if (pager != null) {
            updateTabStyles();
        }
    }
}
