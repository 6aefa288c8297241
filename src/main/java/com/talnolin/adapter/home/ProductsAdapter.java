/*
 * Shows store goods as square thumbnails with name, sales count and price, and opens a goods
 * detail screen for a tapped item. The constructor keeps the activity and the list. convert fills
 * one item's views, and onItemClick reads the tapped item's id from that same list. Taps arrive
 * only once this adapter is also set as the view's item click listener.
 */
package com.talnolin.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.vo.StoreBean;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends CommonAdapter<StoreBean.StoreGoodsVosEntity> implements AdapterView.OnItemClickListener {

    private List<StoreBean.StoreGoodsVosEntity> list = new ArrayList<>();
    private int picWidth;

    private static final int REQUEST_CODE = 11;
    private Activity context;

    public ProductsAdapter(Activity context, List<StoreBean.StoreGoodsVosEntity> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        this.context = context;
        this.list = list;
        // The width left after taking off 60 is split in two. For 1080 this gives (1080 - 60) / 2
        // = 510, and integer division drops any odd remainder.
        this.picWidth = (ScreenUtils.getScreenWidth() - 60) / 2;

    }

    @Override
    public void convert(ViewHolder holder, StoreBean.StoreGoodsVosEntity item) {
        holder.setText(R.id.name_tv, item.name)
                .setText(R.id.points_mall_desc_tv, "已售" + item.salessum)
                .setHideView(R.id.points_mall_desc_tv)
                .setText(R.id.price_tv, context.getString(R.string.rmb) + item.price);
        ImageView video_thumb_iv = (ImageView) holder.getView(R.id.iv);
        // Width and height are both picWidth, so each thumbnail is square.
        video_thumb_iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
        ImageLoader.getInstance().displayImage(item.smallimg, video_thumb_iv, ViewHolder.options);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(context, StoreDetailsActivtiy.class);
        it.putExtra("id", list.get(position).id);
        // The fixed request code lets the activity's onActivityResult recognise this launch.
        context.startActivityForResult(it, REQUEST_CODE);
    }
}
