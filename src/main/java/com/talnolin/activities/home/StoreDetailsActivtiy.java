/*
 * Shows one store product. initView reads the product id and flags from the launching Intent and
 * fills the coupon list. getJSONByRequest sends the detail and related-products requests, and
 * onResult, onRelatedProductsResult and onAddShoppingCartResult take the answers and fill the
 * page. The attribute popup built in popwin shares the fields selectedCount, selectedAttrId,
 * checkedIndex, checkedAttrStr and repertory with goOrderAct and the cart requests, so the user's
 * choice carries from one popup to the next. storeGoodsVosEntity starts as an empty entity and
 * only onResult replaces it, so actions taken before that result see empty product data.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.chat.EMChat;
import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.adapter.home.ProductsAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.kefu.ChatActivity;
import com.talnolin.kefu.MessageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.views.BannerLayout;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.views.ScrollViewContainer;
import com.talnolin.vo.Category;
import com.talnolin.vo.ShoppingCartBean;
import com.talnolin.vo.StoreBean;
import com.talnolin.vo.StoreListBean;
import com.talnolin.vo.YouHuiBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreDetailsActivtiy extends BaseActivityLB {
    public final static int REQUEST_CODE = 11;
    /**
     * These keys are the Intent contract. Callers pass ID, IS_SALE and IS_FROM_HOME, which
     * initView reads. SALE_NUM carries the sold count back in the result set by onBack.
     */
    public static final String SALE_NUM = "sale_num";
    public static final String ID = "id";
    public static final String IS_FROM_HOME = "is_from_home";
    /**
     * Static, so every instance shares it and it outlives this screen. initView overwrites it from
     * the Intent each time a page opens, with false when the extra is absent.
     */
    public static boolean is_sale;
    public static final String IS_SALE = "is_sale";
    @Bind(R.id.good_title_tv)
    TextView good_title_tv;
    @Bind(R.id.good_price_tv)
    TextView good_price_tv;
    @Bind(R.id.good_sold_tv)
    TextView good_sold_tv;
    @Bind(R.id.good_freight_tv)
    TextView good_freight_tv;
    @Bind(R.id.good_intro_tv)
    TextView good_intro_tv;
    @Bind(R.id.good_name_tv)
    TextView good_name_tv;
    @Bind(R.id.see_image_text_tv)
    TextView see_image_text_tv;
    @Bind(R.id.all_comment_tv)
    TextView all_comment_tv;
    @Bind(R.id.add_to_shopping_cart_btn)
    Button add_to_shopping_cart_btn;
    @Bind(R.id.enterStore_tv)
    TextView enterStore_tv;
    @Bind(R.id.buy_now_btn)
    Button buy_now_btn;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.parent_layout)
    View parent_layout;
    @Bind(R.id.bannerLayout)
    BannerLayout bannerLayout;
    @Bind(R.id.selection_sort_tv)
    TextView selection_sort_tv;
    @Nullable
    @Bind(R.id.amount_shopping_tv)
    TextView amount_shopping_tv;
    @Bind(R.id.scrollView_details)
    ScrollView scrollView_details;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.scrollViewContainer)
    ScrollViewContainer scrollViewContainer;
    @Bind(R.id.share_tv)
    TextView share_tv;
    @Bind(R.id.comment_include)
    View comment_include;
    @Bind(R.id.see_all_tv)
    View see_all_tv;
    @Bind(R.id.valuer_name_tv)
    TextView valuer_name_tv;
    @Bind(R.id.comment_content_tv)
    TextView comment_content_tv;
    @Bind(R.id.comment_date_tv)
    TextView comment_date_tv;
    @Bind(R.id.kefu_tv)
    TextView kefu_tv;
    @Bind(R.id.circle_iv)
    ImageView circle_iv;
    @Bind(R.id.gv_tag)
    LinearLayout gv_tag;
    @Bind(R.id.tag_layout)
    RelativeLayout tag_layout;
    @Bind(R.id.relatedProductsGv)
    GridViewForScrollView relatedProductsGv;
    @Bind(R.id.lv_youhui)
    ListViewForScrollView lv_youhui;
    @Bind(R.id.expand_iv)
    ImageView expand_iv;
    @Bind(R.id.youhui_layout)
    View youhui_layout;

    /**
     * false means the coupon list shows only its first row. The expand_iv click listener flips it.
     */
    private boolean isExpand;

    /**
     * Holds the most recent popup from popwin. clickListener and the ok button dismiss through
     * this field, so they always act on the last popup opened. popTag keeps its own popup in a
     * local instead.
     */
    PopupWindow popupWindow;
    List<String> bannerList = new ArrayList<>();
    /**
     * Starts as an empty entity, so code that runs before onResult reads default values rather
     * than null. onResult replaces it with the server's object, which may be null.
     */
    StoreListBean.StoreGoodsVosEntity storeGoodsVosEntity = new StoreListBean.StoreGoodsVosEntity();
    /**
     * onResult replaces this with the server's attribute list when the product has one. Otherwise
     * it stays this empty list, which the popup treats as a product without attributes.
     */
    List<StoreListBean.StoreGoodsVosEntity.ProductAttr> productAttrList = new ArrayList<>();
    TextView count_et;/*商品数量*/
    /**
     * Starts at 1 and is kept across popups. The popup's minus button never takes it below 1, and
     * plus never takes it past repertory. It is the quantity sent in cart requests and to
     * goOrderAct.
     */
    int selectedCount = 1;              /*选中数量*/
    /**
     * 0 means no attribute is chosen. When the product has attributes, buying or adding is refused
     * while this is 0.
     */
    int selectedAttrId;                 /*选中属性id*/
    String checkedAttrStr;               /*选中的类型或风格*/
    /**
     * Index into productAttrList, 0 by default and kept between popups. popwin preselects the tag
     * at this index.
     */
    int checkedIndex;               /*选中的类型或风格*/
    int repertory;                      /*库存*/
    Button pop_add_to_shopping_cart_btn;
    Button pop_buy_now_btn;
    Button ok_btn;
    LinearLayout bottom_ll;
    /**
     * onResult replaces this with the comma-split tag string. The page row shows at most four of
     * the tags, while popTag lists them all.
     */
    List<String> tags = new ArrayList<>();/*商品标签*/
    List<Category> categoryList = new ArrayList<>();
    TagAdapter tagAdapter;
    /**
     * Scratch list for goOrderAct. It holds the single order entry while the order screen is
     * forwarded to, then is emptied.
     */
    ArrayList<ShoppingCartBean.StoreShoppingCartDetailVosEntity> list = new ArrayList<>();
    /**
     * Product id from the ID extra, 0 when the extra is absent. Both requests in getJSONByRequest
     * send it.
     */
    private int goodid;

    @Override
    protected Object setTitle() {
        return "商品详情";
    }

    @Override
    protected int getContentView() {
        clickRight_layout(R.layout.shop_car_layout, ShoppingCartActivtiy.class);
        return R.layout.act_store_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge from the stored count (0 if none is saved) each time the screen
        // comes back, so items added on other screens show up.
        amount_shopping_tv.setText(String.valueOf(SPUtils.get("shopping_cart_count", 0)));
    }

    @Override
    public void initView() {
        // A missing ID extra gives 0, and that 0 is then sent as the product id.
        goodid = getIntent().getIntExtra(ID, 0);
        Lg.e("-----商品id-----" + goodid);
        is_sale = getIntent().getBooleanExtra(IS_SALE, false);
        // Hidden for sale items. onResult later sets this visibility again from the server's
        // issale flag.
        add_to_shopping_cart_btn.setVisibility(is_sale ? View.GONE : View.VISIBLE);
        // The enter-store shortcut appears only when the page was opened with IS_FROM_HOME set to
        // true.
        enterStore_tv.setVisibility(getIntent().getBooleanExtra(IS_FROM_HOME, false) ? View.VISIBLE : View.GONE);

        /*************特惠列表*************/
        if (HomeFragment.petstoreCoupons != null && !HomeFragment.petstoreCoupons.isEmpty() && !is_sale) {
            // Only runs when the shared coupon list has entries and the product is not a sale
            // item. It sorts HomeFragment's list in place by fullMoney, largest first; for example
            // 50, 200, 100 become 200, 100, 50.
            Collections.sort(HomeFragment.petstoreCoupons, new Comparator<YouHuiBean.PetstoreCouponsBean>() {
                @Override
                public int compare(YouHuiBean.PetstoreCouponsBean o1, YouHuiBean.PetstoreCouponsBean o2) {
                    return Double.compare(o2.fullMoney, o1.fullMoney);
                }
            });
            youhui_layout.setVisibility(View.VISIBLE);
            // With a single coupon there is nothing to expand, so the toggle is hidden.
            expand_iv.setVisibility(HomeFragment.petstoreCoupons.size() == 1 ? View.GONE : View.VISIBLE);
            expand_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag and calling notifyDataSetChanged makes the list ask
                    // getCount again, switching between one row and all rows. setSelected lets the
                    // icon show the current state through its selected state.
                    isExpand = !isExpand;
                    expand_iv.setSelected(isExpand);
                    adapter.notifyDataSetChanged();
                }
            });
            // The adapter is stored in the field because the toggle listener above runs later, on
            // click, and refreshes it through that field.
            lv_youhui.setAdapter(adapter = new CommonAdapter<YouHuiBean.PetstoreCouponsBean>(this, HomeFragment.petstoreCoupons, R.layout.item_youhui) {
                @Override
                public void convert(ViewHolder holder, YouHuiBean.PetstoreCouponsBean item) {
                    // Each row shows the coupon's state text followed by its end date, formatted
                    // as year, month and day.
                    String content = item.state + ",截止至" + new SimpleDateFormat("yyyy年MM月dd日").format(item.enddate);
                    holder.setText(R.id.youhui_tv, content);
                }

                @Override
                public int getCount() {
                    // When collapsed, only the first row shows, which after the sort is the coupon
                    // with the largest fullMoney.
                    return isExpand ? HomeFragment.petstoreCoupons.size() : 1;
                }
            });

        }

    }

    /**
     * Assigned in initView only when coupons are shown. Otherwise it stays null and the toggle is
     * never wired to it.
     */
    private CommonAdapter adapter;

    @Override
    public void onBackPressed() {
        // Sends the back key through onBack, so the caller gets the sold count back.
        onBack();
    }

    @Override
    public void finish() {
        // Every close goes through here, including onBack and the enter-store button, so
        // Global.goHome runs before the activity finishes.
        Global.goHome(this);
        super.finish();
    }

    void onBack() {
        // storeGoodsVosEntity is null only after onResult received a detail without a product. In
        // that case no result is set here, and the caller gets RESULT_CANCELED with no data unless
        // a result was set earlier.
        if (storeGoodsVosEntity != null) {
            Lg.e("----销售数量-----" + storeGoodsVosEntity.salessum);
            intent = new Intent();
            intent.putExtra(SALE_NUM, storeGoodsVosEntity.salessum);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setBanner() {
        // The banner height keeps a 720:480 ratio to the screen width. For example, a 1080 px
        // width gives 1080*480/720 = 720 px. Multiplying before dividing keeps the integer
        // rounding loss small.
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(baseActivity) * 480 / 720));
        bannerLayout.setViewUrls(bannerList, new BannerLayout.OnLoadImage() {
            @Override
            public void downloadImage(String url, ImageView imageView) {
                // Empty entries from the split image string are skipped instead of being passed to
                // ImageLoader.
                if (!TextUtils.isEmpty(url))
                    ImageLoader.getInstance().displayImage(url, imageView, ViewHolder.options);
            }
        });
    }

    @Override
    public void setListener() {
        // The activity handles all of these clicks itself in onClick. The attribute popup's
        // controls use clickListener instead.
        selection_sort_tv.setOnClickListener(this);
        add_to_shopping_cart_btn.setOnClickListener(this);
        buy_now_btn.setOnClickListener(this);
        see_image_text_tv.setOnClickListener(this);
        all_comment_tv.setOnClickListener(this);
        see_all_tv.setOnClickListener(this);
        share_tv.setOnClickListener(this);
        tag_layout.setOnClickListener(this);
        enterStore_tv.setOnClickListener(this);
        kefu_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click, then the switch handles this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.kefu_tv:
                // When the chat service is not logged in, the tap only starts the login. The user
                // must tap again to open the chat.
                if (EMChat.getInstance().isLoggedIn()) {
                    bundle = new Bundle();
                    bundle.putInt("img_selected", 1);
                    forward(ChatActivity.class, bundle);
                } else {
                    T.show("正在登录客服系统");
                    Global.loginIM();
                }
                break;
            case R.id.share_tv:
                // Shares the product's image-text page, built from the product id, along with the
                // product's small image and name.
                GeneralUtils.showWebviewShare(this, "http://203.0.113.10/app/petstore/imagetextdetail?id=" + storeGoodsVosEntity.id, storeGoodsVosEntity.smallimg, storeGoodsVosEntity.name, null);
                break;
            case R.id.tag_layout:
                Lg.e("----gv_tag----");
                popTag(tags);
                break;
            case R.id.selection_sort_tv:
                popwin(v);
                break;
            case R.id.see_image_text_tv:
                // Opens the same image-text page in WebViewActivity, with sharing enabled and the
                // product name as the title.
                Intent intent = new Intent(baseActivity, WebViewActivity.class);
                intent.putExtra("title", storeGoodsVosEntity.name);
                intent.putExtra("share", true);
                intent.putExtra("url", com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/petstore/imagetextdetail?id=" + storeGoodsVosEntity.id));
                startActivity(intent);
                break;
            case R.id.all_comment_tv:
                // The comment header and the see-all link both open StoreCommentActivity for this
                // product id.
                bundle.clear();
                bundle.putInt("goodsid", storeGoodsVosEntity.id);
                forward(StoreCommentActivity.class, bundle);
                break;
            case R.id.see_all_tv:
                bundle.clear();
                bundle.putInt("goodsid", storeGoodsVosEntity.id);
                forward(StoreCommentActivity.class, bundle);
                break;
            case R.id.enterStore_tv:
                // Switches the index screen to page 1, then closes this page through the
                // overridden finish.
                IndexActivity.gotoPage(1);
                finish();
                break;
            case R.id.add_to_shopping_cart_btn:
                // A product with attribute variants opens the popup, showing only its ok button.
                // Without variants the item is added straight away, using selectedAttrId (0 unless
                // a popup set it) and selectedCount.
                if (storeGoodsVosEntity.goodsClassifiedVos != null) {
                    popwin(v);
                } else {
                    // The template names token, goodsid, classifiedid and number, and the
                    // arguments after the listener follow in that same order.
                    EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number"
                            , this, Global.getAccessToken(), storeGoodsVosEntity.id, selectedAttrId, selectedCount);
                }
                break;
            case R.id.buy_now_btn:
                // Without variants the order goes through with the product's own price and stock
                // and an empty attribute name.
                if (storeGoodsVosEntity.goodsClassifiedVos != null) {
                    popwin(v);
                } else {
                    goOrderAct(storeGoodsVosEntity.smallimg, storeGoodsVosEntity.name, "", storeGoodsVosEntity.price, storeGoodsVosEntity.freight, storeGoodsVosEntity.repertory, storeGoodsVosEntity.issale, storeGoodsVosEntity.limitednum);

                }
                break;
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Only onResult dismisses the loading view. The related-products answer does not touch it.
        showLoadingView();
        Lg.e("----item----");
        // The detail and related-goods requests go out together with the same goodid and are
        // answered independently.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/goodsdetail?id", this, goodid);
        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/relatedgoods?id", this, goodid);
        Lg.e("----item-1---");
    }

    public void onRelatedProductsResult(APIEvent event) {
        APIData<StoreBean> data = event.getData();
        if (data.isSuccess()) {
            // The same adapter serves as the grid's data source and its item click handler.
            ProductsAdapter adapter = new ProductsAdapter(this, data.data.goodses, R.layout.item_store);
            relatedProductsGv.setAdapter(adapter);
            relatedProductsGv.setOnItemClickListener(adapter);
        }
    }

    public void onResult(APIEvent event) {
        dismissLoadingView();
        APIData<StoreListBean> data = event.getData();
        // Any code other than 0 leaves the page unchanged, apart from the loading view already
        // being dismissed.
        if (data.code == 0) {
            storeGoodsVosEntity = data.data.storeGoodsVo;
            if (storeGoodsVosEntity != null) {
                // Replaces the visibility set from the IS_SALE extra in initView. An issale of 1
                // hides the cart button, and any other value shows it.
                add_to_shopping_cart_btn.setVisibility(storeGoodsVosEntity.issale == 1 ? View.GONE : View.VISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // The scroll view gets a negative bottom margin and a top padding, both equal to
                // the bottom bar's measured height. For example, a 120 px bar gives a -120 margin
                // and 120 padding. If the bar has not been measured yet, both are 0.
                lp.setMargins(0, 0, 0, -bottom_layout.getMeasuredHeight());
                scrollView_details.setPadding(0, bottom_layout.getMeasuredHeight(), 0, 0);
                scrollView_details.setLayoutParams(lp);
                String detailsUrl = com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/petstore/imagetextdetail?id=" + storeGoodsVosEntity.id);
                webview.loadUrl(detailsUrl);
                // Only a product with a variant list shows the selector row and fills
                // productAttrList. Otherwise the list stays as it was.
                if (storeGoodsVosEntity.goodsClassifiedVos != null) {
                    productAttrList = storeGoodsVosEntity.goodsClassifiedVos;
                    selection_sort_tv.setVisibility(View.VISIBLE);
                } else {
                    selection_sort_tv.setVisibility(View.GONE);
                }
                String imgUrl = null;
                //------处理insideimgs轮播图
                if (!TextUtils.isEmpty(storeGoodsVosEntity.insideimgs)) {
                    // Image URLs are separated by ';'. Every piece goes into the banner, and the
                    // first one becomes imgUrl for the chat message; for example "a.jpg;b.jpg"
                    // gives a two-image banner and imgUrl "a.jpg". With no images, imgUrl stays
                    // null.
                    String[] picStrs = storeGoodsVosEntity.insideimgs.split(";");
                    for (int i = 0; i < picStrs.length; i++) {
                        imgUrl = picStrs[0];
                        bannerList.add(picStrs[i]);
                    }
                }
                /**---设置标签---*/
                if (!TextUtils.isEmpty(storeGoodsVosEntity.tags)) {
                    // Tags are comma-separated, and only the first four are written into gv_tag's
                    // children, which are cast to TextView. For example, five tags show four on
                    // the page and all five in popTag.
                    tags = Arrays.asList(storeGoodsVosEntity.tags.split(","));
                    for (int i = 0; i < tags.size(); i++) {
                        if (i < 4) {
                            TextView tv = (TextView) gv_tag.getChildAt(i);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(tags.get(i));
                        }
                    }
                } else {
                    // With no tags the whole tag row is hidden, so popTag cannot be opened.
                    tag_layout.setVisibility(View.GONE);
                }
                setBanner();
                // With no comments, only the header text changes. With, say, 3 comments, the
                // header shows 3 and both the see-all link and the comment block are revealed.
                if (storeGoodsVosEntity.commentsum == 0) {
                    all_comment_tv.setText("暂无评价");
                } else {
                    all_comment_tv.setText("全部评价(" + storeGoodsVosEntity.commentsum + ")");
                    see_all_tv.setVisibility(View.VISIBLE);
                    comment_include.setVisibility(View.VISIBLE);
                }
                good_title_tv.setText(storeGoodsVosEntity.name);
                good_price_tv.setText(this.getString(R.string.rmb) + storeGoodsVosEntity.price);
                good_sold_tv.setText("已售" + storeGoodsVosEntity.salessum + "件");
                good_freight_tv.setText("运费:" + this.getString(R.string.rmb) + storeGoodsVosEntity.freight);
                good_intro_tv.setText("品牌: " + storeGoodsVosEntity.brand);
                good_name_tv.setText(" " + storeGoodsVosEntity.name);

                //设置客服聊天消息相关内容
                MessageHelper.setMessageExtFromPicture("我正在看商品:", "商品", storeGoodsVosEntity.price, storeGoodsVosEntity.name, imgUrl, detailsUrl);
                /*---设置评论-----*/
                StoreListBean.StoreGoodsCommentVoEntity storeGoodsCommentVo = data.data.storeGoodsCommentVo;
                // The sample comment is filled in only when the server sent one and the count is
                // non-zero. An empty comment text is replaced by a default phrase.
                if (storeGoodsCommentVo != null && storeGoodsVosEntity.commentsum != 0) {
                    valuer_name_tv.setText(storeGoodsCommentVo.uname);
                    comment_content_tv.setText(TextUtils.isEmpty(storeGoodsCommentVo.comment) ? "好评!" : storeGoodsCommentVo.comment);
                    comment_date_tv.setText(GeneralUtils.YMD_FORMATTER.format(storeGoodsCommentVo.commentData));
                    ImageLoader.getInstance().displayImage(storeGoodsCommentVo.uicon, circle_iv);
                }
                // Starts with the stock of the whole product. Opening the popup or a tag click
                // replaces it with the selected attribute's stock.
                repertory = storeGoodsVosEntity.repertory;
            }
        }
    }

    /**
     * Each call builds a new attribute popup and stores it in popupWindow. The view that opened it
     * decides which buttons appear. Opened from selection_sort_tv, it shows its own add and buy
     * buttons. Opened from the page's add or buy button, it shows only ok_btn, whose action then
     * depends on that opening view.
     */
    public void popwin(final View view) {
        View popLayout = getLayoutInflater().inflate(R.layout.pop_store_selection_sort, null);
        // The popup fills the window, takes focus, and is shown at the bottom of the window that
        // holds parent_layout.
        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent_layout, Gravity.BOTTOM, 0, 0);
        final ImageView thumb_iv = (ImageView) popLayout.findViewById(R.id.thumb_iv);
        ImageView close_iv = (ImageView) popLayout.findViewById(R.id.close_iv);
        ImageView minus_iv = (ImageView) popLayout.findViewById(R.id.minus_iv);
        ImageView plus_iv = (ImageView) popLayout.findViewById(R.id.plus_iv);
        final TextView repertory_tv = (TextView) popLayout.findViewById(R.id.repertory_tv);
        final TextView product_name_tv = (TextView) popLayout.findViewById(R.id.product_name_tv);
        final TextView price_tv = (TextView) popLayout.findViewById(R.id.price_tv);
        count_et = (TextView) popLayout.findViewById(R.id.count_et);
        // Shows the quantity kept from any earlier popup rather than a reset value.
        count_et.setText(String.valueOf(selectedCount));
        pop_add_to_shopping_cart_btn = (Button) popLayout.findViewById(R.id.pop_add_to_shopping_cart_btn);
        pop_buy_now_btn = (Button) popLayout.findViewById(R.id.pop_buy_now_btn);
        ok_btn = (Button) popLayout.findViewById(R.id.ok_btn);
        bottom_ll = (LinearLayout)popLayout.findViewById(R.id.bottom_ll);
        LinearLayout sc_layout = (LinearLayout)popLayout.findViewById(R.id.sc_layout);
        // The content area is at least two thirds of the screen height; for example, 1920 px gives
        // 1280 px.
        sc_layout.setMinimumHeight(ScreenUtils.getScreenHeight(this)*2/3);
        if (view.getId() == R.id.selection_sort_tv) {
            pop_buy_now_btn.setVisibility(View.VISIBLE);
            pop_add_to_shopping_cart_btn.setVisibility(View.VISIBLE);
            ok_btn.setVisibility(View.GONE);
        } else {
            ok_btn.setVisibility(View.VISIBLE);
            pop_buy_now_btn.setVisibility(View.GONE);
            pop_add_to_shopping_cart_btn.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(storeGoodsVosEntity.smallimg, thumb_iv);
        product_name_tv.setText(storeGoodsVosEntity.name);
        TextView category_name_tv = (TextView) popLayout.findViewById(R.id.category_name_tv);
        category_name_tv.setText("分类标题");
        // Starts with the stock held in repertory, which is the whole product's until an attribute
        // is chosen.
        repertory_tv.setText("库存" + repertory + "件");
        price_tv.setText(this.getString(R.string.rmb) + storeGoodsVosEntity.price);

        final TagFlowLayout tagFlowLayout = (TagFlowLayout) popLayout.findViewById(R.id.flowlayout);
        // Each attribute becomes one tag, inflated from the radiobutton layout and labelled with
        // the attribute's name.
        tagAdapter = new TagAdapter<StoreListBean.StoreGoodsVosEntity.ProductAttr>(productAttrList) {

            @Override
            public View getView(FlowLayout parent, int position, StoreListBean.StoreGoodsVosEntity.ProductAttr category) {

                TextView tagTv = (TextView) getLayoutInflater().inflate(R.layout.radiobutton, tagFlowLayout, false);
                tagTv.setText(category.name);
                return tagTv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // checkedIndex defaults to 0 and survives between popups. The default selection applies
        // only when productAttrList has entries.
        if (!productAttrList.isEmpty()) {
            // Preselecting checkedIndex and copying its id, name and stock lets buy or add go
            // through without tapping a tag. The price text stays at the product price until a tag
            // is tapped.
            tagAdapter.setSelectedList(checkedIndex);
            /*设置默认选中*/
            selectedAttrId = productAttrList.get(checkedIndex).id;
            checkedAttrStr = productAttrList.get(checkedIndex).name;
            repertory = productAttrList.get(checkedIndex).repertory;
            repertory_tv.setText("库存" + repertory + "件");
        }
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A tap copies the attribute's index, stock, name, price and id into the shared
                // fields and shows the attribute's image, or the product's small image when the
                // attribute has none. Returning true marks the tap as handled.
                checkedIndex = position;
                repertory = productAttrList.get(checkedIndex).repertory;
                checkedAttrStr = productAttrList.get(checkedIndex).name;
                repertory_tv.setText("库存" + repertory + "件");
                price_tv.setText(getString(R.string.rmb) + productAttrList.get(checkedIndex).price);
                selectedAttrId = productAttrList.get(checkedIndex).id;
                if (TextUtils.isEmpty(productAttrList.get(checkedIndex).image)) {
                    ImageLoader.getInstance().displayImage(storeGoodsVosEntity.smallimg, thumb_iv);
                } else {
                    ImageLoader.getInstance().displayImage(productAttrList.get(checkedIndex).image, thumb_iv);
                }
                Lg.e("----onCheckedChanged---" + checkedAttrStr + "--index--" + checkedIndex);
                return true;
            }
        });
        minus_iv.setOnClickListener(clickListener);
        plus_iv.setOnClickListener(clickListener);
        close_iv.setOnClickListener(clickListener);
        pop_add_to_shopping_cart_btn.setOnClickListener(clickListener);
        pop_buy_now_btn.setOnClickListener(clickListener);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e("---pop-ok----");
                // Once an attribute name is known, the page's selector row shows it.
                if (!TextUtils.isEmpty(checkedAttrStr)) {
                    selection_sort_tv.setText("已选择: " + "\"" + checkedAttrStr + "\"");
                }
                // view is the page button that opened the popup. ok_btn is visible only when that
                // button was add or buy.
                if (view.getId() == R.id.buy_now_btn) {
                    if (productAttrList != null && productAttrList.size() > 0) {
                        // With variants, buying needs a selected id and non-zero stock. The price
                        // and stock passed on are the selected attribute's; for example,
                        // checkedIndex 1 sends productAttrList.get(1).price.
                        if (selectedAttrId == 0) {
                            T.show("请选择商品属性");
                        } else if (repertory == 0) {
                            T.show("库存不足,请重新选择");
                        } else {
                            popupWindow.dismiss();
                            goOrderAct(storeGoodsVosEntity.smallimg, storeGoodsVosEntity.name, checkedAttrStr, productAttrList.get(checkedIndex).price, storeGoodsVosEntity.freight,
                                    productAttrList.get(checkedIndex).repertory, storeGoodsVosEntity.issale, storeGoodsVosEntity.limitednum);
                        }
                    } else {
                        // Without variants, the product's own price and stock are used.
                        popupWindow.dismiss();
                        goOrderAct(storeGoodsVosEntity.smallimg, storeGoodsVosEntity.name, checkedAttrStr, storeGoodsVosEntity.price, storeGoodsVosEntity.freight,
                                storeGoodsVosEntity.repertory, storeGoodsVosEntity.issale, storeGoodsVosEntity.limitednum);
                    }
                } else if (view.getId() == R.id.add_to_shopping_cart_btn) {
                    // Adding runs the same checks, and the popup closes only when the request is
                    // actually sent.
                    if (productAttrList != null && productAttrList.size() > 0) {
                        if (selectedAttrId == 0) {
                            T.show("请选择商品属性");
                        } else if (repertory == 0) {
                            T.show("库存不足,请重新选择");
                        } else {
                            popupWindow.dismiss();
                            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number", StoreDetailsActivtiy.this, Global.getAccessToken(), storeGoodsVosEntity.id, selectedAttrId, selectedCount);
                        }
                    } else {
                        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number", StoreDetailsActivtiy.this, Global.getAccessToken(), storeGoodsVosEntity.id, selectedAttrId, selectedCount);
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Handles the popup's quantity, close, add and buy controls. It reads the shared selection
     * fields and dismisses the latest popup through popupWindow.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.minus_iv:
                    if (selectedCount > 1) {
                        selectedCount--;
                        count_et.setText(String.valueOf(selectedCount));
                    }
                    break;
                case R.id.plus_iv:
                    // The quantity can rise only while it is below the current stock. For example,
                    // with stock 3 it goes 1, 2, 3 and the next tap shows a toast; with stock 0 or
                    // 1 every tap shows the toast.
                    if (selectedCount < repertory) {
                        selectedCount++;
                        count_et.setText(String.valueOf(selectedCount));
                    } else {
                        T.show("超出库存数量");
                    }
                    break;
                case R.id.close_iv:
                    // Closing still writes the chosen attribute name to the selector row.
                    popupWindow.dismiss();
                    if (!TextUtils.isEmpty(checkedAttrStr))
                        selection_sort_tv.setText("已选择: " + "\"" + checkedAttrStr + "\"");
                    break;
                case R.id.pop_add_to_shopping_cart_btn:
                    Lg.e("---添加购物车---id-" + selectedAttrId);
                    // Follows the ok button's add path, but also writes the chosen attribute to
                    // the selector row before sending.
                    if (productAttrList != null && productAttrList.size() > 0) {
                        if (selectedAttrId == 0) {
                            T.show("请选择商品属性");
                        } else if (repertory == 0) {
                            T.show("库存不足,请重新选择");
                        } else {
                            if (!TextUtils.isEmpty(checkedAttrStr))
                                selection_sort_tv.setText("已选择: " + "\"" + checkedAttrStr + "\"");
                            EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number",
                                    StoreDetailsActivtiy.this, Global.getAccessToken(), storeGoodsVosEntity.id, selectedAttrId, selectedCount);
                            popupWindow.dismiss();
                        }
                    } else {/**首次请求加入购物车时没有商品属性,不需判断*/
                        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/addgoodstoshoppingcart?token,goodsid,@classifiedid,number",
                                StoreDetailsActivtiy.this, Global.getAccessToken(), storeGoodsVosEntity.id, selectedAttrId, selectedCount);
                        popupWindow.dismiss();

                    }
                    break;
                case R.id.pop_buy_now_btn:
                    Lg.e("---立刻购买---id-" + selectedAttrId);
                    // Follows the ok button's buy path: the selected attribute's price and stock
                    // when variants exist, the product's own otherwise.
                    if (productAttrList != null && productAttrList.size() > 0) {
                        if (selectedAttrId == 0) {
                            T.show("请选择商品属性");
                        } else if (repertory == 0) {
                            T.show("库存不足,请重新选择");
                        } else {
                            if (!TextUtils.isEmpty(checkedAttrStr))
                                selection_sort_tv.setText("已选择: " + "\"" + checkedAttrStr + "\"");
                            popupWindow.dismiss();
                            goOrderAct(storeGoodsVosEntity.smallimg, storeGoodsVosEntity.name, checkedAttrStr, productAttrList.get(checkedIndex).price, storeGoodsVosEntity.freight, productAttrList.get(checkedIndex).repertory,
                                    storeGoodsVosEntity.issale, storeGoodsVosEntity.limitednum);
                        }
                    } else {
                        popupWindow.dismiss();
                        goOrderAct(storeGoodsVosEntity.smallimg, storeGoodsVosEntity.name, checkedAttrStr, storeGoodsVosEntity.price, storeGoodsVosEntity.freight,
                                storeGoodsVosEntity.repertory, storeGoodsVosEntity.issale, storeGoodsVosEntity.limitednum);
                    }
                    break;
            }
        }
    };

    /**
     * 购买商品
     *
     * @param imgUrl
     * @param name
     * @param attr
     * @param price
     * @param freight
     * @param repertory
     * @param issale
     * @param limitednum
     */
    private void goOrderAct(String imgUrl, String name, String attr, double price, double freight, int repertory, int issale, int limitednum) {
        // Builds a one-entry order from the arguments plus the shared selectedCount and
        // selectedAttrId. It sends the order to CompleteOrderActivity under product_list, with the
        // stock under product_repertory.
        bundle.clear();
        ShoppingCartBean.StoreShoppingCartDetailVosEntity entity = new ShoppingCartBean.StoreShoppingCartDetailVosEntity();
        // Quantity and attribute id come from the shared selection rather than the arguments, so
        // they reflect the last popup state.
        entity.number = selectedCount;
        entity.goodsname = name;
        entity.price = price;
        entity.image = imgUrl;
        entity.freight = freight;
        entity.classifiedid = selectedAttrId;
        entity.classifiedname = attr;
        entity.goodsid = storeGoodsVosEntity.id;
        entity.repertory = repertory;
        entity.issale = issale;
        entity.limitednum = limitednum;
        list.add(entity);
        bundle.putParcelableArrayList("product_list", list);
        bundle.putInt("product_repertory", repertory);
        forward(CompleteOrderActivity.class, bundle);
        // Emptied after forwarding so the next order starts from an empty list. onDestroy empties
        // it as well.
        list.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        list.clear();
    }

    /**
     * 添加到购物车
     *
     * @param event
     */
    public void onAddShoppingCartResult(APIEvent event) {
        APIData<StoreListBean> data = event.getData();
        // Code 0 carries the new cart total. It is saved for onResume and written to this page's
        // badge, and to StoreActivity's badge when that activity is alive. Code 2 shows the
        // server's message, and any other code shows a generic failure.
        if (data.code == 0) {
            int num = data.data.shopingCartNumber;
            SPUtils.put("shopping_cart_count", num);
            if (StoreActivity.storeActivity != null) {
                StoreActivity.storeActivity.amount_shopping_tv.setText(String.valueOf(num));
            }
            amount_shopping_tv.setText(String.valueOf(num));
            T.show("添加购物车成功");
        } else if (data.code == 2) {
            T.show(data.msg);
        } else {
            T.show("添加购物车失败");
        }
    }

    /**
     * Each call inflates a fresh popup, held in a local separate from the popupWindow field, and
     * lists every tag rather than only the four shown on the page.
     */
    public void popTag(List<String> tags) {
        View popLayout = getLayoutInflater().inflate(R.layout.pop_store_details_tag_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parent_layout, Gravity.BOTTOM, 0, 0);

        ListView lv_store_details_tag = (ListView) popLayout.findViewById(R.id.lv_store_details_tag);
        Button close_btn = (Button) popLayout.findViewById(R.id.close_btn);
        lv_store_details_tag.setAdapter(new CommonAdapter<String>(this, tags, R.layout.item_store_details_tags_layout) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.tag_tv, item);
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Tapping the popup's root view, wherever no child handles the click itself, dismisses the
        // popup just as the close button does.
        close_btn.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

}
