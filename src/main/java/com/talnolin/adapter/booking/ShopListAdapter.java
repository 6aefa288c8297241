/*
 * Shows shops as rows with icon, name, description, location, order count and an order button. The
 * adapter is itself the button's listener: the bound Shop is stored as the button's tag and read
 * back in onClick, which asks the BookingListActivity to open the shop's detail. Tapping the icon
 * starts ImageViewActivity for the icon URL kept in the image view's tag.
 */
package com.talnolin.adapter.booking;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.activities.booking.BookingListActivity;
import com.talnolin.activities.common.ImageViewActivity;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.controllers.ImageController;
import com.talnolin.vo.Shop;

/**
 * 人在美容宠物店列表
 */
public class ShopListAdapter extends CommonAdapter<Shop> implements View.OnClickListener {
    /**
     * Needed for both click paths: opening the detail flow and launching the image screen.
     */
    private BookingListActivity mListActivity;

    public ShopListAdapter(BookingListActivity activity) {
        super(activity);
        mListActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.pet_item_beauty_bath;
    }

    @Override
    protected void onBindData(Object viewHolder, Shop data) {
        final ShopViewHolder holder = (ShopViewHolder) viewHolder;
        String salenum = data.getSsalenum();
        // A null or empty sale count shows as 接单:0.
        if (TextUtils.isEmpty(salenum))
            salenum = "0";

        holder.titleView.setText(data.getSname());
        holder.descView.setText(data.getSdesc());
        holder.areaView.setText(data.getSlocation());
        holder.orderView.setText("接单:" + salenum);
        holder.orderBtn.setOnClickListener(this);
        // The tag is reset on every bind, so a recycled row's button always refers to the Shop it
        // now shows.
        holder.orderBtn.setTag(data);
        // A focusable child would stop the ListView row itself from taking item clicks, so the
        // button gives up focus.
        holder.orderBtn.setFocusable(false);
        holder.orderBtn.setFocusableInTouchMode(false);
        ImageController.getInstance().displayImage(data.getSicon(), holder.imageView);
        // The URL lives on the view, so the click handler reads the icon of whatever shop the row
        // shows at tap time.
        holder.imageView.setTag(data.getSicon());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String icon = (String) holder.imageView.getTag();
                Intent intent = new Intent(mListActivity, ImageViewActivity.class);
                intent.putExtra("url", icon);
                mListActivity.startActivity(intent);
            }
        });
    }

    @Override
    protected Object newViewHolder() {
        return new ShopViewHolder();
    }

    @Override
    public void onClick(View v) {
        // Only order_btn is handled; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.order_btn:
                Shop data = (Shop) v.getTag();
                mListActivity.startDetailActivity(data);
                break;
        }
    }

    public static class ShopViewHolder {
        @Bind(R.id.icon_img)
        ImageView imageView;
        @Bind(R.id.title_text)
        TextView titleView;
        @Bind(R.id.desc_text)
        TextView descView;
        @Bind(R.id.orders_text)
        TextView orderView;
        @Bind(R.id.address_text)
        TextView areaView;
        @Bind(R.id.order_btn)
        Button orderBtn;
    }

}
