/*
 * A singleton that records the current load status and pushes it straight to the ILoadingView
 * passed with it.
 */
package com.welvatia;

import android.view.View;

/**
 * 加载的view的蒙版的状态
 *
 */
public class LoadingViewStatus {

    private static LoadingViewStatus loadingView=new LoadingViewStatus();

    OnLoadingAndRetryListener listener;

    //蒙版界面的view
    View contentView;

    //加载的view的状态接口
    ILoadingView iLoadingView;

    LoadingView.LoadStatus loadingStatus;

    //是否显示默认正在加载的悬着框(设置为false，则在重新进入页面时，则页面会从顶都底下显示；设置为true则页面不会从顶部到底下显示。)
    //注意：该变量的值需要在首次进入该界面的代码中设置。
    boolean isShowLoadView;

    //加载view的蒙版管理类
    LoadingAndRetryManager loadingViewManager;
    private LoadingViewStatus() {

    }

    public static LoadingViewStatus getInstance(){
       return loadingView;
    }

    /**
     * 设置加载状态
     * @param loadingStatus
     */
    public void setLoadingStatus(LoadingView.LoadStatus loadingStatus,ILoadingView iLoadingView){
       // The status is stored before the callback runs, so the field already holds the new value
       // inside loadStatus. iLoadingView must not be null.
       this.loadingStatus=loadingStatus;
        iLoadingView.loadStatus(loadingStatus);
    }

}
