/*
 * Stand-in for flowlayout-lib's tag layout (com.zhy.view.flowlayout.TagFlowLayout).
 * Shows an adapter's tags in rows. A tap on a tag selects it (one tag at a time; a selected tag
 * view is setSelected(true), and setChecked(true) when it is Checkable) and is reported to the
 * OnTagClickListener. A tag view with its own click listener keeps it and handles its taps.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener mOnTagClickListener;

    private final Set<Integer> mSelected = new LinkedHashSet<Integer>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            if (!tagView.hasOnClickListeners()) {
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTagTapped(v, position);
                    }
                });
            }
            addView(tagView);
        }
        showSelection(adapter.getSelected());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    void showSelection(Set<Integer> selected) {
        mSelected.clear();
        mSelected.addAll(selected);
        for (int i = 0; i < getChildCount(); i++) {
            View tagView = getChildAt(i);
            boolean on = mSelected.contains(i);
            tagView.setSelected(on);
            if (tagView instanceof Checkable) {
                ((Checkable) tagView).setChecked(on);
            }
        }
    }

    private void onTagTapped(View tagView, int position) {
        showSelection(Collections.singleton(position));
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
