/*
 * Callback contract for a list screen to start and finish pull-down refresh and pull-up load-more,
 * and to switch either ability on or off.
 */
package com.talnolin.impl;

public interface OnRefreshAndLoadMore {

    /**下拉刷新*/
    void onRefresh();

    /**
     * 下拉刷新数据完毕
     */
    void onRefreshComplete();

    /**上拉加载*/
    void onLoadMore();

    /**
     * 上提加载数据完毕
     */
    void onLoadMoreComplete();

    /**是否能刷新*/
    void isCanRefresh(boolean isCanRefresh);

    /**是否能加载更多*/
    void isCanLoadMore(boolean isCanLoadMore);
}
