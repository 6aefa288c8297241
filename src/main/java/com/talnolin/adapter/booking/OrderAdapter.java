/*
 * Shows orders as rows of the order_item layout, one per OrderData, filled with the shop name,
 * order date, price and status. The overrides give CommonAdapter the row layout, a fresh holder
 * and the binding step. onBindData expects the holder to be the OrderViewHolder that newViewHolder
 * creates.
 */
package com.talnolin.adapter.booking;

import android.app.Activity;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.vo.Order;
import com.talnolin.vo.apis.OrderData;

import java.util.Date;

/**
 * 订单适配器
 */
public class OrderAdapter extends CommonAdapter<OrderData> {
    public OrderAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.order_item;
    }

    @Override
    protected void onBindData(Object viewHolder, OrderData data) {
        // The cast holds only while newViewHolder returns OrderViewHolder; changing one means
        // changing both.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Order order = data.getOrder();
        String name = data.getShop().getSname();//宠物店名
        // getOrderTime is taken as milliseconds since 1970 UTC, because that is what Date.setTime
        // expects.
        Date date = new Date();
        date.setTime(order.getOrderTime());
        holder.name.setText(name);
        holder.date.setText(GeneralUtils.getChineseDate(date));
        holder.price.setText("价格：￥" + order.getAmount());
        holder.status.setText(GeneralUtils.getOrderStatus(order.getStatus()));
    }

    @Override
    protected Object newViewHolder() {
        return new OrderViewHolder();
    }

    public static class OrderViewHolder {
        @Bind(R.id.order_item_name)
        public TextView name;
        @Bind(R.id.order_item_status)
        public TextView status;
        @Bind(R.id.order_item_date)
        public TextView date;
        @Bind(R.id.order_item_price)
        public TextView price;
    }
}
