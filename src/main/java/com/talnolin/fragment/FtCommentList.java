/*
 * Pages through one comment type of a goods item into a pull-to-refresh list, with the type and
 * item taken from the fragment arguments. Pulling down resets to page 1 and rebuilds the adapter,
 * while loading more increments the page and appends. Each successful response also pushes the
 * good, middle and bad counts to the host, which must be a StoreCommentActivity. The inherited
 * isRefresh and isMoreData fields carry the request mode and the paging state from a request to
 * its response.
 */
package com.talnolin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.home.StoreCommentActivity;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.vo.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价、差评、中评列表
 */
public class FtCommentList extends BaseFragmentLB {

    public static final String TYPE = "type";
    public static final String GOODSID = "goodsid";
    @Bind(R.id.lv_refresh)
    ListView lvRefresh;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * A 1-based page index, advanced by loading more and stepped back when a load-more response
     * fails.
     */
    int page = 1;
    /**
     * The page size sent with every request.
     */
    int count = 30;
    int type;
    int goodsid;
    CommonAdapter adapter;

    @Override
    protected Object setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Both values must be in the arguments, because a missing key reads as 0 and getArguments
        // must be non-null.
        type = bundle.getInt(TYPE);
        goodsid = bundle.getInt(GOODSID);

    }

    @Override
    protected void setListener() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                page = 1;
                getJsonData(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Advances only while the previous response returned rows, so an empty page stops
                // further requests.
                if (isMoreData) {
                    page = page + 1;
                    getJsonData(false);
                }
                return false;
            }
        });
    }


    @Override
    protected void getJsonData(boolean isRefresh) {
        // Stored so that onResult, which arrives later, knows whether to replace the rows or
        // append them.
        this.isRefresh = isRefresh;
        // The parameter names in the request template are filled in order from the trailing
        // arguments: token, page, count, goodsid and type; the reply comes back through onResult.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/goodscommentlist?token,page,count,goodsid,type", this, Global.getAccessToken(), page, count, goodsid, type);
    }


    public void onResult(APIEvent event) {
        APIData<CommentBean> data = event.getData();
        // Ends the pull-down indicator whatever the outcome.
        bgaRefreshLayout.endRefreshing();

        if (data.code == 0) {
            ((StoreCommentActivity) getActivity()).setCommentNum(data.data.storeGoodsCommentsVos.goodcomment, data.data.storeGoodsCommentsVos.middlenum, data.data.storeGoodsCommentsVos.badnum);

            List<CommentBean.StoreGoodsCommentsVosEntity.StoreGoodsCommentVosEntity> results = new ArrayList<>();
            results = data.data.storeGoodsCommentsVos.storeGoodsCommentVos;

            // An empty or missing page marks the end of the list. For example, if page 3 returns
            // no rows, page stays at 3 and isMoreData becomes false.
            if (results == null || results.size() == 0) {
                isMoreData = false;
            } else {
                isMoreData = true;
            }

            // A refresh replaces the adapter with one that holds only this page's rows, discarding
            // the earlier pages.
            if (isRefresh) {
                adapter = new CommonAdapter<CommentBean.StoreGoodsCommentsVosEntity.StoreGoodsCommentVosEntity>(getActivity(),
                        results, R.layout.item_comment_layout) {

                    @Override
                    public void convert(ViewHolder holder, CommentBean.StoreGoodsCommentsVosEntity.StoreGoodsCommentVosEntity item) {
                        // Empty comment text falls back to a fixed phrase, and commentData goes
                        // through Long.valueOf before YMD_FORMATTER formats it.
                        holder.setText(R.id.valuer_name_tv, item.uname)
                                .setText(R.id.comment_content_tv, TextUtils.isEmpty(item.comment) ? "好评!" : item.comment)
                                .setText(R.id.comment_date_tv, GeneralUtils.YMD_FORMATTER.format(Long.valueOf(item.commentData)))
                                .setCirclyImageByUrl(R.id.circle_iv, item.uicon, null);
                    }
                };
                lvRefresh.setAdapter(adapter);
            } else {
                bgaRefreshLayout.endLoadingMore();
                // Appending relies on an adapter built by an earlier refresh.
                adapter.addMore(results);
                adapter.notifyDataSetChanged();
            }
        } else if (!isRefresh) {
            // A failed load-more rolls back its increment, so a failed request for page 4 leaves
            // page at 3 and the next load-more asks for 4 again.
            page--;
        }
    }
}
