/*
 * Store home screen that loads one JSON page of shop data and fills a banner, a category grid,
 * four fixed category tiles, a flash-sale row, a topic grid and a paged goods grid. onCreate
 * builds the view through a ViewLoader and the IndexViewModel, binds the fields and requests page
 * 1. getJsonData records whether the call is a refresh and which page it asks for, and
 * IndexViewModel.onNewData reads those fields: page 1 rebuilds the header sections and saves the
 * cart count, while every response goes to setGood, which either replaces or extends the goods
 * adapter. Pull-to-refresh, load-more, retry and the search box all lead back into getJsonData or
 * to other activities.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.views.BannerLayout;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ObservableScrollView;
import com.talnolin.views.SpaceItemDecoration;
import com.talnolin.vo.StoreBean;
import com.sortlistview.ClearEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class StoreAct extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView back_iv;
    @Bind(R.id.search_et_common)
    ClearEditText search_et_common;
    @Bind(R.id.shopping_cart_tv)
    TextView shopping_cart_tv;
    @Bind(R.id.amount_shopping_tv)
    TextView amount_shopping_tv;
    @Bind(R.id.title_search_right_layout)
    RelativeLayout title_search_right_layout;
    @Bind(R.id.category_gv)
    GridViewForScrollView category_gv;
    @Bind(R.id.bannerLayout)
    BannerLayout bannerLayout;
    /**
     * Builds the root view from mModel and is passed to each request as its receiver;
     * showLoadingView is called on it before the first request.
     */
    private ViewLoader mLoader;
    /**
     * Supplies the layout and content ids to mLoader and receives each StoreBean in onNewData.
     */
    private IndexViewModel mModel;
    @Bind(R.id.seckill_tv)
    TextView seckill_tv;
    @Bind(R.id.seckill_layout)
    View seckill_layout;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.product_gv)
    GridViewForScrollView product_gv;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    RelativeLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.main1_title_tv)
    TextView main1_title_tv;
    @Bind(R.id.sub1_title_tv)
    TextView sub1_title_tv;
    @Bind(R.id.one_iv)
    ImageView one_iv;
    @Bind(R.id.main2_title_tv)
    TextView main2_title_tv;
    @Bind(R.id.sub2_title_tv)
    TextView sub2_title_tv;
    @Bind(R.id.two_iv)
    ImageView two_iv;
    @Bind(R.id.main3_title_tv)
    TextView main3_title_tv;
    @Bind(R.id.sub3_title_tv)
    TextView sub3_title_tv;
    @Bind(R.id.three_iv)
    ImageView three_iv;
    @Bind(R.id.main4_title_tv)
    TextView main4_title_tv;
    @Bind(R.id.sub4_title_tv)
    TextView sub4_title_tv;
    @Bind(R.id.four_iv)
    ImageView four_iv;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.subject_gv)
    GridViewForScrollView subject_gv;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;
    @Bind(R.id.common_content)
    ObservableScrollView scrollView;
    /**
     * Number of category columns that fit across the screen width; setCategory divides the screen
     * width by it.
     */
    private int NUM = 5;
    DisplayMetrics dm;
    /**
     * Side length in pixels of each goods image, set once in init.
     */
    int picWidth;
    /**
     * True when the last response held at least one good; load-more only asks for the next page
     * while it is true.
     */
    boolean more;
    /**
     * Page last requested; 1 means the response is a full reload, and onNewData uses that to
     * decide whether to rebuild the header sections.
     */
    int page = 1;
    int count = 30;
    /**
     * Request code used when opening a product detail screen from the goods grid or the flash-sale
     * row.
     */
    public static final int REQUEST_CODE = 11;
    /**
     * Copied from the last getJsonData call; setGood uses it to choose between building a new
     * adapter and appending to the current one.
     */
    boolean isRefresh = true;
    /**
     * Goods grid adapter; it stays null until the first refresh response, and load-more responses
     * append to it.
     */
    CommonAdapter adapter = null;
    /**
     * The four category tiles from the last response that had at least four; onClick reads entries
     * 0 to 3 from it.
     */
    List<StoreBean.UsestoreTypesEntity> usestoreTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new IndexViewModel();
        mLoader = new ViewLoader();
        // The view comes from the loader rather than from a layout id, so setContentView has to
        // use this rootView and binding can only happen after it.
        final View rootView = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
        setContentView(rootView);
        // Must come after setContentView, because the binder looks the views up in this activity's
        // content.
        ButterKnife.bind(this);
        mLoader.showLoadingView();
        init();
        setListener();
        // First load is a refresh, so page becomes 1 and the header sections are built when the
        // data arrives.
        getJsonData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the count saved by the last page-1 response, or 0 if none has been saved; it runs
        // after onCreate, so before the new data arrives the badge shows the stored value.
        amount_shopping_tv.setText(String.valueOf(SPUtils.get("shopping_cart_count", 0)));
    }

    private void init() {
        search_et_common.setHint("搜索在售商品");
        // Two goods per row with 60 px taken off for spacing; on a 1080 px screen this gives (1080
        // - 60) / 2 = 510.
        picWidth = (ScreenUtils.getScreenWidth() - 60) / 2;
        // Banner keeps a 16:5 ratio over the full width, for example 1080 x 337, since 1080 * 5 /
        // 16 = 337.5 rounds down.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 5 / 16);
        bannerLayout.setLayoutParams(lp);
        // Fills dm, which setCategory needs; it must run before any data arrives.
        getScreenDen();
        recycle_view.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(6)));
    }

    private void setListener() {
        back_iv.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        to_top_iv.setOnClickListener(this);
        title_search_right_layout.setOnClickListener(this);
        //输入框的监听
        search_et_common.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other editor actions return false and are
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = search_et_common.getText().toString().trim();
                    // Blank or whitespace-only input shows a prompt instead of opening the search
                    // screen, and the keyboard is hidden in both cases.
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        Intent intent = new Intent(baseActivity, StoreSearchActivity.class);
                        intent.putExtra("searchContent", searchContent);
                        startActivity(intent);
                    }
                    //隐藏软键盘
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        //下拉加载
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Pulling down always reloads page 1; loading more asks for the next page only while the
        // last response was not empty.
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getJsonData(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (more) {
                    getJsonData(false);
                }
                // Returns false even when a request was started; onNewData ends the loading-more
                // state when the data arrives.
                return false;
            }
        });
        scrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int oritention) {
                // The listener reports 16 for one scroll direction, which hides the back-to-top
                // button; any other value shows it.
                if (oritention == 16) {
                    to_top_iv.setVisibility(View.GONE);
                } else {
                    to_top_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles clicks on the views registered in setListener; the four tiles open the category list
     * for the matching entry of usestoreTypes, in the order layout1 to layout4.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_search_right_layout:
                startActivity(new Intent(this, ShoppingCartActivtiy.class));
                break;
            case R.id.layout1:
                forward(usestoreTypes.get(0).name, usestoreTypes.get(0).id);
                break;
            case R.id.layout2:
                forward(usestoreTypes.get(1).name, usestoreTypes.get(1).id);
                break;
            case R.id.layout3:
                forward(usestoreTypes.get(2).name, usestoreTypes.get(2).id);
                break;
            case R.id.layout4:
                forward(usestoreTypes.get(3).name, usestoreTypes.get(3).id);
                break;
            // Jumps straight to the top and hides the button at once, without waiting for a scroll
            // report.
            case R.id.to_top_iv:
                scrollView.setScrollY(0);
                to_top_iv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the paging state before sending the request, so the response handler can tell a reload
     * from a next page: a refresh sets page to 1, and a load-more moves it from 1 to 2, from 2 to
     * 3 and so on.
     */
    public void getJsonData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The query names list the values that follow in order: access token, page, count of 30
        // and the version string.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/index?token,page,count,version",
                mLoader, Global.getAccessToken(), page, count, "v2");
    }

    /**
     * 专题
     *
     * @param storeSpecialVos
     */
    private void setSubject(List<StoreBean.StoreSpecialVosEntity> storeSpecialVos) {
        // Null or empty topic lists leave the grid in whatever visibility the layout gives it.
        if (storeSpecialVos != null && storeSpecialVos.size() != 0) {
            subject_gv.setVisibility(View.VISIBLE);
            subject_gv.setAdapter(new CommonAdapter<StoreBean.StoreSpecialVosEntity>(this,
                    storeSpecialVos,
                    R.layout.item_subject_layout) {
                @Override
                public void convert(ViewHolder holder, final StoreBean.StoreSpecialVosEntity item) {
                    View.OnClickListener click = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(StoreAct.this, SubjectListActivity.class);
                            it.putExtra("id", item.id);//专题ID
                            it.putExtra("obj", item);
                            it.putExtra("title", item.firsttitle);
                            startActivity(it);
                        }
                    };
                    // Each topic image is a quarter of the screen width and a fifth of its height,
                    // for example 270 x 384 on a 1080 x 1920 screen.
                    int width = (int) ScreenUtils.getScreenWidth()/4;
                    int height = (int) ScreenUtils.getScreenHeight() / 5;
                    Lg.e("----width----"+width+"--height--"+height);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    ImageView iv = (ImageView) holder.getView(R.id.subject_iv);
                    iv.setLayoutParams(lp);
                    iv.setOnClickListener(click);
                    // Uses the small image when present, otherwise the background image.
                    ImageLoader.getInstance().displayImage(TextUtils.isEmpty(item.smallimage)?item.bgimage:item.smallimage, iv, ViewHolder.options);
                    // The image, the title and the other item views share one click listener, so a
                    // tap anywhere on the item opens the topic list.
                    holder.setText(R.id.subject_name_tv, item.firsttitle, click)
                            .setView(R.id.subject_tv, click) .setView(R.id.all_tv, click)
                            .setView(R.id.subject_layout, click);
                }
            });
        }
    }

    /**
     * 商品
     *
     * @param goods
     */
    public void setGood(List<StoreBean.StoreGoodsVosEntity> goods) {
        // An empty or null page turns off load-more, so the next pull-up sends no request.
        if (goods != null && goods.size() != 0) {
            more = true;
        } else {
            more = false;
        }
        // A refresh builds a new adapter over this page's list; load-more appends to the existing
        // adapter instead, so it relies on a refresh having happened first.
        if (isRefresh) {
            adapter = new CommonAdapter<StoreBean.StoreGoodsVosEntity>(this, goods,
                    R.layout.item_store) {
                @Override
                public void convert(ViewHolder holder, final StoreBean.StoreGoodsVosEntity item) {
                    View.OnClickListener click = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Lg.e("----click---");
                            Intent it = new Intent(StoreAct.this, StoreDetailsActivtiy.class);
                            it.putExtra("id", item.id);
                            startActivityForResult(it, REQUEST_CODE);
                        }
                    };
                    holder.setText(R.id.name_tv, item.name, click).
                            setText(R.id.points_mall_desc_tv, "已售" + item.salessum, click).
                            setText(R.id.price_tv, getString(R.string.rmb) + item.price, click);
                    ImageView video_thumb_iv = (ImageView) holder.getView(R.id.iv);
                    video_thumb_iv.setOnClickListener(click);
                    // Square image sized from picWidth, so two items fill the width.
                    video_thumb_iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
                    ImageLoader.getInstance().displayImage(item.smallimg, video_thumb_iv, ViewHolder.options);
                }
            };
            product_gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addMore(goods);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 4个分类
     *
     * @param usestoreTypes
     */
    private void setSort(List<StoreBean.UsestoreTypesEntity> usestoreTypes) {
        if (usestoreTypes != null && usestoreTypes.size() >= 4) {
            findViewById(R.id.sort_layout).setVisibility(View.VISIBLE);
            this.usestoreTypes = usestoreTypes;
            Lg.e("-----one_iv-----" + layout1.getMeasuredWidth());
            main1_title_tv.setText(usestoreTypes.get(0).name);
            sub1_title_tv.setText(usestoreTypes.get(0).subtitle);
            ImageLoader.getInstance().displayImage(usestoreTypes.get(0).image, one_iv, ViewHolder.options);
            main2_title_tv.setText(usestoreTypes.get(1).name);
            sub2_title_tv.setText(usestoreTypes.get(1).subtitle);
            ImageLoader.getInstance().displayImage(usestoreTypes.get(1).image, two_iv, ViewHolder.options);
            main3_title_tv.setText(usestoreTypes.get(2).name);
            sub3_title_tv.setText(usestoreTypes.get(2).subtitle);
            ImageLoader.getInstance().displayImage(usestoreTypes.get(2).image, three_iv, ViewHolder.options);
            main4_title_tv.setText(usestoreTypes.get(3).name);
            sub4_title_tv.setText(usestoreTypes.get(3).subtitle);
            ImageLoader.getInstance().displayImage(usestoreTypes.get(3).image, four_iv, ViewHolder.options);
        }
    }

    /**
     * 商品分类
     *
     * @param storeTypes
     */
    private void setCategory(final List<StoreBean.UsestoreTypesEntity> storeTypes) {
        // Builds the scrolling category grid: the columns are split over two rows, and the grid is
        // made wider than the screen when there are more than NUM columns.
        final CommonAdapter<StoreBean.UsestoreTypesEntity> adapter = new CommonAdapter<StoreBean.UsestoreTypesEntity>(this,
                storeTypes,
                R.layout.item_store_category_layout) {
            @Override
            public void convert(ViewHolder holder, final StoreBean.UsestoreTypesEntity item) {
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forward(item.name, item.id);
                    }
                };
                holder.setText(R.id.category_tv, item.name, click);
                if (!TextUtils.isEmpty(item.image)) {
                    holder.setImageByUrl(R.id.category_iv, item.image, click);
                } else {
                    // Items without an image URL fall back to a fixed local drawable.
                    holder.setImageByUrl(R.id.category_iv, "drawable://2130838089", click);
                }
            }
        };
        int count = adapter.getCount();
        int columns;
        // Columns are half the count rounded up, for example 7 items give 4 columns and 8 give 4.
        if (count % 2 == 0) {
            columns = count / 2;
        } else {
            columns = count / 2 + 1;
        }
        category_gv.setAdapter(adapter);
        // Grid width is columns fifths of the screen: 4 columns on a 1080 px screen give 1080 * 4
        // / 5 = 864 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * columns / NUM, ViewGroup.LayoutParams.WRAP_CONTENT);
        category_gv.setLayoutParams(params);
        // Each column is a fifth of the screen minus 20 dp, with no stretching, so items keep this
        // width.
        category_gv.setColumnWidth((int) ((dm.widthPixels - ScreenUtils.dp2px(20)) / NUM));
        category_gv.setStretchMode(GridView.NO_STRETCH);
        // Up to 3 items are laid out in one row, for example 3 items give 3 columns, not the 2
        // computed above.
        if (count <= 3) {
            category_gv.setNumColumns(count);
        } else {
            category_gv.setNumColumns(columns);
        }


        category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the list and the id from the adapter item at the same
                // position.
                forward(storeTypes.get(position).name, ((StoreBean.UsestoreTypesEntity) adapter.getItem(position)).id);
            }
        });
    }

    /**
     * 秒杀
     *
     * @param storeSaleGoods
     */
    private void setSales(final List<StoreBean.StoreSaleGoods> storeSaleGoods) {
        // Flash-sale row: a horizontal list of sale goods, each showing a struck-through original
        // price, the current price with a smaller currency sign, and an image.
        if (storeSaleGoods != null && storeSaleGoods.size() != 0) {
            seckill_layout.setVisibility(View.VISIBLE);
            // Horizontal, not reversed, so the sale items scroll sideways.
            recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            com.zhy.adapter.recyclerview.CommonAdapter<StoreBean.StoreSaleGoods> mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<StoreBean.StoreSaleGoods>(
                    this,
                    storeSaleGoods,
                    R.layout.item_store_category_layout) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, StoreBean.StoreSaleGoods item, int position) {
                    TextView original_price_tv = holder.getView(R.id.original_price_tv);
                    original_price_tv.setVisibility(View.VISIBLE);
                    // Sets the strike-through flag on the original price.
                    original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    original_price_tv.setHint(getString(R.string.rmb) + item.originalprice);
                    TextView current_price = holder.getView(R.id.category_tv);
                    String priceText = getString(R.string.rmb) + item.price;
                    // The price text begins with the currency string, so the index is 0, and the
                    // span below covers only its first character.
                    int index = priceText.indexOf(getString(R.string.rmb));
                    current_price.setTextColor(getResources().getColor(R.color.price_bg));
                    SpannableString priceSpannable = new SpannableString(priceText);
                    // Shows that one character at 10 dp while the rest keeps the view's text size.
                    priceSpannable.setSpan(new AbsoluteSizeSpan(10, true), index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    current_price.setText(priceSpannable);
                    ImageView iv = holder.getView(R.id.category_iv);
                    // Sale images are a sixth of the screen less 40 px, for example (1080 - 40) /
                    // 6 = 173 px square.
                    int picWidth = (ScreenUtils.getScreenWidth() - 40) / 6;
                    iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
                    ImageLoader.getInstance().displayImage(item.smallimg, iv, ViewHolder.options);
                }
            };
            recycle_view.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    Intent it = new Intent(StoreAct.this, StoreDetailsActivtiy.class);
                    // Opens the detail screen for the tapped item and marks it as a sale item.
                    it.putExtra("id", storeSaleGoods.get(position).id);
                    it.putExtra("is_sale", true);
                    startActivityForResult(it, REQUEST_CODE);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    return false;
                }
            });
        }
    }


    /**
     * Fills dm with the default display's metrics and also returns it; init ignores the return
     * value.
     */
    private DisplayMetrics getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 商城Banner
     *
     * @param storebanners
     */
    private void setBanner(final List<StoreBean.StorebannersEntity> storebanners) {
        // Collects the image URL of each banner in order, so a position in the banner matches the
        // same index in storebanners.
        if (storebanners != null && storebanners.size() != 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            List<String> bannerlist = new ArrayList<String>();
            for (int i = 0; i < storebanners.size(); i++) {
                bannerlist.add(storebanners.get(i).image);
            }
            bannerLayout.setViewUrls(bannerlist, new BannerLayout.OnLoadImage() {
                @Override
                public void downloadImage(String url, ImageView imageView) {
                    ImageLoader.getInstance().displayImage(url, imageView, ViewHolder.options);
                }
            });
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Type 1 opens a web page for the banner id with sharing on; any other type
                    // opens the topic list for its specialid, passing a topic object that holds
                    // only the banner image.
                    if (storebanners.get(position).type == 1) {

                        Intent intent = new Intent(StoreAct.this, WebViewActivity.class);
                        intent.putExtra("url", com.talnolin.hardcore.URLS.toServer("http://203.0.113.1/app/petstore/bannerdetail?id=" + storebanners.get(position).id));
                        intent.putExtra("title", storebanners.get(position).title);
                        intent.putExtra("share", true);
                        startActivity(intent);
                    } else {
                        StoreBean.StoreSpecialVosEntity obj = new StoreBean.StoreSpecialVosEntity();
                        obj.bgimage = storebanners.get(position).image;
                        Intent intent = new Intent(StoreAct.this, SubjectListActivity.class);
                        intent.putExtra("title", storebanners.get(position).title);
                        intent.putExtra("id", storebanners.get(position).specialid);
                        intent.putExtra("obj", obj);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Opens the category list for one category, passing its name and its id as type_id.
     */
    private void forward(String name, int id) {
        Intent intent = new Intent(this, CategoryListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("type_id", id);
        startActivity(intent);
    }


    /**
     * Model for the loader: it names the layout and content area, reloads page 1 on retry, and
     * turns each StoreBean into the screen's sections.
     */
    private class IndexViewModel extends CommonViewModel<StoreBean> {
        @Override
        public int getLayoutId() {
            return R.layout.act_store;
        }

        @Override
        public int getContentId() {
            // The content area is the scroll view, which the binder also stores in scrollView.
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            Lg.e("-----onRetry-----");
            // Retry reloads from page 1, as a pull-to-refresh does.
            getJsonData(true);
        }

        @Override
        public void onNewData(StoreBean data) {
            // Ends both the refresh and the load-more state, since the response does not say which
            // one started it.
            bgaRefreshLayout.endRefreshing();
            bgaRefreshLayout.endLoadingMore();
            int num = data.shopingCartNumber;
            // Only page 1 stores the cart count, even when it is 0, so onResume can show it later.
            if (page == 1) {
                SPUtils.put("shopping_cart_count", num);
            }
            // A count of 0 leaves the badge's current text in place.
            if (num != 0) {
                amount_shopping_tv.setText(String.valueOf(num));
            }
            // Header sections are rebuilt only for page 1; later pages only add goods.
            if (page == 1) {
                //商品分类
                setCategory(data.storeTypes);
                //商城banner
                setBanner(data.storebanners);
                //4个分类
                setSort(data.usestoreTypes);
                //秒杀
                setSales(data.storeSaleGoods);
                //专题
                setSubject(data.storeSpecialVos);
            }
            //商品
            setGood(data.storeGoodsVos);
        }
    }
}
