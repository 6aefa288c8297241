/*
 * Supplies a fixed set of four full-screen image pages to a ViewPager. The constructor builds
 * every page once, each an ImageView stretched over a RelativeLayout, and keeps them in mViews by
 * index. The pager then attaches and detaches those same objects rather than creating new ones,
 * and each page's key object is the page view itself.
 */
package com.talnolin.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melviren.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private Activity mActivity;
    private List<View> mViews;
    /**
     * Page order and the page count both come from this array.
     */
    private int[] guides = {R.drawable.gui_1,R.drawable.gui_2,
            R.drawable.gui_3,R.drawable.gui_4};

    public GuideAdapter(Activity activity){
        mActivity = activity;
        mViews = new ArrayList<View>();
        for(int i=0;i<guides.length;i++){
            RelativeLayout layout = new RelativeLayout(mActivity);
            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(guides[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout.TRUE, which turns the centring rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            layout.addView(imageView,params);
            mViews.add(layout);
        }
    }
    @Override
    public int getCount() {
        return guides.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; the view stays in mViews and instantiateItem reattaches the same
        // object later.
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
