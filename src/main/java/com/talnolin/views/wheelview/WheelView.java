package com.talnolin.views.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the items of a WheelAdapter, built on the platform NumberPicker (getValue is the index
 * of the current item). It reports changes of the current item to its changing listeners and the
 * start and end of each scroll to its scrolling listeners.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
        super.setOnScrollListener(new OnScrollListener() {
            private boolean scrolling;

            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(WheelView.this);
                    }
                } else if (scrollState == SCROLL_STATE_IDLE && scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        });
    }

    /**
     * Shows the adapter's items; the current item goes back to the first.
     */
    public void setAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = adapter.getItem(i);
        }
        // The old labels must go before the range shrinks below them.
        setDisplayedValues(null);
        setMinValue(0);
        setValue(0);
        setMaxValue(Math.max(count - 1, 0));
        setDisplayedValues(count == 0 ? null : items);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }
}
