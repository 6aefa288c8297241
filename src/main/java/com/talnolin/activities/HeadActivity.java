/*
 * Builds a shared title bar on top of BaseActivity. After each setContentView it looks up the head
 * view and, when that is the common head layout, fills its left and right ViewStubs and the title
 * text from overridable hooks. Subclasses choose layouts with getLeftId and getRightId, where -1
 * leaves a stub uninflated, and supply the title through getTitleText. The two private listeners
 * forward clicks to onLeft and onRight. The head fields are only set once a content view exists,
 * so the title and head methods need one first.
 */
package com.talnolin.activities;

import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.utils.ViewUtils;

/**
 * 通用头部，具有title的页面都可以继承此Activity来做。
 * 如果需要复写onCreate方法，必须在super.onCreate(savedInstanceState);后面再写你的代码。
 */
public class HeadActivity extends BaseActivity {
    private View headView;
    private TextView titleView;
    private LinearLayout common_title_layout;

    /**
     * BaseActivity.setContentView(int) also ends here, so the head is processed for layout ids as
     * well as views; processHead must follow super because it searches the installed layout.
     */
    public void setContentView(View view) {
        super.setContentView(view);
        processHead();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        processHead();
    }

    public void hideTitleBar(boolean isHide) {
        if (headView != null)
            headView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Relies on processHead having found the common head; the view fills the width and wraps its
     * height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
     */
    public void setTitleView(View view) {
        common_title_layout.removeAllViews();
        ViewUtils.relayoutViewHierarchy(view);
        common_title_layout.addView(view, -1, -2);
        common_title_layout.setGravity(Gravity.CENTER);
        if (view.getId() == R.id.common_head_title_text) {
            titleView = (TextView) headView.findViewById(R.id.common_head_title_text);
            titleView.setText(getTitleText());
        }
    }

    @SuppressWarnings("deprecation")
    private void processHead() {

        headView = findViewById(getHeadViewId());
        // A subclass returning another head id gets headView located, but no stubs, listeners or
        // title are filled.
        if (getHeadViewId() == R.id.common_head) {
            common_title_layout = (LinearLayout) headView.findViewById(R.id.common_title_layout);
            ViewStub leftStub = (ViewStub) headView.findViewById(R.id.common_head_left);
            ViewStub rightStub = (ViewStub) headView.findViewById(R.id.common_head_right);

            int leftLayoutId = getLeftId();
            int rightLayoutId = getRightId();
            View view;
            // -1 skips the stub; by default only the left back layout is inflated, and clicking it
            // finishes the activity through onLeft.
            if (leftLayoutId != -1) {
                leftStub.setLayoutResource(leftLayoutId);
                view = leftStub.inflate();
                ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
                view.setOnClickListener(mLeftClickListener);
            }
            if (rightLayoutId != -1) {
                rightStub.setLayoutResource(rightLayoutId);
                view = rightStub.inflate();
                ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
                view.setOnClickListener(mRightClickListener);
            }

            titleView = (TextView) headView.findViewById(R.id.common_head_title_text);
            titleView.setText(getTitleText());
        }
    }

    public <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) findViewById(id);
    }

    /**
     * Throws if no common head was processed, since titleView then stays null.
     */
    public void setHeadTitle(String title) {
        titleView.setText(title);
    }

    protected int getHeadViewId() {
        return R.id.common_head;
    }

    protected int getLeftId() {
        return R.layout.common_head_back;
    }

    protected int getRightId() {
        return -1;
    }

    protected String getTitleText() {
        return null;
    }

    protected void onLeft(View v) {
        finish();
    }

    protected void onRight(View v) {

    }


    private View.OnClickListener mLeftClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onLeft(v);
        }
    };

    private View.OnClickListener mRightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onRight(v);
        }
    };

}
