/*
 * Shows the user's credit exchange records as a paged list with pull-to-refresh and load-more.
 * setListener connects the refresh layout to getJSONByRequest, which moves the page counter and
 * requests count records of that page with the access token. onResult then either builds a new
 * adapter (refresh) or appends to the current one (load more), guided by the inherited isRefresh
 * and isMoreData flags that the two methods share. Tapping any part of a row opens the details
 * screen for that record.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.ExchangeRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseActivityLB {

    @Bind(R.id.no_exchange_record_tv)
    TextView no_exchange_record_tv;

    @Bind(R.id.lv_refresh)
    ListViewForScrollView lvRefresh;//listview

    @Bind(R.id.refreshLayout)
    BGARefreshLayout bgaRefreshLayout;

    private CommonAdapter adapter;
    private String typeString;

    /**
     * page is 1-based and goes back to 1 on each refresh; count is the page size sent with every
     * request.
     */
    public int page = 1;
    public int count = 20;

    @Override
    protected Object setTitle() {
        return "兑换记录";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_exchange_record;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaRefreshLayout.setRefreshViewHolder(viewHolder);
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                getJSONByRequest(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Returning isMoreData tells the layout whether loading started; once a page comes
                // back empty it stays false until a later result brings data.
                if (isMoreData) {
                    getJSONByRequest(false);
                }
                return isMoreData;
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Kept so onResult knows whether to rebuild or append the list.
        this.isRefresh = isRefresh;
        if (isRefresh) {//下拉刷新
            page = 1;
        } else {//上拉加载
            page++;
        }
        EasyAPI.getInstance().execute("http://203.0.113.1/app/creditstore/record?token,page,count", this, Global.getAccessToken(), page, count);
    }

    /**
     * Ends the pull-down animation on every result, then handles success (code 0) or a failed load
     * more.
     */
    public void onResult(final APIEvent event) {
        bgaRefreshLayout.endRefreshing();
        APIData<ExchangeRecordBean> result = event.getData();
        if (result.code == 0) {
            List<ExchangeRecordBean.CreditRecordVosEntity> list = new ArrayList<>();
            list = result.data.creditRecordVos;
            // A null or empty page stops load-more; the empty-state text shows only when page 1 is
            // empty, not when later pages run out.
            if (list == null || list.size() == 0) {//没有更多数据
                isMoreData = false;
                if (page == 1) {
                    no_exchange_record_tv.setVisibility(View.VISIBLE);
                } else {
                    no_exchange_record_tv.setVisibility(View.GONE);
                }
            } else {//有数据
                isMoreData = true;
                no_exchange_record_tv.setVisibility(View.GONE);
            }

            if (isRefresh) {
                // A refresh replaces the adapter, so rows from earlier pages are dropped.
                adapter = new CommonAdapter<ExchangeRecordBean.CreditRecordVosEntity>(ExchangeRecordActivity.this, list, R.layout.item_consumer_details) {
                    @Override
                    public void convert(ViewHolder holder, final ExchangeRecordBean.CreditRecordVosEntity item) {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ExchangeRecordActivity.this, ExchangeRecordDetailsActivity.class);
                                // The whole record is passed under the key "data", where the
                                // details screen reads it back as a Serializable.
                                intent.putExtra("data", item);
                                startActivity(intent);
                            }
                        };
                        // One listener is set on the name, date, price, arrow and both row
                        // containers, so a tap anywhere in the row opens the details.
                        holder.setText(R.id.name_tv, item.content, clickListener)
                                .setText(R.id.date_tv, GeneralUtils.DATE_FORMATTER1.format(item.createtime), clickListener)
                                .setText(R.id.price_tv, String.valueOf(item.credit) + " 积分", clickListener)
                                .setImageResource(R.id.exchange_imageview, R.drawable.arrow_right_gray_small, clickListener)
                                .setView(R.id.exchange_relative, clickListener)
                                .setView(R.id.excange_linear, clickListener)
                                .setView(R.id.exchange_imageview, clickListener);

                    }
                };
                lvRefresh.setAdapter(adapter);
            } else {
                // Load more keeps the adapter, appends the new page and redraws the list.
                bgaRefreshLayout.endLoadingMore();
                adapter.addMore(list);
                adapter.notifyDataSetChanged();
            }

        } else if (!isRefresh) {
            bgaRefreshLayout.endLoadingMore();
            // Undoes the increment, e.g. a failed request for page 3 sets page back to 2, so the
            // next load more asks for 3 again.
            page--;
        }
    }

}
