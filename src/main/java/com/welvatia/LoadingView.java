/*
 * A singleton that switches a page between loading, retry, empty and content states through one
 * shared LoadingAndRetryManager. The manager is built only on a LOADING call while none exists, so
 * a page must report LOADING before ERROR, EMPTY or SUCCESS. It is wrapped around the object
 * passed on that first call. The most recent IReload is kept and is called when the retry button
 * is tapped.
 */
package com.welvatia;

import android.view.View;

import com.melviren.R;
import com.talnolin.utils.Lg;

/**
 * 加载
 */
public class LoadingView {
    private static LoadingView INSTANCE = new LoadingView();

    private LoadingAndRetryManager mLoadingAndRetryManager;

    // 重新加载数据接口
    private IReload iLoadingData;

    private LoadingView() {

    }

    public static LoadingView getInstance() {
        return INSTANCE;
    }

    /**
     * @param activity
     * @param isShowLoadingView 是否显示默认的正在加载中的页面
     * @param loadingStatus     进入页面时的加载状态
     * @param iReload           重新点击重新加载的接口
     */
    public void loadingView(Object activity, boolean isShowLoadingView, LoadStatus loadingStatus, IReload iReload) {
        // iReload is stored on every call, whatever the status, so the retry button always calls
        // the most recently supplied reload.
        this.iLoadingData = iReload;
        Lg.e(isShowLoadingView + "-----loadStatus----" + loadingStatus);
        if (loadingStatus == LoadStatus.LOADING) {
            if (mLoadingAndRetryManager == null) {
                showLoadingView(activity);
            }
            // For example, a first call with LOADING and false builds the manager but does not
            // show the loading view. The same call with true shows it.
            if(isShowLoadingView){
                //第一次进入该页面需要显示正在加载悬着框，防止页面显示错乱
                mLoadingAndRetryManager.showLoading();
            }
        } else if (loadingStatus == LoadStatus.ERROR) {
            mLoadingAndRetryManager.showRetry();
        } else if (loadingStatus == LoadStatus.EMPTY) {
            mLoadingAndRetryManager.showEmpty();
        } else if (loadingStatus == LoadStatus.SUCCESS) {
            mLoadingAndRetryManager.showContent();
        }
    }

    /**
     * 显示默认的正在加载悬着框
     */
    private void showLoadingView(Object activity) {
        // generate receives the target and a listener that wires up the retry button in the retry
        // view.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate
                (activity, new OnLoadingAndRetryListener() {

                    /**设置重试/刷新按钮的点击事件*/
                    @Override
                    public void setRetryEvent(View retryView) {
                        // The retry layout must contain id_btn_retry.
                        View btnRetry =  retryView.findViewById(R.id.id_btn_retry);
                        btnRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //显示正在进度条框
                                mLoadingAndRetryManager.showLoading();
                                // showLoading runs before reload, so progress is visible while the
                                // data reloads.
                                iLoadingData.reload();
                            }
                        });
                    }
                });
    }

    
    /**
     * 加载的状态
     */
    public enum LoadStatus {
        /// 正在加载
        LOADING,
        /// 加载错误
        ERROR,
        /// 加载为空
        EMPTY,
        /// 加载成功
        SUCCESS;
    }

    /**
     * 重新加载的点击事件接口(可以详细到那个控制器）
     */
    public interface IReload {
        public void reload();
    }

}
