package com.welvatia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melviren.R;

/**
 * Puts a page's content view in a frame together with a loading view, a retry view and an empty
 * view, and shows one of the four at a time.
 */
public class LoadingAndRetryManager {

    private final View mContentView;
    private final View mLoadingView;
    private final View mRetryView;
    private final View mEmptyView;

    /**
     * target is the content view; it must be in a parent, where the frame takes its place and its
     * layout parameters. The content stays shown until a show call.
     */
    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager((View) target, listener);
    }

    private LoadingAndRetryManager(View contentView, OnLoadingAndRetryListener listener) {
        mContentView = contentView;
        Context context = contentView.getContext();
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        parent.removeView(contentView);

        FrameLayout frame = new FrameLayout(context);
        frame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        mLoadingView = inflater.inflate(R.layout.loading_and_retry_loading, frame, false);
        mRetryView = inflater.inflate(R.layout.loading_and_retry_retry, frame, false);
        mEmptyView = inflater.inflate(R.layout.loading_and_retry_empty, frame, false);
        frame.addView(mLoadingView);
        frame.addView(mRetryView);
        frame.addView(mEmptyView);
        parent.addView(frame, index, lp);

        listener.setRetryEvent(mRetryView);
        show(mContentView);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showRetry() {
        show(mRetryView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showContent() {
        show(mContentView);
    }

    /** Called from the request threads too: the views change on the main thread. */
    private void show(final View view) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(view);
                }
            });
            return;
        }
        mContentView.setVisibility(view == mContentView ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(view == mLoadingView ? View.VISIBLE : View.GONE);
        mRetryView.setVisibility(view == mRetryView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(view == mEmptyView ? View.VISIBLE : View.GONE);
    }
}
