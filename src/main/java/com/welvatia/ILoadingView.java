package com.welvatia;

/**
 * 加载view的状态接口
 *
 */
public interface ILoadingView {
   
    /**
     * 当前的状态
     * @param loadStatus
     */
    public void loadStatus(LoadingView.LoadStatus loadStatus);
}
