/*
 * Shows the store home screen. onCreateView inflates it through a ViewLoader built around the
 * inner IndexViewModel, binds the views, wires the listeners and requests page 1.
 * IndexViewModel.onNewData takes each StoreBean: on page 1 it rebuilds the header sections
 * (coupons, category strip, banner, four featured types, sale strip, subjects), and on every page
 * it passes the goods to setGood. getJsonData and setGood share the page, isRefresh and more
 * fields, so a pull-down refresh restarts at page 1 and replaces the product grid, while load-more
 * moves to the next page and appends. Most category clicks end in forward, which opens the
 * category list.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.talnolin.activities.home.CategoryListActivity;
import com.talnolin.activities.home.ShoppingCartActivtiy;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.activities.home.StoreSearchActivity;
import com.talnolin.activities.home.SubjectListActivity;
import com.talnolin.adapter.home.ProductsAdapter;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.BannerLayout;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ObservableScrollView;
import com.talnolin.views.SpaceItemDecoration;
import com.talnolin.vo.StoreBean;
import com.talnolin.vo.YouHuiBean;
import com.sortlistview.ClearEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreHomeFt extends BaseFragment {

    @Bind(R.id.search_et_common)
    ClearEditText search_et_common;
    @Bind(R.id.shopping_cart_tv)
    TextView shopping_cart_tv;
    @Bind(R.id.amount_shopping_tv)
    TextView amount_shopping_tv;

    @Bind(R.id.category_gv)
    GridViewForScrollView category_gv;

    @Bind(R.id.bannerLayout)
    BannerLayout bannerLayout;
    @Bind(R.id.seckill_tv)
    TextView seckill_tv;

    @Bind(R.id.seckill_layout)
    View seckill_layout;

    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.layout)
    View layout;

    @Bind(R.id.product_gv)
    GridViewForScrollView product_gv;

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

    private View rootView;
    private ViewLoader mLoader;
    /**
     * Created together with mLoader; parseView ties the two, and the model's callbacks drive every
     * section of the screen.
     */
    private IndexViewModel mModel;


    /**
     * Filled by getScreenDen during init. setCategory reads widthPixels from it, so init has to
     * run before any data arrives.
     */
    DisplayMetrics dm;

    /**
     * Number of category columns that fit across the screen width in setCategory.
     */
    private int NUM = 5;

    /**
     * Page of goods to request next. getJsonData sets it to 1 on refresh and adds 1 on load-more,
     * and onNewData checks for 1 to decide whether to rebuild the header sections.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int count = 30;
    int picWidth;

    /**
     * Request code used when a sale item's detail screen is opened for a result.
     */
    public static final int REQUEST_CODE = 11;

    /**
     * isRefresh records what the last getJsonData call asked for, so setGood knows whether to
     * replace or append. more holds whether the last page had any goods, and load-more is skipped
     * while it is false.
     */
    boolean isRefresh = true, more;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once. If the fragment's view is created again, the cached
        // rootView is reused, and the data and listeners from the first pass are kept.
        if (rootView == null) {
            mModel = new IndexViewModel();
            mLoader = new ViewLoader();
            // The layout has to be inflated before ButterKnife.bind can find the views. init and
            // setListener then use the bound fields, and only after that is the first request
            // sent, with the loading view already shown.
            rootView = mLoader.parseView(mModel,
                    LayoutInflater.from(getActivity()), (BaseActivity) getActivity(), true);
            ButterKnife.bind(this, rootView);
            mLoader.showLoadingView();
            init();
            setListener();
            getJsonData(true);
        } else {
            // A view can have only one parent. The cached rootView is detached from its previous
            // container before it is returned, or adding it again would throw.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        return rootView;
    }




    /**
     * Adapter of the product grid: setGood creates a new one on refresh and adds to the existing
     * one on load-more.
     */
    ProductsAdapter adapter = null;


    private void init() {
        search_et_common.setHint("搜索在售商品");
        // For example, a 1080 px wide screen gives (1080 - 60) / 2 = 510.
        picWidth = (ScreenUtils.getScreenWidth() - 60) / 2;
        // The banner takes the full screen width at a 16:5 ratio; at 1080 px wide its height is
        // 1080 * 5 / 16 = 337 with integer division.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenWidth() * 5 / 16);

        bannerLayout.setLayoutParams(lp);
        getScreenDen();

        // Adds a 6 dp gap between items of the sale strip, which setSales later fills.
        recycle_view.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(6)));

    }


    private void setListener() {

        to_top_iv.setOnClickListener(this);
        // Routes the four featured-type tiles and the cart button in the title bar to this
        // fragment's onClick.
        setOnClickListener(rootView, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.title_search_right_layout);
        search_et_common.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The text is trimmed, so blank
                // input gets a prompt instead of a search. The keyboard is hidden in both cases,
                // and returning true consumes the action; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = search_et_common.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
                        intent.putExtra("searchContent", searchContent);
                        startActivity(intent);
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });


        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down always reloads from page 1, which also rebuilds the header sections.
                getJsonData(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Once a page comes back with no goods, more is false and further load-more
                // gestures send no request.
                if (more) {
                    getJsonData(false);
                }
                return false;
            }
        });


        scrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int oritention) {
                // The button is hidden when the scroll view reports direction value 16, and shown
                // for any other value.
                if (oritention == 16) {
                    to_top_iv.setVisibility(View.GONE);
                } else {
                    to_top_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search_right_layout:
                startActivity(new Intent(getActivity(), ShoppingCartActivtiy.class));
                break;

            // The four tiles map to entries 0 to 3 of usestoreTypes, the list setSort stores once
            // it has at least four items.
            case R.id.layout1:
                forward(usestoreTypes.get(0).name,usestoreTypes.get(0).id);
                break;

            case R.id.layout2:
                forward(usestoreTypes.get(1).name,usestoreTypes.get(1).id);
                break;

            case R.id.layout3:
                forward(usestoreTypes.get(2).name,usestoreTypes.get(2).id);
                break;

            case R.id.layout4:
                forward(usestoreTypes.get(3).name,usestoreTypes.get(3).id);
                break;

            case R.id.to_top_iv:
                // Jumps straight to the top, with no animation, and hides the button right away
                // rather than waiting for the next scroll report.
                scrollView.setScrollY(0);
                to_top_iv.setVisibility(View.GONE);
                break;
        }
    }


    public void getJsonData(final boolean isRefresh) {
        // Both fields are set before the request is sent, so the response handling reads the mode
        // and page of the latest call. Example: refresh gives page 1; two load-mores then request
        // pages 2 and 3.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // The loader is passed to the request, the same loader that parseView tied to mModel. The
        // access token, page, page size and a version tag fill the listed parameters in order.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/index?token,page,count,version", mLoader, Global.getAccessToken(), page, count, "v2");
    }


    private void setSubject(final List<StoreBean.StoreSpecialVosEntity> storeSpecialVos) {
        // When there are no subjects, the grid keeps its layout visibility and no adapter is set.
        if (storeSpecialVos == null || storeSpecialVos.size() == 0)
            return;

        subject_gv.setVisibility(View.VISIBLE);
        subject_gv.setAdapter(new CommonAdapter<StoreBean.StoreSpecialVosEntity>(getActivity(), storeSpecialVos, R.layout.item_subject_layout) {
            @Override
            public void convert(ViewHolder holder, final StoreBean.StoreSpecialVosEntity item) {
                // One listener per tile is shared by the image, title, label, "all" link and the
                // whole tile. It opens the subject list with the id, the full entity and its first
                // title.
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getActivity(), SubjectListActivity.class);
                        it.putExtra("id", item.id);
                        it.putExtra("obj", item);
                        it.putExtra("title", item.firsttitle);
                        startActivity(it);
                    }
                };


                // Each tile image takes a quarter of the screen width and a fifth of its height; a
                // 1080 x 1920 screen gives 270 x 384.
                int width = ScreenUtils.getScreenWidth() / 4;
                int height = ScreenUtils.getScreenHeight() / 5;

                Lg.e("----width----" + width + "--height--" + height);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                ImageView iv = holder.getView(R.id.subject_iv);
                iv.setLayoutParams(lp);
                iv.setOnClickListener(click);
                // The small image is used when present; if it is empty, the background image is
                // used instead.
                ImageLoader.getInstance().displayImage(!TextUtils.isEmpty(item.smallimage) ? item.smallimage : item.bgimage, iv, ViewHolder.options);
                holder.setText(R.id.subject_name_tv, item.firsttitle, click)
                        .setView(R.id.subject_tv, click)
                        .setView(R.id.all_tv, click)
                        .setView(R.id.subject_layout, click);

            }
        });
    }


    public void setGood(List<StoreBean.StoreGoodsVosEntity> goods) {
        // An empty or null page clears more, which stops later load-more requests. Any goods at
        // all set it again.
        if (goods == null || goods.size() == 0) {
            more = false;
        } else {
            more = true;
        }

        if (isRefresh) {
            // On refresh, a fresh adapter replaces the old list and also serves as the grid's item
            // click handler.
            adapter = new ProductsAdapter(getActivity(), goods,R.layout.item_store);
            product_gv.setAdapter(adapter);
            product_gv.setOnItemClickListener(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // On load-more, the new page is appended to the existing adapter.
            adapter.addMore(goods);
            adapter.notifyDataSetChanged();
        }
    }

    List<StoreBean.UsestoreTypesEntity> usestoreTypes = new ArrayList<>();

    private void setSort(List<StoreBean.UsestoreTypesEntity> usestoreTypes) {
        // Fewer than four types leaves the section hidden and the stored list unchanged, since the
        // layout has exactly four tiles. Entries past the fourth are not shown.
        if (usestoreTypes == null || usestoreTypes.size() < 4)
            return;

        rootView.findViewById(R.id.sort_layout).setVisibility(View.VISIBLE);
        // Stored so that onClick can look up the name and id behind each of the four tiles.
        this.usestoreTypes=usestoreTypes;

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


    private void setCategory(final List<StoreBean.UsestoreTypesEntity> storeTypes) {
        // Each cell opens the category list for its type when its text or image is clicked. A type
        // with no image URL gets a fixed drawable URI in place of one.
        final CommonAdapter<StoreBean.UsestoreTypesEntity> adapter = new CommonAdapter<StoreBean.UsestoreTypesEntity>(getActivity(), storeTypes, R.layout.item_store_category_layout) {
            @Override
            public void convert(ViewHolder holder, final StoreBean.UsestoreTypesEntity item) {
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forward(item.name,item.id);

                    }
                };
                holder.setText(R.id.category_tv, item.name, click);
                if (!TextUtils.isEmpty(item.image)) {
                    holder.setImageByUrl(R.id.category_iv, item.image, click);
                } else {
                    holder.setImageByUrl(R.id.category_iv, "drawable://2130838089", click);
                }

            }
        };

        int columns;
        int count = adapter.getCount();
        // Items fill two rows, so the column count is half the item count rounded up. Example: 7
        // types give 7 / 2 + 1 = 4 columns, and 6 give 3.
        if (count % 2 == 0) {
            columns = count / 2;
        } else {
            columns = count / 2 + 1;
        }
        category_gv.setAdapter(adapter);
        // The grid is made wide enough for all its columns, each a fifth of the screen width. At
        // 1080 px with 4 columns that is 1080 * 4 / 5 = 864 px, so only five columns fit on screen
        // at once.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * columns / NUM, LinearLayout.LayoutParams.WRAP_CONTENT);
        category_gv.setLayoutParams(params);
        category_gv.setColumnWidth((dm.widthPixels - ScreenUtils.dp2px(20)) / NUM);
        category_gv.setStretchMode(GridView.NO_STRETCH);
        // With three or fewer items they all go on one row. For example, 3 items get 3 columns,
        // where the rounding above would give 2.
        if (count <= 3) {
            category_gv.setNumColumns(count);
        } else {
            category_gv.setNumColumns(columns);
        }

        category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the list passed in and the id from the adapter's item at
                // the same position.
                StoreBean.UsestoreTypesEntity bean = (StoreBean.UsestoreTypesEntity) adapter.getItem(position);
                forward(storeTypes.get(position).name,bean.id);
            }
        });
    }


    public void setNotifi() {
        // The coupons come from the static list HomeFragment.petstoreCoupons. Without any, the
        // strip stays as it was.
        if (HomeFragment.petstoreCoupons == null || HomeFragment.petstoreCoupons.isEmpty())
            return;
        final List<YouHuiBean.PetstoreCouponsBean> petstoreCoupons = HomeFragment.petstoreCoupons;
        // Sorts the shared list in place, so HomeFragment's copy ends up in the same ascending
        // order of fullMoney.
        Collections.sort(petstoreCoupons, new Comparator<YouHuiBean.PetstoreCouponsBean>() { // 按满额从小到大排序
            @Override
            public int compare(YouHuiBean.PetstoreCouponsBean t, YouHuiBean.PetstoreCouponsBean t1) {
                return Double.compare(t.fullMoney, t1.fullMoney);
            }
        });

        layout.setVisibility(View.VISIBLE);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        com.zhy.adapter.recyclerview.CommonAdapter<YouHuiBean.PetstoreCouponsBean> mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<YouHuiBean.PetstoreCouponsBean>(getActivity(),
                petstoreCoupons,
                R.layout.item_home_hot_sale_layout) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, YouHuiBean.PetstoreCouponsBean item, int position) {
                ImageView iv = holder.getView(R.id.hot_sale_iv);
                // Sizes every coupon image at 230 x 90 before loading it into the view.
                iv.setLayoutParams(new LinearLayout.LayoutParams(230,90));
                ViewUtils.relayoutViewHierarchy(iv);
                ImageLoader.getInstance().displayImage(item.image, iv,ViewHolder.options);
            }

            @Override
            public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
                super.setOnItemClickListener(onItemClickListener);
            }

        };
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Tapping a coupon only shows a notice; no request is made here.
                T.show("已发放至账户");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });


    }

    private void setSales(final List<StoreBean.StoreSaleGoods> storeSaleGoods) {
        // An empty or null list leaves the sale strip in its current state.
        if (storeSaleGoods == null || storeSaleGoods.size() == 0)
            return;

        seckill_layout.setVisibility(View.VISIBLE);
        recycle_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        com.zhy.adapter.recyclerview.CommonAdapter<StoreBean.StoreSaleGoods> mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<StoreBean.StoreSaleGoods>(getActivity(),
                storeSaleGoods,
                R.layout.item_store_category_layout) {


            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, StoreBean.StoreSaleGoods item, int position) {
                TextView original_price_tv = holder.getView(R.id.original_price_tv);
                // The original price is shown struck through, with its text set as the hint.
                original_price_tv.setVisibility(View.VISIBLE);
                original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                original_price_tv.setHint(getString(R.string.rmb) + item.originalprice);

                TextView current_price = holder.getView(R.id.category_tv);

                // The price string starts with the currency symbol, so index is 0 and the span
                // shrinks only that first character to 10 dp. For example, with ¥ and price 25,
                // only ¥ is made smaller.
                String string = getString(R.string.rmb) + item.price;
                int index = string.indexOf(getString(R.string.rmb));
                current_price.setTextColor(getResources().getColor(R.color.price_bg));
                SpannableString builder = new SpannableString(string);
                builder.setSpan(new AbsoluteSizeSpan(10, true), index, index + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                current_price.setText(builder);
                ImageView iv = holder.getView(R.id.category_iv);
                // This local picWidth shadows the field. At 1080 px wide, (1080 - 40) / 6 = 173 px
                // square per image.
                int picWidth = (ScreenUtils.getScreenWidth() - 40) / 6;
                iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
                ImageLoader.getInstance().displayImage(item.smallimg, iv,ViewHolder.options);
            }
        };
        recycle_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                Intent it = new Intent(getActivity(), StoreDetailsActivtiy.class);
                it.putExtra("id", storeSaleGoods.get(position).id);
                it.putExtra("is_sale", true);
                // The detail screen is opened for a result with REQUEST_CODE and marked as a sale
                // item.
                startActivityForResult(it, REQUEST_CODE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    private void setBanner(final List<StoreBean.StorebannersEntity> storebanners) {
        // With no banners, the banner stays in its current state and no click handler is set.
        if (storebanners == null || storebanners.size() == 0)
            return;

        bannerLayout.setVisibility(View.VISIBLE);
        List<String> bannerlist = new ArrayList<>();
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
                // Type 1 opens a shareable web page for the banner's id. Every other type opens
                // the subject list, using the same extras setSubject sends, with an entity that
                // has only its background image set to the banner's image.
                if (storebanners.get(position).type == 1) { //跳转到网页
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/petstore/bannerdetail?id=" + storebanners.get(position).id));
                    intent.putExtra("title", storebanners.get(position).title);
                    intent.putExtra("share", true);
                    startActivity(intent);
                } else {
                    StoreBean.StoreSpecialVosEntity obj = new StoreBean.StoreSpecialVosEntity();
                    obj.bgimage = storebanners.get(position).image;
                    Intent intent = new Intent(getActivity(), SubjectListActivity.class);
                    intent.putExtra("title", storebanners.get(position).title);
                    intent.putExtra("id", storebanners.get(position).specialid);
                    intent.putExtra("obj", obj);
                    startActivity(intent);
                }
            }
        });


    }


    private void getScreenDen() {

        dm = new DisplayMetrics();

        // Reads the real size of the default display into dm for the layout sums in setCategory.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

    }


    /**
     * Shared target of the category strip, its items and the four featured tiles. It opens the
     * category list with the display name and the type id.
     */
    private void forward(String name,int id) {
        Intent intent = new Intent(getActivity(), CategoryListActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("type_id",id);
        startActivity(intent);
    }


    /**
     * Supplies the layout and content ids that the loader inflates, and receives the parsed
     * StoreBean for each request.
     */
    private class IndexViewModel extends CommonViewModel<StoreBean> {

        @Override
        public int getLayoutId() {
            return R.layout.act_store;
        }

        @Override
        public int getContentId() {
            // The same id the binder assigns to scrollView.
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            Lg.e("-----onRetry-----");
            // A retry starts over at page 1, just like a pull-down refresh.
            getJsonData(true);
        }

        @Override
        public void onNewData(StoreBean data) {
            // Both indicators are ended whatever the request was, so neither keeps spinning after
            // a refresh or a load-more finishes.
            bgaRefreshLayout.endRefreshing();
            bgaRefreshLayout.endLoadingMore();

            //购物车数量
            int num = data.shopingCartNumber;
            // The cart count is saved to preferences only on page 1, but the badge is updated from
            // every response.
            if(page==1){
                SPUtils.put("shopping_cart_count", num);
            }

            amount_shopping_tv.setText(String.valueOf(num));

            // Header sections are built only for page 1. Later pages add goods and nothing else.
            if (page == 1) {
                setNotifi();
                setCategory(data.storeTypes);
                setBanner(data.storebanners);
                setSort(data.usestoreTypes);
                setSales(data.storeSaleGoods);
                setSubject(data.storeSpecialVos);
            }
            setGood(data.storeGoodsVos);
        }
    }


}
