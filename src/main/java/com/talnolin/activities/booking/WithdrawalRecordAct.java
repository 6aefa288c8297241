/*
 * Lists the user's balance withdrawals page by page in a pull-to-refresh layout and opens the
 * progress screen for a tapped record. The layout calls back into this class: a refresh asks for
 * page 1 and a load-more asks for the next page, both through getJSONByRequest. onResult shows or
 * hides the empty text, creates the adapter on the first success, clears it on page 1 and appends
 * each page. isMoreData, from the base class, decides whether further load-more requests are sent.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.AdapterView;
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
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.WithdrawaRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */
public class WithdrawalRecordAct extends BaseActivityLB implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.lv_refresh)
    ListViewForScrollView lvRefresh;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * Created on the first successful result and reused after that; it is null until then.
     */
    CommonAdapter<WithdrawaRecordBean.WithdrawalsRecordsBean> adapter;
    private int page = 1;
    /**
     * Holds the most recently received page and is replaced on every successful result.
     */
    List<WithdrawaRecordBean.WithdrawalsRecordsBean> list = new ArrayList<>();
    public static final String WITHDRAWALS_RECORDS_BEAN = "WithdrawalsRecordsBean";//跳转至提现进度的的实体

    @Override
    protected Object setTitle() {
        return "余额提现明细";
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_layout;
    }

    @Override
    public void initView() {
        // The second argument enables the load-more footer, which calls
        // onBGARefreshLayoutBeginLoadingMore.
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    public void setListener() {
        lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Lg.e("------onItemClick------");
                // Passes the tapped record under the key that WithdrawalProgressAct reads.
                bundle.putSerializable(WITHDRAWALS_RECORDS_BEAN, adapter.getItem(position));
                forward(WithdrawalProgressAct.class, bundle);
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // A refresh restarts at page 1, and a load-more advances by one, so after pages 1 and 2 it
        // asks for page 3.
        if (isRefresh)
            page = 1;
        else
            page++;
        EasyAPI.getInstance().execute("http://203.0.113.1/app/withdrawals/record?token,page", this, Global.getAccessToken(), page);
    }

    public void onResult(APIEvent event) {
        APIData<WithdrawaRecordBean> data = event.getData();
        if (data.isSuccess()) {
            list = data.data.withdrawalsRecords;
            // An empty or missing page stops further load-more. The no-data text shows only for
            // an empty first page.
            if (list == null || list.isEmpty()) {
                isMoreData = false;
                if (page == 1)
                    noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
            // The first successful result sets the adapter once. Each page's records are then
            // added to it.
            if (adapter == null)
            lvRefresh.setAdapter(adapter = new CommonAdapter<WithdrawaRecordBean.WithdrawalsRecordsBean>(WithdrawalRecordAct.this, R.layout.item_withdrawal_record_layout) {
                @Override
                public void convert(ViewHolder holder, WithdrawaRecordBean.WithdrawalsRecordsBean item) {
                    // Amounts are shown with a leading "- " and the creation date formatted.
                    holder.setText(R.id.amount_tv, "- " + MyMath.doubleTrans(item.money))
                            .setText(R.id.time_tv, GeneralUtils.DATE_FORMATTER1.format(item.createdate));
                    TextView state = holder.getView(R.id.state_tv);
                    // Status 1 reads as withdrawn. Any other status reads as processing and is
                    // drawn selected.
                    state.setText(item.status == 1 ? "已提现" : "处理中");
                    state.setSelected(item.status != 1);
                }
            });
            // On page 1, earlier rows are dropped before the new ones are appended and the refresh
            // ends. Later pages only end the load-more.
            if (page == 1) {
                adapter.CleaDates();
                bgaRefreshLayout.endRefreshing();
            } else
                bgaRefreshLayout.endLoadingMore();
            adapter.addData(list);
        } else {
            // On failure, load-more stops. list still holds the last page received, so the empty
            // text shows only if that page was empty or missing.
            isMoreData = false;
            if (list == null || list.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
                noDataTv.setText("暂无提现记录");
            } else {
                noDataTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getJSONByRequest(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the next page only while isMoreData is still set.
        if (isMoreData)
            getJSONByRequest(false);
        return false;
    }
}
