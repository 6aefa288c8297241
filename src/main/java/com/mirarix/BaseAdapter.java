package com.mirarix;

import android.view.View;

import java.util.List;

public  abstract class BaseAdapter {

    public abstract List<String> getMenuItems();

    public abstract List<View> getContentViews();

    public abstract void onPageChanged(int page,boolean isLastPage);

    private MiraRix mMiraRix;

    public void setMiraRix (MiraRix miraRix) {
        mMiraRix =miraRix;
    }
    
    /**
     * Call setMiraRix first. The adapter passes itself, so the menu rebuilds from
     * this adapter's lists.
     */
    public void notifyDataSetChanged() {
    	mMiraRix.notifyDataSetChanged(this);
    }
}
