/*
 * Feeds a ViewPager with one full-width ad image per ADObj. The constructor builds all the
 * ImageViews ahead of time, one for each ad and in the same order. instantiateItem adds a view to
 * the pager, loads the ad image with Picasso and makes a tap open WebViewActivity with the ad's
 * link. destroyItem removes the view but keeps it in mViews for reuse.
 */
package com.talnolin.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.ADObj;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FAQADAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Kept index-aligned with mADObjs, so position n in either list refers to the same ad.
     */
    private List<ImageView> mViews;
    private List<ADObj> mADObjs;

    public FAQADAdapter(List<ADObj> banners, Activity activity) {
        super();
        mADObjs = banners;
        mActivity = activity;
        mViews = new ArrayList<>();
        if (banners != null && banners.size() > 0) {
            for (ADObj banner : banners) {
                ImageView imageView = new ImageView(activity);
                imageView.setTag(banner);
                // The width is the display width and the height is ViewUtils.scaleViewSize(316).
                // The image load below uses the same size.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(activity.getWindowManager()
                        .getDefaultDisplay().getWidth(), ViewUtils.scaleViewSize(316));
                imageView.setLayoutParams(lp);
                mViews.add(imageView);
            }
        }
    }

    @Override
    public int getCount() {
        // An empty or null list gives 0 pages, and the constructor then builds no views.
        return mADObjs == null ? 0 : mADObjs.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the pager. The view stays in mViews for the next
        // instantiateItem.
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView iv = mViews.get(position);
        final ADObj banner = mADObjs.get(position);
        container.addView(iv);
        // The click listener is replaced each time the page is instantiated. It passes the ad's
        // link as the "url" extra.
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", banner.link);
                mActivity.startActivity(intent);
            }
        });
        Picasso.with(mActivity).load(banner.image).resize(mActivity.getWindowManager().getDefaultDisplay().getWidth(),ViewUtils.scaleViewSize(316)).into(iv);
        return iv;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own ImageView, which instantiateItem returns.
        return arg0 == arg1;
    }

}
