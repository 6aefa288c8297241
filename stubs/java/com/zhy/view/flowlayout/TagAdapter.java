/*
 * Stand-in for flowlayout-lib's tag adapter (com.zhy.view.flowlayout.TagAdapter).
 * Makes the view of each tag for a TagFlowLayout and says which tags start selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    private final Set<Integer> mSelected = new LinkedHashSet<Integer>();

    /** The layout showing this adapter, told when the selection is set. */
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        mSelected.clear();
        for (int position : positions) {
            mSelected.add(position);
        }
        if (mLayout != null) {
            mLayout.showSelection(mSelected);
        }
    }

    Set<Integer> getSelected() {
        return mSelected;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
