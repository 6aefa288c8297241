/*
 * setViewUrls rebuilds the page list and the dot row in step, so dot i always belongs to page i,
 * then sets a fresh adapter over the shared page list. One Runnable on a Handler drives auto play,
 * and every restart goes through startAutoPlay, which first removes any pending copy so at most
 * one turn is queued. Touch, attach and detach pause or resume it, and every page change recolors
 * the dots through the page listener.
 */
package com.talnolin.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image URL, a row of dots at the bottom marking the page shown, and
 * optional auto play that turns the page every few seconds and goes back to the first page after
 * the last. A touch holds the auto play until the finger lifts.
 */
public class BannerLayout extends RelativeLayout {

    /**
     * Receives the index of the tapped image in the URL list.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Loads one URL into one page.
     */
    public interface OnLoadImage {
        void downloadImage(String url, ImageView imageView);
    }

    /**
     * Milliseconds between automatic turns, also the wait before the first turn after setup,
     * attach or a finger lift.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * The adapter hands out these same ImageViews, so each page view exists once and is reused.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * True by default, so auto play starts as soon as two or more URLs are set.
     */
    private boolean isAutoPlay = true;
    private final Handler handler = new Handler();

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Re-posting only while there are two or more pages ends the loop by itself if the
            // pages drop to one or none.
            if (pages.size() > 1) {
                // Modulo wraps the last page back to the first: with 4 pages, index 3 goes to (3 +
                // 1) % 4 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The dot row sits centered at the bottom, 8 dp above the edge, and draws over the pager
        // because it is added after it.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);

        // onPageSelected fires for swipes and for setCurrentItem alike, so auto play moves the
        // highlighted dot too.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows the images with the universal image loader.
     */
    public void setViewUrls(List<String> urls) {
        // The universal image loader singleton must be initialised before this overload can load
        // images.
        setViewUrls(urls, new OnLoadImage() {
            @Override
            public void downloadImage(String url, ImageView imageView) {
                ImageLoader.getInstance().displayImage(url, imageView);
            }
        });
    }

    /**
     * Replaces the pages with one image per URL, loaded by onLoadImage, and shows the first.
     */
    public void setViewUrls(List<String> urls, OnLoadImage onLoadImage) {
        // Clearing first makes repeated calls replace rather than append; an empty list leaves no
        // pages, a hidden dot row and no auto play.
        pages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it can be set before or after
                    // the pages are built.
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            onLoadImage.downloadImage(urls.get(i), imageView);
            pages.add(imageView);

            View dot = new View(getContext());
            // Each dot is a 6 dp square with 3 dp on each side; selectDot gives it its oval
            // background.
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.leftMargin = dp(3);
            dotLp.rightMargin = dp(3);
            indicator.addView(dot, dotLp);
        }
        // A single image needs no dots.
        indicator.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        // A new adapter makes the pager reload from the rebuilt list; page 0's dot is then colored
        // directly so the row always has a highlight.
        pager.setAdapter(new BannerAdapter());
        selectDot(0);
        startAutoPlay();
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        // Passing false cancels any pending turn; true restarts the full delay from now.
        startAutoPlay();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    private void startAutoPlay() {
        // Removing first keeps exactly one pending turn however often this runs.
        handler.removeCallbacks(autoPlay);
        if (isAutoPlay && pages.size() > 1) {
            handler.postDelayed(autoPlay, AUTO_PLAY_DELAY);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // White marks the selected index; 0x80FFFFFF is white at alpha 0x80, about half
            // transparent, for the rest.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees each touch even when the pager or an image consumes it, and the
        // super call keeps normal handling.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(autoPlay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift or cancel restarts the full delay, so the next turn comes 3 s after
                // release.
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are dropped on detach so the Handler stops turning pages off screen;
        // onAttachedToWindow restarts them.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    private int dp(int value) {
        // Rounds to nearest: 6 dp at density 2.75 is 16.5 + 0.5, giving 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Counts and pages come straight from the shared list, so setViewUrls installs a new adapter
     * whenever it changes the list.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects are the ImageViews themselves, so identity decides the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = pages.get(position);
            // Each ImageView is added here and removed in destroyItem as the pager scrolls, so it
            // is free to be added again later.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
