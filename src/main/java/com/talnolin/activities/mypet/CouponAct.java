/*
 * Coupon list screen. initView starts from the coupon list HomeFragment already holds and adds an
 * empty-state layout when that list is null or empty. A CommonAdapter renders each coupon's end
 * date, discount and spending threshold. A pull-down refresh requests the store coupon endpoint
 * through EasyAPI. onResult stops the refresh animation and refills the shared list in place
 * before notifying the adapter. Loading more is switched off.
 */
package com.talnolin.activities.mypet;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.YouHuiBean;

import java.util.ArrayList;
import java.util.List;

public class CouponAct extends BaseActivityLB implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.lv_refresh)
    ListViewForScrollView lv_refresh;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * initView points this field at HomeFragment's static list. Clearing and refilling it in
     * onResult therefore changes the list HomeFragment holds as well.
     */
    public List<YouHuiBean.PetstoreCouponsBean> petstoreCoupons = new ArrayList<>();
    private CommonAdapter<YouHuiBean.PetstoreCouponsBean> adapter;
    @Override
    protected Object setTitle() {
        return "优惠券";
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_layout;
    }

    @Override
    public void initView() {
        bgaRefreshLayout.setBackgroundColor(getResources().getColor(R.color.common_all_background));
        lv_refresh.setBackgroundColor(getResources().getColor(R.color.common_all_background));
        petstoreCoupons = HomeFragment.petstoreCoupons;
        lv_refresh.setDividerHeight(ScreenUtils.dp2px(this, 8));
        lv_refresh.setDivider(getResources().getDrawable(R.color.full_transparent));
        // With no coupons to show, an empty-state layout is added over the whole content area,
        // sized to match its parent both ways.
        if(petstoreCoupons == null || petstoreCoupons.isEmpty()){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(getLayoutInflater().inflate(R.layout.empty_coupon_layout,null),params);
        }
        lv_refresh.setAdapter(adapter = new CommonAdapter<YouHuiBean.PetstoreCouponsBean>(this,petstoreCoupons,R.layout.item_youhui_layout) {
            @Override
            public void convert(ViewHolder holder, YouHuiBean.PetstoreCouponsBean item) {
                // enddate must be a numeric string. Long.valueOf throws NumberFormatException
                // otherwise, and the resulting long is formatted as the expiry date.
                holder.setText(R.id.date_tv,"有效期至"+ GeneralUtils.YYYYMMDD_FORMATTER.format(Long.valueOf(item.enddate)))
                        .setText(R.id.coupon_price_tv,MyMath.doubleTrans(item.subMoney))
                        .setText(R.id.fill_tv,"满"+MyMath.doubleTrans(item.fullMoney)+"可用");
            }
        });
    }

    @Override
    public void setListener() {
        // 为BGARefreshLayout设置自定义的下拉刷新和加载更多的效果初始化器。
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // The delegate routes a pull-down to onBGARefreshLayoutBeginRefreshing and a pull-up to
        // onBGARefreshLayoutBeginLoadingMore.
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        EasyAPI.getInstance().execute("http://203.0.113.10/app/storecoupon",this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so a pull-up never
        // starts a request.
        return false;
    }

    public void onResult(APIEvent event){
        // The spinner is stopped before success is checked, so a failed request also ends the
        // refresh.
        bgaRefreshLayout.endRefreshing();
        APIData<YouHuiBean> data = event.getData();
        if(data.isSuccess()){
            List<YouHuiBean.PetstoreCouponsBean> fetched = data.data.petstoreCoupons;
            // When HomeFragment had no list, the refreshed data is not kept. Otherwise the list is
            // emptied and refilled, and a null fetched list leaves it empty.
            if (petstoreCoupons != null) {
                petstoreCoupons.clear();
                if (fetched != null) {
                    petstoreCoupons.addAll(fetched);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
