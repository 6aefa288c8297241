/*
 * Shows a paged grid of store goods for one category, with pull-to-refresh, load-more, a
 * back-to-top icon and a cart count in the title bar. The category id and title come from the
 * intent. getJSONByRequest keeps page in step with the request type, and onGetResult passes
 * successful lists to setGood, which rebuilds the adapter on refresh or appends on load-more.
 * more, set from whether the last page had items, gates further load-more requests, and a failed
 * load-more rolls page back. The cart count is re-read from preferences on every resume.
 */
package com.talnolin.activities.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.adapter.home.ProductsAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ObservableScrollView;
import com.talnolin.vo.StoreBean;

import java.util.List;

public class CategoryListActivity extends BaseActivityLB {
    public static final String NAME = "name";
    public static final String ID = "type_id";
    public static final int REQUEST_CODE = 11;

    @Bind(R.id.gridview)
    GridViewForScrollView gridview;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;
    @Bind(R.id.no_product_tv)
    TextView no_product_tv;
    @Bind(R.id.amount_shopping_tv)
    TextView amount_shopping_tv;     //购物车数量

    public int typeId;
    public int page = 1;
    /**
     * count is the page size sent with each request; page starts at 1 and is reset to 1 by every
     * refresh.
     */
    public int count = 30;
    public int picWidth;
    boolean more;
    CommonAdapter<StoreBean.StoreGoodsVosEntity> adapter;

    @Override
    protected Object setTitle() {
        return getIntent().getStringExtra(NAME);
    }

    @Override
    protected int getContentView() {
        clickRight_layout(R.layout.shop_car_layout, ShoppingCartActivtiy.class);
        return R.layout.ft_store;
    }

    @Override
    public void initView() {
        typeId = getIntent().getIntExtra(ID, 0);
        // Two-column item width: screen width minus 24dp, halved; e.g. a 1080 px screen at 3x
        // density gives (1080 - 72) / 2 = 504 px.
        picWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24.0F)) / 2;
        Lg.e("---VISIBLE---" + (to_top_iv.getVisibility() == View.VISIBLE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so changes made while another screen was in front show up; 0 when
        // nothing is stored.
        amount_shopping_tv.setText(String.valueOf(SPUtils.get("shopping_cart_count", 0)));
    }

    @Override
    public void setListener() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getJSONByRequest(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more only requests when the last page had items, and returns false either
                // way.
                if (more)
                    getJSONByRequest(false);
                return false;
            }
        });
        scrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int oritention) {
                // Direction 16 hides the icon and any other value shows it; the values come from
                // ObservableScrollView.
                if (oritention == 16) {
                    to_top_iv.setVisibility(View.GONE);
                } else {
                    to_top_iv.setVisibility(View.VISIBLE);
                }
            }
        });
        to_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both scroll positions are reset, and the icon stays hidden until the next scroll
                // reports a direction.
                gridview.setScrollY(0);
                scrollView.setScrollY(0);
                to_top_iv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Stored so onGetResult and setGood know how this page was asked for. Refresh resets page
        // to 1; load-more advances it, e.g. 2 becomes 3.
        this.isRefresh = isRefresh;
        if (isRefresh)
            page = 1;
        else
            page++;
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/goodslist?token,typeid,page,count", this,
                Global.getAccessToken(), typeId,page,count);
    }

    public void onGetResult(APIEvent event) {
        // Skipped when the views have already been unbound.
        if (bgaRefreshLayout != null) {
            bgaRefreshLayout.endRefreshing();
        }
        APIData<StoreBean> data = event.getData();
        if (data.code == 0) {
            setGood(data.data.storeGoodsVos);
        } else if (!isRefresh && page > 1) {
            page--;
        }
    }

    public void setGood(List<StoreBean.StoreGoodsVosEntity> goods) {
        // more is true for any non-empty page, even one shorter than count, so reaching the end
        // takes one further request that comes back empty.
        if (goods != null && goods.size() != 0)
            more = true;
        else
            more = false;
        // The empty text shows only for an empty first page; an empty later page leaves the grid
        // as it is.
        if(page==1&&(goods==null||goods.size()==0)){
            no_product_tv.setVisibility(View.VISIBLE);
        }else{
            no_product_tv.setVisibility(View.GONE);
        }
        // Refresh swaps in a new ProductsAdapter that also handles item clicks. Load-more appends
        // to the existing adapter and ends the loading-more state, so that path needs an adapter
        // from an earlier refresh.
        if (isRefresh) {
            adapter = new ProductsAdapter(this, goods, R.layout.item_store);
            gridview.setAdapter(adapter);
            gridview.setOnItemClickListener(adapter);
            adapter.notifyDataSetChanged();
        } else {
            bgaRefreshLayout.endLoadingMore();
            adapter.addMore(goods);
            adapter.notifyDataSetChanged();
        }
    }
}
