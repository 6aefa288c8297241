/*
 * Scales views written in 750-wide design pixels to the real screen: a factor is computed once and
 * cached in SCALE, then relayoutViewHierarchy walks a view tree depth first and scales the layout
 * params, padding, text size and drawable padding of each view. scaleViewSize and
 * scaleLayoutParams apply the cached factor to single values. Each call multiplies the current
 * sizes, so a tree relayouted twice is scaled twice.
 */
package com.talnolin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按设计稿等比缩放界面。
 * 布局按750px宽的设计稿以px书写(宽高、外边距、内边距、字号),
 * 再按 屏幕宽度/750 的比例整体缩放,使界面在任何宽度的屏幕上都与设计稿同比例。
 */
public class ViewUtils {

    /**
     * 设计稿宽度(px)
     */
    public static final float DESIGN_WIDTH = 750f;

    /**
     * 缩放比 = 屏幕宽度 / 设计稿宽度;0表示尚未计算
     */
    public static float SCALE = 0;

    /**
     * 按当前屏幕宽度计算缩放比,保存到SCALE并返回
     */
    public static float initScreenScale(Context context) {
        // A 1080 px wide screen gives 1080 / 750 = 1.44.
        SCALE = context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
        return SCALE;
    }

    private static float getScale() {
        if (SCALE == 0) {
            // Without a context the system resources' metrics are used; a later initScreenScale
            // overwrites the cached value with its context's metrics.
            SCALE = Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
        }
        return SCALE;
    }

    /**
     * 设计稿尺寸(px)换算成屏幕尺寸(px)
     */
    public static int scaleViewSize(int size) {
        return scale(size, getScale());
    }

    private static int scale(int size, float scale) {
        // Math.round rounds to nearest: 25 design px at 1.44 is 36 px, while 1 px at 0.48 rounds
        // to 0 and is raised to 1. Negative sizes such as negative margins are scaled but never
        // raised.
        int scaled = Math.round(size * scale);
        // A 1px design line must not vanish on a narrow screen.
        if (size > 0 && scaled == 0) {
            scaled = 1;
        }
        return scaled;
    }

    public static void relayoutViewHierarchy(View view) {
        // SCALE is passed even while still 0, which the two-argument overload treats as not yet
        // computed.
        relayoutViewHierarchy(view, SCALE);
    }

    /**
     * 缩放view及其全部子view的布局参数、内边距和字号
     *
     * @param scale 缩放比;传入尚未计算的SCALE(0)时先按view所在屏幕计算
     */
    public static void relayoutViewHierarchy(View view, float scale) {
        if (view == null) {
            return;
        }
        if (scale == 0) {
            // Here the factor comes from the view's own context, and it is also cached for later
            // calls.
            scale = initScreenScale(view.getContext());
        }
        relayoutTree(view, scale);
    }

    private static void relayoutTree(View view, float scale) {
        scaleView(view, scale);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion scales every descendant at any depth with the same factor.
                relayoutTree(group.getChildAt(i), scale);
            }
        }
    }

    private static void scaleView(View view, float scale) {
        scaleLayoutParams(view.getLayoutParams(), scale);
        // Padding goes through the same rounding and 1 px floor as the layout sizes.
        view.setPadding(scale(view.getPaddingLeft(), scale), scale(view.getPaddingTop(), scale),
                scale(view.getPaddingRight(), scale), scale(view.getPaddingBottom(), scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is already in pixels, so it is set back in px units and not rounded: 28
            // px at 1.44 becomes 40.32 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
            textView.setCompoundDrawablePadding(scale(textView.getCompoundDrawablePadding(), scale));
        }
    }

    public static void scaleLayoutParams(ViewGroup.LayoutParams params) {
        scaleLayoutParams(params, getScale());
    }

    /**
     * 缩放固定的宽高(MATCH_PARENT、WRAP_CONTENT不变)和外边距
     */
    public static void scaleLayoutParams(ViewGroup.LayoutParams params, float scale) {
        if (params == null) {
            return;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so the > 0 test leaves them and
        // zero alone and scales only fixed sizes.
        if (params.width > 0) {
            params.width = scale(params.width, scale);
        }
        if (params.height > 0) {
            params.height = scale(params.height, scale);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
            // Margins are scaled whatever their sign, and a zero margin stays zero.
            margin.leftMargin = scale(margin.leftMargin, scale);
            margin.topMargin = scale(margin.topMargin, scale);
            margin.rightMargin = scale(margin.rightMargin, scale);
            margin.bottomMargin = scale(margin.bottomMargin, scale);
        }
    }
}
