/*
 * Shows a bottom sheet holding one WheelView of strings and reports the confirmed index. The
 * constructor inflates the layout, wires both buttons to onClick and centres the wheel text;
 * setPicker must be called before showing, or the wheel has no adapter and draws nothing. Either
 * button dismisses the sheet, but only confirm with a listener set reports the wheel's current
 * item.
 */
package com.talnolin.views.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melviren.R;
import com.talnolin.views.pickerview.lib.WheelAdapter;
import com.talnolin.views.pickerview.lib.WheelView;

import java.util.ArrayList;

/**
 * Option picker sheet: one wheel of strings with cancel and confirm. Confirm reports the index of
 * the chosen option (the second and third levels are always 0) and closes the sheet.
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView wvOption1;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with setOutsideTouchable and setFocusable, lets a tap
        // outside the sheet dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);

        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_options, null);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        wvOption1 = (WheelView) rootView.findViewById(R.id.options1);
        wvOption1.setAlign(Layout.Alignment.ALIGN_CENTER);
        setContentView(rootView);
    }

    /**
     * Shows these options, the first one selected.
     */
    public void setPicker(final ArrayList<String> optionsItems) {
        // Each call installs a new adapter, which resets the wheel's turn offset; the adapter
        // reads the given list directly, so later changes to that list show on the next redraw.
        wvOption1.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return optionsItems.size();
            }

            @Override
            public String getItem(int index) {
                return optionsItems.get(index);
            }

            // Length in characters of the longest option, which WheelView uses to size its width;
            // 0 for an empty list.
            @Override
            public int getMaximumLength() {
                int max = 0;
                for (String item : optionsItems) {
                    max = Math.max(max, item.length());
                }
                return max;
            }
        });
        // Listeners are notified only if the index was elsewhere; on an empty list setCurrentItem
        // returns early and the old index is kept.
        wvOption1.setCurrentItem(0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), 0, 0);
        }
        dismiss();
    }
}
