/*
 * Shows a booking-order screen with four tabs, one OrderFragment per title, and each fragment gets
 * its title as its category name. TabIndicatorActivity reads the pages and titles through
 * getFragments and getFragmentTitles.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melviren.R;
import com.talnolin.activities.TabIndicatorActivity;
import com.talnolin.fragment.OrderFragment;

public class MyBookingOrderActivity extends TabIndicatorActivity {
    private String[] mTitles = new String[]{"体检接生", "寄养托管", "疫苗绝育", "美容洗澡"};

    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is sized 4 to match the four titles, and the loop indexes it by title
        // position, so the two must stay the same length.
        mFragments = new Fragment[4];
        for (int i = 0; i < mTitles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            fragment.setCategoryName(mTitles[i]);
            mFragments[i] = fragment;
        }
        setContentView(R.layout.activity_question_listactivity);
    }

    @Override
    protected Fragment[] getFragments() {
        return mFragments;
    }

    @Override
    protected String[] getFragmentTitles() {
        return mTitles;
    }

    @Override
    protected String getTitleText() {
        return "我的预约";
    }

    @Override
    public int getIndicatorPadding() {
        return 40;
    }
}
