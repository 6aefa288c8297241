/*
 * Backs a mall order list: it holds order rows, renders each row with its first product, and gives
 * each row two action buttons whose behaviour depends on the order's status. Before a delete,
 * cancel or confirm-receipt request is sent through EasyAPI with the adapter as receiver, the
 * click handler stores the row index in the shared position field. The on...Result handlers later
 * read that field to remove or update the row, then push the server's returned order counts to a
 * hosting StoreOrderListActivity. orderType decides whether a changed order leaves the list or
 * only has its status changed in place.
 */
package com.talnolin.adapter.Mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.home.StoreOrderListActivity;
import com.talnolin.activities.mall.MallOrderEvaluationAct;
import com.talnolin.activities.mall.MallUtils;
import com.talnolin.activities.mall.MallWuLiuAct;
import com.talnolin.activities.mypet.MallOrderDetailsAct;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.StoreOrderListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private List<StoreOrderListBean.MyNewOrderVosBean> list = new ArrayList<>();
    private BaseActivityLB context;
    TextView no_order_record;
    private MyOrderAdapter adapter;
    /**
     * Compared with 2 in the cancel and payment handlers and with 3 in the receipt handler;
     * matching orders are removed from the list instead of having their status changed.
     */
    private int orderType;
    /**
     * Row index for the action now in progress; result handlers and the payment callback read it.
     * It holds one index, so only the most recent click's row is remembered.
     */
    private int position;
    private AliPay mAlipay;
    /**
     * Count summary handed to the constructor; the Alipay success path changes its counters
     * directly before showing them.
     */
    private StoreOrderListBean bean;

    /**
     * context must be a BaseActivityLB, or this cast throws ClassCastException. adapter keeps this
     * so the anonymous listeners can pass the adapter to EasyAPI.
     */
    public MyOrderAdapter(Context context, int orderType, TextView no_order_record, StoreOrderListBean bean) {
        this.context = (BaseActivityLB) context;
        this.orderType = orderType;
        this.no_order_record = no_order_record;
        this.adapter = this;
        this.bean = bean;
        mAlipay = new AliPay();
    }

    /**
     * Appends to the current rows rather than replacing them, so paged loads accumulate.
     */
    public void addMore(List<StoreOrderListBean.MyNewOrderVosBean> bm) {
        list.addAll(bm);
        notifyDataSetChanged();
    }

    /**
     * Returns this so a reload can be chained, for example CleaDates().addMore(page).
     */
    public MyOrderAdapter CleaDates() {
        list.clear();
        notifyDataSetChanged();
        return this;
    }

    /**
     * Returns the live backing list, so removals made through it change what the adapter shows.
     */
    public List<StoreOrderListBean.MyNewOrderVosBean> getDatas() {
        return list;

    }

    @Override
    public int getCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public StoreOrderListBean.MyNewOrderVosBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row and its tagged holder when one is given; otherwise inflates a new
        // row with no parent and tags it.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_mall_order, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // This local shadows the bean field that holds the count summary.
        StoreOrderListBean.MyNewOrderVosBean bean = getItem(position);
        setData(holder, bean, position);
        return v;
    }

    public int itemPosition;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.itemPosition = position;
        StoreOrderListBean.MyNewOrderVosBean bean = getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);

        bundle.putString("orderId", bean.id + "");
        context.forward(MallOrderDetailsAct.class, 1, bundle);
    }


    /**
     * Its fields are filled by MyOrderAdapter$ViewHolder$$ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.product_num_tv)
        TextView product_num_tv;
        @Bind(R.id.order_status_tv)
        TextView order_status_tv;
        @Bind(R.id.order_price_tv)
        TextView order_price_tv;
        @Bind(R.id.order_freight__tv)
        TextView order_freight__tv;
        @Bind(R.id.order_event_left_tv)
        TextView order_event_left_tv;
        @Bind(R.id.order_event_right_tv)
        TextView order_event_right_tv;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Requires goodses to be non-empty, because get(0) throws on an empty list. The count line is
     * the number of product entries, not their summed quantities: three entries show 共3件商品
     * whatever each number is.
     */
    private void setData(ViewHolder holder, StoreOrderListBean.MyNewOrderVosBean bean, int position) {
        holder.product_num_tv.setText("共" + bean.goodses.size() + "件商品");
        holder.order_price_tv.setText("合计:￥" + MyMath.doubleTrans(bean.realpaymoney));
        holder.order_freight__tv.setText("(含运费￥" + MyMath.doubleTrans(bean.freight) + ")");
        // getOrderStatus receives both action buttons as well as the status and returns the status
        // text.
        holder.order_status_tv.setText(MallUtils.getOrderStatus(bean.status, holder.order_event_left_tv, holder.order_event_right_tv));
        StoreOrderListBean.MyNewOrderVosBean.GoodsesBean item = bean.goodses.get(0);
        holder.good_name_tv.setText(item.gName);

        holder.good_size_tv.setText("规格分类: " + (TextUtils.isEmpty(item.gClassifyname) ? "无" : item.gClassifyname));
        holder.good_price_tv.setText(context.getString(R.string.rmb) + MyMath.doubleTrans(item.price));
        holder.good_count_tv.setText("x" + item.number);
        // Every bind resets the image to a 70dp by 70dp square in pixels for the current screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(70f), ScreenUtils.dp2px(70f));
        holder.good_iv.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage(item.gImage, holder.good_iv);

        // Listeners are replaced on every bind because recycled rows would otherwise keep an
        // earlier order's status and index.
        setOnClick(holder, bean.status, position);

    }

    /**
     * status and index are captured when the row is bound. Right button: 1 opens the review
     * screen, 2 pays, 5 shows a toast only, 6 asks before confirming receipt. Statuses not listed
     * do nothing.
     */
    private void setOnClick(ViewHolder holder, final int status, final int index) {
        holder.order_event_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e(status + "-right--index---" + index);
                switch (status) {
                    case 1:
                        Lg.e("---orderType---" + orderType);
                        itemPosition = index;
                        Intent it = new Intent(context, MallOrderEvaluationAct.class);
                        it.putExtra("obj", getItem(index));
                        it.putExtra("position", index);
                        it.putExtra("orderType", orderType);
                        // Uses the same request code 1 as the details screen, so the activity's
                        // result handler receives both.
                        context.startActivityForResult(it, 1);
                        break;
                    case 2:
                        //支付
                        position = index;
                        // paytype 2 goes through Alipay with the order id; any other value goes to
                        // WeChat with payaction alone.
                        if (getItem(position).paytype == 2)
                            alipay(getItem(position).id + "", getItem(position).payaction);
                        else GeneralUtils.weixinPay(context, getItem(position).payaction);
                        break;
                    case 5:
                        //待发货，提醒发货
                        T.show("已提醒商家");
                        break;
                    case 6:
                        //已发货，确认收货
                        GeneralUtils.showAlertDialog(context, "提示", "在您未收到货之前请勿确定收货,以免给您带来损失,您要确定收货吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog stays up until onConfirmReceiptResult dismisses it.
                                context.showDialog("正在确认收货...");
                                position = index;
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/confirmationofgoods?token,id", adapter, Global.getAccessToken(), getItem(index).id);
                            }
                        });

                        break;

                }
            }
        });

        // Left button: 0, 1 and 7 delete after a prompt, 2 cancels after a prompt, 5 shows a toast
        // only, and 6 opens the logistics screen with the whole order.
        holder.order_event_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e(status + "-left--index---" + index);
                switch (status) {
                    case 0:
                    case 1:
                    case 7:
                        GeneralUtils.showAlertDialog(context, "提示", "您确定要删除该订单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                context.showDialog("订单删除中...");
                                // Set only after the user confirms, so backing out of the dialog
                                // leaves the earlier index in place.
                                position = index;
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/delmyorder?token,orderid", adapter, Global.getAccessToken(), getItem(index).id);
                            }
                        });

                        break;

                    case 2:
                        //取消订单
                        GeneralUtils.showAlertDialog(context, "提示", "您确定要取消该订单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                context.showDialog("订单取消中...");
                                position = index;
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/cancelmyorder?token,id", adapter, Global.getAccessToken(), getItem(index).id);
                            }
                        });

                        break;
                    case 5:
                        T.show("已提醒商家");
                        break;
                    case 6:
                        position = index;
                        Bundle bundle = new Bundle();
                        Lg.e(getDatas().get(index).logisticsCommpany + "---物流---" + getDatas().get(index).logisticsNumber+ "----"+index+"----"+getDatas().get(index).toString());
                        // The order bean must implement Serializable, or this cast throws
                        // ClassCastException.
                        bundle.putSerializable("bean", (Serializable) getDatas().get(index));
                        context.forward(MallWuLiuAct.class, bundle);
                        break;
                }
            }
        });

    }

    /**
     * Does nothing unless the host activity is a StoreOrderListActivity; it then passes all five
     * counters in this order.
     */
    private void setOrderNum(StoreOrderListBean bean) {
        if (context instanceof StoreOrderListActivity) {
            ((StoreOrderListActivity) context).setData(bean.storeOrderSum, bean.storeOrderIngSum, bean.storeOrderIngDeliverSum, bean.storeOrderIngShipmentsSum, bean.storeOrderIngCommentSum);
        }
    }

    /**
     * Removes by object rather than by index, so the first row equal to getItem(position) is
     * dropped. The response data carries the refreshed counts.
     */
    public void onDelOrderResult(APIEvent event) {
        context.dismissDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            T.show("删除订单成功");
            getDatas().remove(getItem(position));
            StoreOrderListBean bean = data.data;
            setOrderNum(bean);
            notifyDataSetChanged();
        } else {
            T.show("删除订单失败");
        }
    }

    public void onCancelOrderResult(APIEvent event) {
        context.dismissDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            StoreOrderListBean bean = data.data;
            setOrderNum(bean);
            // With orderType 2, a cancelled order at position 3 is removed and the rows after it
            // move up one; otherwise it stays and its status becomes 0.
            if (orderType == 2) getDatas().remove(position);
            else getItem(position).status = 0;
            notifyDataSetChanged();
            T.show("取消订单成功");
        } else {
            T.show("取消订单失败");
        }
    }

    public void onConfirmReceiptResult(APIEvent event) {
        context.dismissDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            StoreOrderListBean bean = data.data;
            setOrderNum(bean);
            // With orderType 3 the received order leaves the list; otherwise its status becomes 1.
            if (orderType == 3) getDatas().remove(position);
            else getItem(position).status = 1;
            adapter.notifyDataSetChanged();
            T.show("确认收货成功");
        } else {
            T.show("确认收货失败");
        }
    }

    /**
     * Passes payaction as the payment body. resultCode 1 counts as success; any other code only
     * shows a failure toast.
     */
    private void alipay(String orderid, String body) {
        mAlipay.pay(context, orderid, body, new PayCallBack() {
            @Override
            public void result(int resultCode, Object result) {
                if (resultCode == 1) {

                    // Counts are adjusted locally: one order moves from storeOrderIngSum to
                    // storeOrderIngDeliverSum, and the new totals are shown without a server
                    // reply.
                    bean.storeOrderIngSum--;
                    bean.storeOrderIngDeliverSum++;

                    if (orderType == 2) {
                        getDatas().remove(position);
                        setOrderNum(bean);

                    } else {
                        // Status 5 gives the row the left and right button branches that show a
                        // toast only.
                        getItem(position).status = 5;
                        setOrderNum(bean);
                    }
                    notifyDataSetChanged();
                    T.show("支付成功");
                } else T.show("支付失败");
            }
        });


    }
}
