/*
 * A FragmentActivity whose setContentView overloads all run the content view through ViewUtils
 * scaling before handing it to the framework, computing the screen scale once on first use.
 */
package com.talnolin.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.talnolin.utils.ViewUtils;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * <h2>加载Layout</h2>
     * */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null root sends layout IDs through the View overload, so they get the
        // same rescaling.
        final View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    /**
     * <h2>加载View/h2>
     * */
    @Override
    public void setContentView(View view) {
        // A SCALE of zero is treated as not yet computed, so the first call initialises it from
        // the application context.
        if (ViewUtils.SCALE == 0) {
            ViewUtils.initScreenScale(getApplicationContext());
        }
        ViewUtils.relayoutViewHierarchy(view);
        super.setContentView(view);
    }

    /**
     * <h2>加载View/h2>
     * @param layoutParams 布局的参数[LayoutParams]
     * */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (ViewUtils.SCALE == 0) {
            ViewUtils.initScreenScale(getApplicationContext());
        }
        ViewUtils.relayoutViewHierarchy(view);
        // The caller's layout params are scaled along with the view tree before being passed on.
        ViewUtils.scaleLayoutParams(layoutParams);
        super.setContentView(view, layoutParams);
    }
}
