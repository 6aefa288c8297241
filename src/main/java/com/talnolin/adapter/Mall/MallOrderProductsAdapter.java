/*
 * Fills read-only product rows for an order's goods through the shared CommonAdapter, which calls
 * convert for each item with a ViewHolder for that row. Each row shows the name and the spec text,
 * with a fallback when the classify name is empty. It also shows the price after the currency
 * string, the quantity after "x", and a thumbnail that ImageLoader loads asynchronously.
 */
package com.talnolin.adapter.Mall;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.vo.StoreOrderListBean;

import java.util.List;

public class MallOrderProductsAdapter extends CommonAdapter<StoreOrderListBean.MyNewOrderVosBean.GoodsesBean> {

    /**
     * Kept here to read the currency string resource in convert.
     */
    Context context;

    public MallOrderProductsAdapter(Context context, List<StoreOrderListBean.MyNewOrderVosBean.GoodsesBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, StoreOrderListBean.MyNewOrderVosBean.GoodsesBean item) {
        holder
                .setText(R.id.good_name_tv, item.gName)
                .setText(R.id.good_size_tv, "规格分类: " + (TextUtils.isEmpty(item.gClassifyname) ? "无" : item.gClassifyname))
                .setText(R.id.good_price_tv, context.getString(R.string.rmb) + MyMath.doubleTrans(item.price))
                .setText(R.id.good_count_tv, "x" + item.number);
        ImageView imageView = holder.getView(R.id.good_iv);
        // Sets a fixed 70dp square size on each bind, overriding the layout's size.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(70), ScreenUtils.dp2px(70));
        imageView.setLayoutParams(lp);
        ImageLoader.getInstance().displayImage(item.gImage,
                imageView);
    }
}
