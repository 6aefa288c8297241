/*
 * Shows a paged list of store orders filtered by an order type and the current search text, and
 * offers actions on each order according to its status code. getJsonData sends the list request,
 * and onResult builds or extends MyAdapter, whose getView passes each row to setData to fill its
 * views and wire its two action buttons. Each action stores the row in the position and item
 * fields before it sends its request, and the result handlers read those fields to change or
 * remove that row and to refresh the host's order counters through setOrderNum. A successful pay
 * request goes on to either AliPay or an IWXAPI payment request.
 */
package com.talnolin.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;
import com.talnolin.activities.home.CommentCommodityActivity;
import com.talnolin.activities.home.StoreHistoryOrderListActivity;
import com.talnolin.activities.home.StoreOrderDetailsActivity;
import com.talnolin.activities.home.StoreOrderSearchActivity;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.T;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.StoreOrderListBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FtStoreOrderList extends BaseFragmentLB {
    /**
     * Argument key for the order type; initView falls back to 1 when the key is missing.
     */
    public static final String ORDERTYPE = "orderType";
    public static final String SEARCH_CONTENT = "searchContent";

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.bgaRefreshLayout)
    SwipeRefreshLayout bgaRefreshLayout;
    @Bind(R.id.no_order_record)
    TextView no_order_record;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;

    /**
     * One-based page number: reset to 1 on refresh, incremented for each load-more, and
     * decremented again when a load-more fails.
     */
    int page = 1;
    /**
     * Stays 0 when the fragment has no arguments bundle at all, because initView only reads it
     * inside the null check.
     */
    int orderType;

    MyAdapter adapter;
    Intent it;
    /**
     * Request code the host activity uses when it starts the comment screen.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Row index and entity of the most recent action; there is a single slot, so a later action
     * overwrites it before an earlier result arrives.
     */
    public int position;
    StoreOrderListBean.MyOrderVosEntity item;
    private AliPay mAlipay;
    public static Handler handler;


    @Override
    protected Object setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.ft_store_order_list;
    }

    /**
     * Reloads page 1 on every resume, so statuses and counters are fresh after returning from the
     * details, comment or payment screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getJsonData(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        page = 1;
        Bundle bundle = getArguments();
        Lg.e("---bundle--" + bundle);
        if (bundle != null) {
            orderType = bundle.getInt(ORDERTYPE, 1);
            Lg.e("--orderType----" + orderType);
        }
        mAlipay = new AliPay();
    }

    @Override
    protected void setListener() {
        bgaRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getJsonData(true);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position parameter here shadows the position field and is the adapter index
                // of the tapped row.
                StoreOrderListBean.MyOrderVosEntity shoppingCart = (StoreOrderListBean.MyOrderVosEntity) adapter.getItem(position);
                // bundle is a shared field, so clearing it drops extras left over from earlier
                // navigation before the order number is added.
                bundle.clear();
                bundle.putString("orderId", shoppingCart.ordernumber);
                forward(StoreOrderDetailsActivity.class, bundle);
            }
        });
        to_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row and hides the button right away; the next onScroll call
                // decides visibility again.
                lv.setSelection(0);
                to_top_iv.setVisibility(View.GONE);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops with the last row visible
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lv.getLastVisiblePosition() == (lv.getCount() - 1)) {
                    // isMoreData is false after an empty page, so scrolling to the bottom sends no
                    // more requests once the last page has been reached.
                    if (isMoreData) {
                        getJsonData(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the button once the bottom visible row is past the sixth: first row 3 with
                // 4 rows visible gives 7 > 6, so it is shown; 0 and 5 gives 5, so it is hidden.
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
        // Stored so onResult, which runs later, knows whether to replace the rows or append to
        // them.
        this.isRefresh = isRefresh;
        // For example, a refresh sets page to 1, while load-more from page 2 asks for page 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The four values after the callback target fill the template's parameters in order:
        // access token, page, orderType, and the static search text held by
        // StoreOrderSearchActivity.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/myorder?token,page,type,@name",
                this, Global.getAccessToken(), page, orderType, StoreOrderSearchActivity.searchContent);
    }

    public void onResult(APIEvent event) {
        // The spinner is stopped before the code is checked, so a failed response also ends the
        // pull-to-refresh animation.
        bgaRefreshLayout.setRefreshing(false);
        Lg.e("----onSendResult----");
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            Lg.e("---list----" + data.toString());
            StoreOrderListBean bean = data.data;
            // The counters from each successful page are pushed to the host, so they stay current
            // on every load.
            setOrderNum(bean);
            List<StoreOrderListBean.MyOrderVosEntity> list = new ArrayList<>();
            list = data.data.myOrderVos;
            // An empty or null page marks the end of the data and turns off further load-more.
            if (list != null && list.size() != 0) {
                isMoreData = true;
            } else {
                isMoreData = false;
            }
            if (isRefresh) {
                // When the host is the search screen, its handler gets message 1 for an empty
                // first page and 2 otherwise; the empty label is shown or hidden the same way.
                if (list == null || list.size() == 0) {
                    if (getActivity() instanceof StoreOrderSearchActivity) {
                        StoreOrderSearchActivity.handler.sendEmptyMessage(1);
                    }
                    no_order_record.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity() instanceof StoreOrderSearchActivity) {
                        StoreOrderSearchActivity.handler.sendEmptyMessage(2);
                    }
                    no_order_record.setVisibility(View.GONE);
                }
                // A refresh always installs a new adapter over the returned list, so rows from
                // earlier pages are dropped.
                adapter = new MyAdapter(getActivity(), list);
                lv.setAdapter(adapter);
            } else {
                // A null page appends nothing, but the list is still notified.
                if (list != null) {
                    adapter.addMore(list);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (!isRefresh) {
            // A failed load-more rolls the page back, e.g. from 4 to 3, so the next scroll to the
            // bottom asks for page 4 again; a failed refresh keeps page at 1.
            page--;
        }
    }

    private void setOrderNum(StoreOrderListBean bean) {
        // The five counters only go to StoreHistoryOrderListActivity; with any other host this
        // does nothing.
        if (getActivity() instanceof StoreHistoryOrderListActivity) {
            ((StoreHistoryOrderListActivity) getActivity()).setData(bean.storeOrderSum, bean.storeOrderIngSum, bean.storeOrderIngDeliverSum, bean.storeOrderIngShipmentsSum, bean.storeOrderIngCommentSum);
        }
    }

    public void setData(MyAdapter.ViewHolder holder, StoreOrderListBean.MyOrderVosEntity item, final int position) {
        holder.good_name_tv.setText(item.gname);
        // An empty or null classifiedname shows the fallback text instead.
        holder.good_size_tv.setText("规格分类: " + (TextUtils.isEmpty(item.classifiedname) ? "无" : item.classifiedname));
        holder.good_price_tv.setText(getString(R.string.rmb) + MyMath.doubleTrans(item.price));/*单价*/
        holder.good_count_tv.setText("x" + item.number);
        holder.freight_tv.setText("运费" + getActivity().getString(R.string.rmb) + MyMath.doubleTrans(item.freight));
        // Paid amount is freight plus unit price times quantity: price 12.5, quantity 2 and
        // freight 5 give MyMath.add(5, 25.0).
        holder.payment_tv.setText("实付:" + MyMath.doubleTrans(MyMath.add(item.freight, item.price * item.number)));
        holder.good_name_tv.setText(item.gname);
        ImageLoader.getInstance().displayImage(item.image, holder.good_iv, com.talnolin.base.ViewHolder.options);
        // Only statuses 0, 1, 2, 5, 6 and 7 set the buttons; for any other status the row keeps
        // the button visibility and text of the row it was recycled from.
        switch (item.status) {
            case 0:
                holder.order_status_tv.setVisibility(View.GONE);
                holder.to_settle_accounts_tv.setVisibility(View.VISIBLE);
                holder.to_settle_accounts_tv.setText("删除订单");
                break;
            case 1:
                holder.order_status_tv.setVisibility(View.VISIBLE);
                holder.to_settle_accounts_tv.setVisibility(View.VISIBLE);
                holder.order_status_tv.setText("去评价");
                holder.to_settle_accounts_tv.setText("删除订单");
                break;
            case 2:
                holder.order_status_tv.setVisibility(View.VISIBLE);
                holder.to_settle_accounts_tv.setVisibility(View.VISIBLE);
                holder.order_status_tv.setText("取消订单");
                holder.to_settle_accounts_tv.setText("去付款");
                break;
            case 5:
                holder.order_status_tv.setVisibility(View.GONE);
                holder.to_settle_accounts_tv.setVisibility(View.VISIBLE);
                holder.to_settle_accounts_tv.setText("提醒发货");
                break;
            case 6:
                holder.order_status_tv.setVisibility(View.VISIBLE);
                holder.to_settle_accounts_tv.setVisibility(View.VISIBLE);
                holder.order_status_tv.setText("查看物流");
                holder.to_settle_accounts_tv.setText("确认收货");
                break;
            case 7:
                holder.order_status_tv.setVisibility(View.GONE);
                holder.to_settle_accounts_tv.setVisibility(View.VISIBLE);
                holder.to_settle_accounts_tv.setText("删除订单");
                Lg.e("----已评价----" + (holder.order_status_tv.getVisibility() == View.VISIBLE));
                break;
        }
        // A new listener is set on each bind so it captures this row's item and position rather
        // than those of the row the view last showed.
        holder.order_status_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e("--- case 1:--");
                // Statuses 1 and 7 open the comment screen, 2 and 5 ask to cancel, and 6 opens the
                // order details; other statuses do nothing.
                switch (item.status) {
                    case 1:
                    case 7:
                        // Saved before launching so the row can be found when the comment screen
                        // returns.
                        FtStoreOrderList.this.position = position;
                        FtStoreOrderList.this.item = item;
                        FtStoreOrderList.this.it = new Intent(getActivity(), CommentCommodityActivity.class);
                        FtStoreOrderList.this.it.putExtra("orderNumber", item.ordernumber);
                        FtStoreOrderList.this.it.putExtra("product_id", item.gid);
                        FtStoreOrderList.this.it.putExtra("obj", item);
                        // Started through the host activity with REQUEST_CODE, so its result is
                        // delivered to the activity first.
                        getActivity().startActivityForResult(FtStoreOrderList.this.it, REQUEST_CODE);
                        break;
                    case 2:
                    case 5:
                        new AlertDialog.Builder(getActivity())
                                .setMessage("您确定要取消该订单吗?")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The loading dialog stays up until the result handler
                                        // dismisses it.
                                        showLoadingDialog("订单取消中...");
                                        // The row is recorded only after the user confirms, so
                                        // choosing the negative button leaves the previous
                                        // selection in place.
                                        FtStoreOrderList.this.position = position;
                                        FtStoreOrderList.this.item = item;
                                        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/cancelmyorder?token,ordernumber",
                                                FtStoreOrderList.this, Global.getAccessToken(), item.ordernumber);
                                    }
                                }).show();
                        break;
                    case 6:
                        FtStoreOrderList.this.position = position;
                        FtStoreOrderList.this.item = item;
                        // A fresh Bundle replaces the shared one instead of clearing it.
                        FtStoreOrderList.this.bundle = new Bundle();
                        FtStoreOrderList.this.bundle.putString("orderId", item.ordernumber);
                        FtStoreOrderList.this.forward(StoreOrderDetailsActivity.class, FtStoreOrderList.this.bundle);
                        break;
                }
            }
        });
        holder.to_settle_accounts_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e("--- case 1:--");
                // Statuses 0, 1 and 7 delete, 2 pays, 5 only shows a toast without any request,
                // and 6 asks to confirm receipt.
                switch (item.status) {
                    case 0:
                    case 1:
                    case 7:
                        FtStoreOrderList.this.position = position;
                        FtStoreOrderList.this.item = item;
                        // The row is recorded before the confirmation dialog opens, so a declined
                        // delete still leaves it as the current selection.
                        delOrder(item);
                        break;
                    case 2:
                        showLoadingDialog("订单提交中...");
                        FtStoreOrderList.this.position = position;
                        FtStoreOrderList.this.item = item;
                        // Pay type 2 sends the request without the client parameter; every other
                        // pay type adds it. onPayResult checks the same pay type to choose between
                        // AliPay and IWXAPI.
                        if (item.paytype == 2) {
                            EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/paysinglegoods?token,id,Paytype",
                                    FtStoreOrderList.this, Global.getAccessToken(), item.id, item.paytype);
                        } else {
                            EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/paysinglegoods?token,id,Paytype,client",
                                    FtStoreOrderList.this, Global.getAccessToken(), item.id, item.paytype, "yc");
                        }
                        break;
                    case 5:
                        T.show("已提醒卖家");
                        break;
                    case 6:
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("在您未收到货之前请勿确定收货,以免给您带来损失,您要确定收货吗？").
                                setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoadingDialog("正在确认收货...");
                                        FtStoreOrderList.this.position = position;
                                        FtStoreOrderList.this.item = item;
                                        // The request is only sent after the positive button; the
                                        // negative button just closes the dialog.
                                        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/confirmationofgoods?token,id",
                                                FtStoreOrderList.this, Global.getAccessToken(), item.id);
                                    }
                                }).setNegativeButton("否", null).show();
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation and sends the delete request by order number; the caller must have set
     * position first, since onDelOrderResult removes the row found there.
     */
    private void delOrder(final StoreOrderListBean.MyOrderVosEntity item) {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定要删除该订单吗？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog("订单删除中...");
                        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/delmyorder?token,ordernumber",
                                FtStoreOrderList.this, Global.getAccessToken(), item.ordernumber);
                    }
                }).setNegativeButton("否", null).show();
    }

    public void onDelOrderResult(APIEvent event) {
        dismissLoadingDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            T.show("删除订单成功");
            // Looks up the entity at the saved position and removes it by object, which removes
            // the first element equal to it.
            adapter.getDatas().remove(adapter.getItem(position));
            StoreOrderListBean bean = data.data;
            setOrderNum(bean);
            adapter.notifyDataSetChanged();
        } else {
            T.show("删除订单失败");
        }
    }

    public void onCancelOrderResult(APIEvent event) {
        dismissLoadingDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            StoreOrderListBean bean = data.data;
            setOrderNum(bean);
            // The cancelled order is marked status 0 locally instead of reloading, so after the
            // notify its row shows only the delete action.
            item.status = 0;
            adapter.notifyDataSetChanged();
            T.show("取消订单成功");
        } else {
            T.show("取消订单失败");
        }
    }

    public void onConfirmReceiptResult(APIEvent event) {
        dismissLoadingDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            StoreOrderListBean bean = data.data;
            setOrderNum(bean);
            // Confirmed orders are removed by index, so the saved position must still point at the
            // same row.
            adapter.getDatas().remove(position);
            adapter.notifyDataSetChanged();
            T.show("确认收货成功");
        } else {
            T.show("确认收货失败");
        }
    }

    public void onPayResult(APIEvent event) {
        dismissLoadingDialog();
        APIData<OrderAction> data = event.getData();
        if (data.code == 0) {
            T.show("订单提交成功,正在跳转支付页");
            OrderAction action = data.getData();
            // The entity is read again from the adapter at the saved position, and its pay type
            // chooses the payment route: 2 goes to AliPay with the server's order ID, any other to
            // IWXAPI.
            item = adapter.getDatas().get(position);
            if (item.paytype == 2) {
                alipay(action.orderID, action.payAction.getAction());
            } else {
                weixinPay(action.payAction.getAction());
            }
        } else
            T.show("订单提交失败:" + data.msg);
    }

    private void weixinPay(final String action) {
        try {
            // the action is a query string of key=value pairs
            String[] array = action.split("&");
            // For example, "appid=a&sign=b%3D" becomes appid → a and sign → b=, since each value
            // is URL-decoded as UTF-8; empty segments from "&&" are skipped.
            HashMap<String, String> values = new HashMap<>();
            for (String text : array) {
                if (!TextUtils.isEmpty(text)) {
                    // A segment without '=' gives index -1, so substring throws and the catch
                    // below reports a failed payment.
                    int index = text.indexOf("=");
                    String key = text.substring(0, index);
                    values.put(key, URLDecoder.decode(text.substring(index + 1, text.length()), "UTF-8"));
                }
            }

            // The app ID from the action string is registered before the request is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
            msgApi.registerApp(values.get("appid"));
            PayReq request = new PayReq();
            request.appId = values.get("appid");
            request.partnerId = values.get("partnerid");
            request.prepayId = values.get("prepayid");
            request.packageValue = values.get("package");
            request.nonceStr = values.get("noncestr");
            request.timeStamp = values.get("timestamp");
            // Keys missing from the action string leave their PayReq fields null.
            request.sign = values.get("sign");
            msgApi.sendReq(request);
        } catch (Throwable e) {
            e.printStackTrace();
            Lg.e("----微信支付异常---" + e.getMessage());
            T.show("支付失败");
        }
    }

    private void alipay(final String orderId, final String action) {
        mAlipay.pay(getActivity(), orderId, action, new PayCallBack() {
            @Override
            public void result(int result, Object obj) {
                // Result 1 means success and reloads page 1 so the paid order's new status
                // appears; any other result only shows the failure toast.
                if (result == 1) {
                    getJsonData(true);
                    Lg.e("--支付成功--");
                    T.show("支付成功");
                } else
                    T.show("支付失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent leaves the list as it is.
        if (data != null) {
            Lg.e("-订单列表----onActivityResult------");
            getJsonData(true);
            // adapter is null until the first successful list response, so the notify is skipped
            // before then.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the list reference it is given and appends to it in place, so getDatas, getItem and
     * the row views all work on the same list.
     */
    class MyAdapter extends BaseAdapter {
        List<StoreOrderListBean.MyOrderVosEntity> list = new ArrayList<>();
        Context context;

        public MyAdapter(Context context, List<StoreOrderListBean.MyOrderVosEntity> list) {
            this.context = context;
            this.list = list;
        }

        public void addMore(List<StoreOrderListBean.MyOrderVosEntity> listData) {
            // The caller must call notifyDataSetChanged afterwards; onResult does so after
            // appending.
            list.addAll(listData);
        }

        public List<StoreOrderListBean.MyOrderVosEntity> getDatas() {
            return list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so an adapter built from a null page shows nothing.
            return list != null && list.size() != 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the item ID, so IDs are not stable across inserts or
            // removals.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and get a holder stored as the tag; recycled rows reuse that
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_store_order_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            final StoreOrderListBean.MyOrderVosEntity item = list.get(position);
            // Every bind rewrites all fields and listeners because the holder may still hold a
            // previous row's values.
            setData(holder, item, position);
            // Tapping any of the six text fields opens the order details with this row's order
            // number, reusing the fragment's shared bundle.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.clear();
                    bundle.putString("orderId", item.ordernumber);
                    forward(StoreOrderDetailsActivity.class, bundle);
                }
            };
            holder.good_name_tv.setOnClickListener(click);
            holder.good_size_tv.setOnClickListener(click);
            holder.good_price_tv.setOnClickListener(click);
            holder.good_count_tv.setOnClickListener(click);
            holder.freight_tv.setOnClickListener(click);
            holder.payment_tv.setOnClickListener(click);
            return convertView;
        }

        /**
         * Each instance keeps one row's views so getView does not look them up again when a row is
         * recycled.
         */
        class ViewHolder {
            @Bind(R.id.good_iv)
            ImageView good_iv;
            @Bind(R.id.good_name_tv)
            TextView good_name_tv;
            @Bind(R.id.good_size_tv)
            TextView good_size_tv;
            @Bind(R.id.good_price_tv)
            TextView good_price_tv;
            @Bind(R.id.good_count_tv)
            TextView good_count_tv;
            @Bind(R.id.order_status_tv)
            TextView order_status_tv;
            @Bind(R.id.to_settle_accounts_tv)
            TextView to_settle_accounts_tv;
            @Bind(R.id.freight_tv)
            TextView freight_tv;
            @Bind(R.id.payment_tv)
            TextView payment_tv;

            ViewHolder(View view) {
                // Fills the @Bind fields from the row view through the matching ViewBinder, which
                // fails if any of the nine IDs is missing from the layout.
                ButterKnife.bind(this, view);
            }
        }
    }

}
