/*
 * Feeds a ViewPager with one full-width image per Banner, each linking to a web page. All
 * ImageViews are built in the constructor in banner order and reused after destroyItem removes
 * them. instantiateItem attaches a view, loads getImageurl into it with Picasso, and makes a tap
 * open WebViewActivity with getScheme as the "url" extra.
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
import com.talnolin.vo.Banner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IndexBannerAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * Holds one view per banner, in the same order as mBanners, so a single position indexes both
     * lists.
     */
    private List<ImageView> mViews;
    private List<Banner> mBanners;

    public IndexBannerAdapter(List<Banner> banners, Activity activity) {
        super();
        mBanners = banners;
        mActivity = activity;
        mViews = new ArrayList<>();
        if (banners != null && banners.size() > 0) {
            for (Banner banner : banners) {
                ImageView imageView = new ImageView(activity);
                imageView.setTag(banner);
                // The width is the display width and the height is ViewUtils.scaleViewSize(316).
                // Picasso resizes each image to this same size.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(activity.getWindowManager()
                        .getDefaultDisplay().getWidth(), ViewUtils.scaleViewSize(316));
                imageView.setLayoutParams(lp);
                mViews.add(imageView);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages. In that case the constructor skips building views, so nothing
        // indexes mViews.
        return mBanners == null ? 0 : mBanners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mViews after removal and is added again when the page returns.
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView iv = mViews.get(position);
        final Banner banner = mBanners.get(position);
        container.addView(iv);
        // A new listener is set on every instantiate, so a tap always uses this position's banner.
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", banner.getScheme());
                mActivity.startActivity(intent);
            }
        });
        Picasso.with(mActivity).load(banner.getImageurl()).resize(mActivity.getWindowManager().getDefaultDisplay().getWidth(),ViewUtils.scaleViewSize(316)).into(iv);
        return iv;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself, so identity comparison is enough to match
        // a page to its view.
        return arg0 == arg1;
    }

}
