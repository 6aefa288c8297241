/*
 * Lists one tab of store orders, paging them from the server into MyOrderAdapter. A request goes
 * to the plain order list, or to the search when StoreOrderSearchActivity.searchContent is
 * non-empty. Each response updates the per-status counts in StoreOrderListActivity, toggles the
 * empty-state text, and then replaces or extends the list. getJsonData sets page and loadingMore
 * before a request, and onResult clears the flag and rolls page back on failure. The latest totals
 * sit in the static bean, which every instance shares and which is patched in place when an order
 * screen returns a result.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.finalteam.floatviewfinal.service.FloatViewService;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.home.StoreOrderListActivity;
import com.talnolin.activities.home.StoreOrderSearchActivity;
import com.talnolin.adapter.Mall.MyOrderAdapter;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.vo.StoreOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class FtMallOrder extends BaseFragmentLB implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private MyOrderAdapter adapter;
    private int orderType; // this page's tab, given by the pager as "orderType"
    int page = 1;
    /**
     * Guards against overlapping load-more requests; it is set before a load-more and cleared by
     * every response.
     */
    private boolean loadingMore;

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.bgaRefreshLayout)
    SwipeRefreshLayout bgaRefreshLayout;
    @Bind(R.id.no_order_record)
    TextView no_order_record;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;
    private AliPay mAlipay;

    private FloatViewService mFloatViewService;

    /**
     * Static, so the order totals outlive any one instance and can be adjusted without a new
     * request.
     */
    static StoreOrderListBean bean;

    public static final String POSITION = "position";
    public static final String ORDER_STATUS = "order_status";
    public static final String BEAN = "bean";
    public static final String ORDERTYPE = "orderType";
    public static final int REQUEST_CODE = 1;
    public static final String SEARCH_CONTENT = "searchContent";
    public static Handler handler;

    @Override
    protected Object setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.ft_store_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        no_order_record.setVisibility(View.GONE);
        page=1;
        Bundle bundle = getArguments();
        Lg.e("---bundle--" + bundle);
        if (bundle != null) {
            Lg.e("--orderType----"+StoreOrderListActivity.orderType);
        }
        mAlipay = new AliPay();
        // orderType picks the tab for both the requests and the adapter, so the pager must supply
        // it in the arguments.
        orderType = bundle.getInt(ORDERTYPE);
        // The adapter receives the empty-state view and the shared bean, which may still be null
        // if no response has arrived yet.
        adapter = new MyOrderAdapter(getActivity(), orderType,no_order_record,bean);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(adapter);
    }



    @Override
    protected void setListener() {
        bgaRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getJsonData(true);
            }
        });
        to_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv.setSelection(0);
                to_top_iv.setVisibility(View.GONE);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case 0:
                        // At idle scroll state with the last row visible, asks for the next page
                        // if the previous response had rows; getJsonData drops the call while a
                        // load is running.
                        if (lv.getLastVisiblePosition() == lv.getCount() - 1) {
                            if (isMoreData) {
                                getJsonData(false);
                            }
                        }
                        if (lv.getFirstVisiblePosition() == 0) {
                        }
                        break;
                    case 1:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The button appears once the bottom visible position passes 6: a first item of 3
                // with 5 visible gives 8, so it shows.
                if (firstVisibleItem + visibleItemCount > 6) {
                    to_top_iv.setVisibility(View.VISIBLE);
                } else {
                    to_top_iv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void getJsonData(boolean isRefresh) {
        // A refresh resets to page 1 and clears the guard, so it runs even while a load-more is
        // pending.
        if (isRefresh) {
            page = 1;
            loadingMore = false;
        } else {
            // Repeated scroll events while a load is in flight return here, so each page is
            // requested only once.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            page = page + 1;
        }
        // Non-empty search text switches to the search request, which adds that text as an extra
        // parameter. Both requests send the token, the page and this tab's orderType.
        if(TextUtils.isEmpty(StoreOrderSearchActivity.searchContent)){
            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/myorder?token,page,type", this, Global.getAccessToken(), page,orderType);
        }else{
            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/searchorder?token,page,type,@content", this, Global.getAccessToken(), page,orderType,StoreOrderSearchActivity.searchContent);
        }

    }
    private void setOrderNum(StoreOrderListBean bean){
        // Skipped while the order list activity's static reference is null or no totals exist yet.
        if(StoreOrderListActivity.storeOrderListActivity!=null&&bean!=null){
            StoreOrderListActivity.storeOrderListActivity.setData(bean.storeOrderSum,bean.storeOrderIngSum,bean.storeOrderIngDeliverSum,bean.storeOrderIngShipmentsSum,bean.storeOrderIngCommentSum);
        }
    }

    public void onResult(APIEvent event) {
        // Every response, successful or not, ends the pull-down indicator and releases the
        // load-more guard.
        bgaRefreshLayout.setRefreshing(false);
        loadingMore = false;
        Lg.e("----onSendResult----");
        APIData<StoreOrderListBean> data = event.getData();
        // Page 1 is never decremented, so a failed refresh stays on page 1, while a failed request
        // for page 3 sets page back to 2.
        if (data.code != 0 && page > 1) {
            page = page - 1;
        }
        if (data.code == 0) {
            Lg.e("---list----" + data.toString());
            bean=data.data;
            setOrderNum(bean);
            List<StoreOrderListBean.MyNewOrderVosBean> results = new ArrayList<>();
            results = data.data.myNewOrderVos;
            // An empty page stops further load-more requests and is replaced with an empty list,
            // so the adapter calls below get a non-null list.
            if (results == null || results.size() == 0) {
                isMoreData = false;
                results = new ArrayList<>();
            } else {
                isMoreData = true;
            }

            // Page 1 replaces the list. Its emptiness decides whether the empty-state text shows
            // and, under a search host, whether handler message 2 (rows) or 1 (none) is sent.
            if (page == 1) {
            if (results != null && results.size()!=0) {
                    if (getActivity() instanceof StoreOrderSearchActivity) {
                        StoreOrderSearchActivity.handler.sendEmptyMessage(2);
                    }
                    no_order_record.setVisibility(View.GONE);
                } else {
                    if (getActivity() instanceof StoreOrderSearchActivity) {
                        StoreOrderSearchActivity.handler.sendEmptyMessage(1);
                    }
                    no_order_record.setVisibility(View.VISIBLE);
                }
                adapter.CleaDates();
                adapter.addMore(results);
            } else {
                // Later pages are appended, even when they are empty.
                adapter.addMore(results);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled; requestCode and resultCode are not checked.
        if (data != null) {
            int position = data.getIntExtra(POSITION, 0);
            int orderStaus = data.getIntExtra(ORDER_STATUS, 0);
            // A returned bean replaces the shared totals. Without one, the awaiting-comment count
            // is decremented locally but not below zero, which needs the static bean to have been
            // set by an earlier response.
            StoreOrderListBean bean=(StoreOrderListBean) data.getSerializableExtra(BEAN);
            if(bean!=null){
                FtMallOrder.bean=bean;
                setOrderNum(bean);

            }else{
                if(FtMallOrder.bean.storeOrderIngCommentSum>0) {
                    --FtMallOrder.bean.storeOrderIngCommentSum;
                    setOrderNum(FtMallOrder.bean);
                }
            }
            if (adapter != null) {
                // The switch reads the activity's static orderType, not this fragment's field.
                // Types 2, 3 and 4 drop the edited row. Other types drop it on status 88 and
                // otherwise store the new status on the row.
                switch (StoreOrderListActivity.orderType) {
                    case 2:
                    case 3:
                    case 4:
                        adapter.getDatas().remove(adapter.itemPosition);
                        break;
                    default:
                        Lg.e("-全部订单页面---position---");
                        if(orderStaus==88) {
                            adapter.getDatas().remove(adapter.itemPosition);
                        }else{
                            adapter.getItem(adapter.itemPosition).status = orderStaus;
                        }
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * These delegate callbacks issue the same refresh and load-more requests as the swipe and
     * scroll listeners.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getJsonData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isMoreData) {
            getJsonData(false);
        }
        return false;
    }
}
