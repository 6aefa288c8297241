/*
 * Shows a paged list of original works fetched 30 at a time, with pull-down to reload and
 * load-more to append. Both gestures call getJSONByRequest, which sets page and the isRefresh flag
 * and sends page and count through EasyAPI. onResult then builds a new adapter on refresh or
 * appends to the current one on load-more. Tapping a row or any of its fields opens the item's
 * detail page in WebViewActivity with title, image and sharing. more records whether the last
 * response had items and gates further load-more requests.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.HotNewsBean;

import java.text.DecimalFormat;
import java.util.List;

public class HotNewsActivity extends BaseActivityLB {
    CommonAdapter<HotNewsBean.CreativeworksEntity> adapter;
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int count=30;
    @Bind(R.id.lv_refresh)       ListViewForScrollView lv_refresh;
    @Bind(R.id.bgaRefreshLayout) BGARefreshLayout bgaRefreshLayout;
    /**
     * Starts false, so load-more sends nothing until a response brings at least one item.
     */
    boolean more;
    public static final String TITLE = "title";
    @Override
    protected Object setTitle() {
        return "优宠原创";
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        // The refresh view holder and delegate are set here; initView does nothing.
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getJSONByRequest(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (more){
                // When more is false, load-more sends nothing and page stays put.
                getJSONByRequest(false);}
                return false;
            }
        });

    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Refresh resets to page 1, while load-more advances first: from page 1, the next
        // load-more requests page 2.
        if (isRefresh) {
            page = 1;
        } else page++;
        EasyAPI.getInstance()
               .execute("http://203.0.113.10/app/creativework?page,count", this, page,count);
    }

    public void onResult(APIEvent event) {
        APIData<HotNewsBean> data = event.getData();
        // The pull-down animation is ended on every response, success or failure, load-more
        // included.
        bgaRefreshLayout.endRefreshing();
        if (data.code == 0) {
            List<HotNewsBean.CreativeworksEntity> creativeworks = data.data.creativeworks;
            // A missing or empty page stops further load-more; any item enables it again.
            more = creativeworks != null && creativeworks.size() > 0;
            if (isRefresh) {
                // A refresh replaces the adapter with one built on this page's items, dropping
                // anything appended before.
                adapter = new CommonAdapter<HotNewsBean.CreativeworksEntity>(this, creativeworks, R.layout.item_hot_news_layout) {

                    @Override
                    public void convert(ViewHolder holder, final HotNewsBean.CreativeworksEntity item) {
                        String readNum = String.valueOf(item.readnum);
                        DecimalFormat df = new DecimalFormat("0.0");
                        // Counts above 10000 are shown in units of ten thousand with one decimal
                        // and the 万 suffix: 23456 becomes 2.3456 and shows "2.3万". Exactly 10000
                        // stays "10000".
                        if (item.readnum > 10000) {
                            double num = item.readnum / 10000.0;
                            String readStr = df.format(num);
                            readNum = readStr + "万";
                        }
                        View.OnClickListener click = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HotNewsActivity.this, WebViewActivity.class);
                                // The detail URL is built from the item id and passed through
                                // URLS.toServer before the page opens.
                                intent.putExtra("url", com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/creativework/detail?id=" + item.id));
                                intent.putExtra("title", item.title);
                                intent.putExtra("img_url", item.image);
                                intent.putExtra("share", true);
                                startActivity(intent);
                            }
                        };
                        // All four fields share one click listener, so tapping any of them opens
                        // the same detail page.
                        holder.setText(R.id.hot_name_tv, item.title, click)
                              .setText(R.id.hot_author_tv, item.author, click)
                              .setText(R.id.hot_reading_quantity_tv, readNum, click)
                              .setImageByUrl(R.id.hot_iv, item.image, click);
                    }
                };
                lv_refresh.setAdapter(adapter);
            } else {
                bgaRefreshLayout.endLoadingMore();
                // Load-more appends through addMore and then notifies the adapter, so this path
                // needs an adapter created by an earlier refresh.
                adapter.addMore(creativeworks);
                adapter.notifyDataSetChanged();
            }
            // The listener is set again after every successful response and reads the item from
            // whichever adapter is current when the row is tapped.
            lv_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Lg.e("-------setOnItemClickListener-----");
                    Intent intent = new Intent(HotNewsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/creativework/detail?id=" + adapter.getItem(position).id));
                    intent.putExtra("title", adapter.getItem(position).title);
                    intent.putExtra("img_url", adapter.getItem(position).image);
                    intent.putExtra("share", true);
                    startActivity(intent);
                }
            });
        } else if (!isRefresh) {
            // A failed load-more steps page back, so the same page is requested on the next
            // attempt; a failed refresh leaves page at 1.
            page--;
        }
    }
}
