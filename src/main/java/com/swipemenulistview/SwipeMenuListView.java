/*
 * Touch handling is split: onInterceptTouchEvent records the down point, closes an open row and
 * asks startsSwipe whether the movement is a swipe, while onTouchEvent drags the touched row and
 * settles it on lift. Across a gesture they share mTouchState, mTouchRow, mStartOffset and
 * mEatGesture; mOpenRow lasts between gestures. setAdapter wraps the caller's adapter in
 * MenuAdapter, which gives each row a MenuRow; a MenuRow places its content and menu from an
 * offset clamped to 0 through the menu width, either dragged or animated.
 */
package com.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * ListView whose rows open a menu of buttons when swiped to the left. The menu creator fills each
 * row's menu; a tap on a button reports the row's position in the adapter, the menu and the
 * button's index, and closes the menu. A row opens when swiped past half its menu, and one open
 * row at a time: any touch elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * position is the row's position in the caller's adapter as last bound by getView; index
         * counts the menu's items from 0.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * A gesture stays in STATE_NONE until startsSwipe decides, then keeps SWIPE or SCROLL until
     * the next down resets it; a swipe also resets on lift.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SCROLL = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    /**
     * The touched row's offset at the down, so dragging an open row goes on from where it was.
     */
    private int mStartOffset;
    /**
     * The gesture that closed an open row is used up by that.
     */
    private boolean mEatGesture;
    private MenuRow mTouchRow;
    /**
     * The row that is open or opening, or null.
     */
    private MenuRow mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * The list shows adapter's rows, each wrapped with its menu.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // null is passed on unwrapped so the list can be emptied.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // Any child not built by MenuAdapter, such as a header or footer view, gives null and so
        // cannot swipe.
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /**
     * Decides from the movement since the touch went down whether it is a swipe of the touched row
     * or a scroll of the list.
     */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Vertical movement past the slop wins first, and once the state is SCROLL the gesture can
        // no longer swipe: with slop 8, dx 5 and dy 12 the list scrolls.
        if (dy > mTouchSlop && dy > dx) {
            mTouchState = STATE_SCROLL;
            return false;
        }
        // A row with no menu width never swipes; with slop 8, dx 20 and dy 6 on such a row it
        // does.
        if (mTouchRow != null && mTouchRow.getMenuWidth() > 0 && dx > mTouchSlop && dx > dy) {
            mTouchState = STATE_SWIPE;
            if (getParent() != null) {
                // A scrolling parent must not take the gesture away mid-swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        // Neither side passed the slop, so the state stays NONE and the next move tests again.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = STATE_NONE;
                mEatGesture = false;
                mTouchRow = rowAt(mDownX, mDownY);
                // A touch anywhere but on the open menu closes it.
                if (mOpenRow != null && (mOpenRow != mTouchRow || mDownX < mOpenRow.getRight() - mOpenRow.getOffset())) {
                    mOpenRow.smoothClose();
                    mOpenRow = null;
                    mEatGesture = true;
                    // Taking the down here sends the rest of the gesture to onTouchEvent, where
                    // mEatGesture swallows it, so closing causes no click or scroll.
                    return true;
                }
                // The offset is only read while swiping, which needs a row, so 0 is just a
                // placeholder here.
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                // Testing here lets a swipe that starts over a child that takes touches be pulled
                // away from it.
                if (mTouchState == STATE_NONE && startsSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The gesture that closed a row is swallowed until it ends.
        if (mEatGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mEatGesture = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // When no child took the down, moves come straight here without
                // onInterceptTouchEvent, so the swipe test repeats here.
                if (mTouchState == STATE_NONE && startsSwipe(ev)) {
                    // The list forgets the press, so no click or long click follows the swipe.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mTouchState == STATE_SWIPE) {
                    // Moving left raises the offset: start 0, down at x 500 and now at 380 give
                    // 120; setOffset clamps it.
                    mTouchRow.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == STATE_SWIPE) {
                    mTouchState = STATE_NONE;
                    // The row settles open past half its menu: menu 300 opens at offset 160 and
                    // closes at 150; a cancel settles the same way.
                    if (mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2) {
                        mTouchRow.smoothOpen();
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.smoothClose();
                        // Swiping the open row shut forgets it.
                        if (mOpenRow == mTouchRow) {
                            mOpenRow = null;
                        }
                    }
                    // The swipe's lift is consumed, so the list makes no click from it.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Hands the caller's rows to the list, each inside a MenuRow, and passes everything else on.
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // Passing the types on means a recycled MenuRow holds a content view of the matching
            // type for the caller's getView.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        /**
         * The caller's notifyDataSetChanged reaches the list directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // MenuAdapter keeps no observers of its own; each goes to the caller's adapter.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                // A recycled row shows another item, with its menu closed.
                row = (MenuRow) convertView;
                // A recycled open row is closed at once and forgotten, so a later down elsewhere
                // does not close a row now showing another item.
                if (row == mOpenRow) {
                    mOpenRow = null;
                }
                row.closeNow();
                // The caller gets its own old view as convertView; if it returns that view,
                // setContentView keeps it in place.
                row.setContentView(mAdapter.getView(position, row.mContentView, parent));
            } else {
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    // The creator runs once per new row view; recycled rows keep their menu.
                    mMenuCreator.create(menu);
                }
                row = new MenuRow(getContext(), mAdapter.getView(position, null, parent), menu);
            }
            // Set on every bind, because the button listeners read it at click time.
            row.position = position;
            return row;
        }
    }

    /**
     * A row: the caller's view with the menu buttons laid out just past its right edge. The
     * offset slides both to the left, bringing the menu into view.
     */
    private class MenuRow extends ViewGroup {

        private View mContentView;
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        private final int mMenuWidth;
        private int position;
        /**
         * 0 when closed, mMenuWidth when fully open.
         */
        private int offset;
        private ValueAnimator animator;

        MenuRow(Context context, View contentView, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            int width = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                ImageView button = new ImageView(context);
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setImageDrawable(item.getIcon());
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, mMenu, index);
                        }
                        // The menu closes after every button tap, with or without a listener.
                        smoothClose();
                        if (mOpenRow == MenuRow.this) {
                            mOpenRow = null;
                        }
                    }
                });
                // Each button gets its item's exact width and the row's full height.
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                width += item.getWidth();
            }
            mMenuWidth = width;
            addView(mMenuView);
            setContentView(contentView);
        }

        void setContentView(View contentView) {
            if (mContentView == contentView) {
                return;
            }
            if (mContentView != null) {
                removeView(mContentView);
            }
            mContentView = contentView;
            // The content stays the first child, ahead of the menu.
            addView(contentView, 0);
        }

        int getMenuWidth() {
            return mMenuWidth;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int newOffset) {
            // Clamped: with a 300 menu, 350 gives 300 and -20 gives 0.
            offset = Math.max(0, Math.min(mMenuWidth, newOffset));
            // Children are moved directly, without a new layout pass, on every drag step and
            // animation frame.
            placeChildren();
        }

        void smoothOpen() {
            animateTo(mMenuWidth);
        }

        void smoothClose() {
            animateTo(0);
        }

        void closeNow() {
            if (animator != null) {
                // A running animation would keep setting the offset after the jump to 0.
                animator.cancel();
            }
            setOffset(0);
        }

        private void animateTo(int target) {
            if (animator != null) {
                animator.cancel();
            }
            // Starting from the current offset lets a reversal mid-animation go on smoothly, over
            // 200 ms.
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            // A fixed positive height in the content's layout params is used exactly; otherwise
            // the list's height spec applies.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : heightMeasureSpec;
            mContentView.measure(widthMeasureSpec, heightSpec);
            // The row takes the content's size, and the menu gets the menu width and the row's
            // height.
            setMeasuredDimension(mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight());
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            placeChildren();
        }

        private void placeChildren() {
            int w = getWidth();
            int h = getHeight();
            // Width 1080 and offset 300 put the content at -300 to 780 and the menu at 780 to
            // 1080.
            mContentView.layout(-offset, 0, w - offset, h);
            mMenuView.layout(w - offset, 0, w - offset + mMenuWidth, h);
        }
    }
}
