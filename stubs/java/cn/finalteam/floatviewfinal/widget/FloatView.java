/*
 * Stand-in for floatviewfinal's floating button (cn.finalteam.floatviewfinal.widget.FloatView).
 * A small view showing the app's icon; a tap reaches the OnClickListenerFloatView.
 */
package cn.finalteam.floatviewfinal.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the app's icon, 48 dp square and centred; taps reach the listener set last, if one is set.
 */
public class FloatView extends FrameLayout {

    public interface OnClickListenerFloatView {
        void onClick(View v);
    }

    private OnClickListenerFloatView mListener;

    public FloatView(Context context) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    public void setOnClickListenerFloatView(OnClickListenerFloatView listener) {
        mListener = listener;
    }
}
