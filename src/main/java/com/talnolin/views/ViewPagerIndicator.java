package com.talnolin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Row of category radio buttons on the store screen. The store asks it for the label of the
 * checked button to mark the same category in its full category list.
 */
public class ViewPagerIndicator extends RadioGroup {

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text of the checked button, or null when none is checked.
     */
    public String getCheckedRbtnStr() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked instanceof RadioButton) {
            return ((RadioButton) checked).getText().toString();
        }
        return null;
    }
}
