/*
 * Bridges a BGARefreshLayout to an OnRefreshAndLoadMore callback. The constructor registers this
 * object as the layout's delegate. After that, the layout's begin-refresh and begin-load-more
 * events are forwarded to onRefresh and onLoadMore.
 */
package com.talnolin.impl;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talnolin.utils.Lg;

public class OnRefreshAndLoadMoreImpl implements BGARefreshLayout.BGARefreshLayoutDelegate {

    OnRefreshAndLoadMore onRefreshAndLoadMore;

    BGARefreshLayout bgaRefreshLayout;

    public OnRefreshAndLoadMoreImpl(BGARefreshLayout bgaRefreshLayout, OnRefreshAndLoadMore onRefreshAndLoadMore){
        this.onRefreshAndLoadMore = onRefreshAndLoadMore;
        this.bgaRefreshLayout = bgaRefreshLayout;
        // Registering inside the constructor means creating the object is enough to wire the
        // layout to the callback.
        bgaRefreshLayout.setDelegate(this);
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //开始刷新
        onRefreshAndLoadMore.onRefresh();
        Lg.e("-------onBGARefreshLayoutBeginRefreshing------");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //上拉加载
        onRefreshAndLoadMore.onLoadMore();
        Lg.e("-------onBGARefreshLayoutBeginLoadingMore------");
        return false;
    }
}
