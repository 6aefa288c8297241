package com.mirarix;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviren.R;

import java.util.List;

/**
 * Menu of tabs over pages, both taken from a BaseAdapter: tab i shows page i. A tap on a tab shows
 * its page; when swiping is on, a sideways swipe over the pages goes to the next or previous one.
 * The adapter hears of every page change. The pages keep their own height, so the view fits in a
 * scrolling screen.
 */
public class MiraRix extends LinearLayout {

    private static final int TAB_TEXT_COLOR = 0xFF666666;

    private final LinearLayout menuLayout;
    private final FrameLayout contentLayout;
    private BaseAdapter mAdapter;
    private List<View> mContentViews;
    private int mCurrentPage;
    private boolean mSwiped;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public MiraRix(Context context) {
        this(context, null);
    }

    public MiraRix(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        addView(menuLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));

        contentLayout = new FrameLayout(context);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Turns the sideways swipe between pages on or off.
     */
    public void setSwiped(boolean swiped) {
        mSwiped = swiped;
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        adapter.setMiraRix(this);
        notifyDataSetChanged(adapter);
    }

    /**
     * Rebuilds the tabs and pages from adapter and shows the first page.
     */
    public void notifyDataSetChanged(BaseAdapter adapter) {
        menuLayout.removeAllViews();
        contentLayout.removeAllViews();
        List<String> menuItems = adapter.getMenuItems();
        mContentViews = adapter.getContentViews();
        for (int i = 0; i < menuItems.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(menuItems.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
            menuLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (View view : mContentViews) {
            contentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        mCurrentPage = -1;
        showPage(0);
    }

    private void showPage(int page) {
        if (page < 0 || page >= mContentViews.size() || page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        int selectedColor = getResources().getColor(R.color.title_bg);
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            ((TextView) menuLayout.getChildAt(i)).setTextColor(i == page ? selectedColor : TAB_TEXT_COLOR);
        }
        for (int i = 0; i < mContentViews.size(); i++) {
            mContentViews.get(i).setVisibility(i == page ? VISIBLE : GONE);
        }
        mAdapter.onPageChanged(page, page == mContentViews.size() - 1);
    }

    /**
     * Takes over a sideways movement over the pages when swiping is on.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwiped || mContentViews == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (mDownY > contentLayout.getTop() && dx > mTouchSlop && dx > dy) {
                    mSwiping = true;
                    // The scrolling screen around must not take the movement as a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * A swipe of a quarter of the width or more turns the page: to the left for the next one, to
     * the right for the previous one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSwiping = false;
            float dx = ev.getX() - mDownX;
            if (action == MotionEvent.ACTION_UP && Math.abs(dx) >= getWidth() / 4f) {
                showPage(dx < 0 ? mCurrentPage + 1 : mCurrentPage - 1);
            }
        }
        return true;
    }
}
