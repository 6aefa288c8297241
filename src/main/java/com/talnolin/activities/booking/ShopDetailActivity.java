/*
 * Shows one shop with its services, its first customer comment and the user's balance, and sends
 * the chosen services on to booking payment. onCreate reads the shop, optional service groups,
 * order, pet, balance and notice from the intent. It builds the page through ViewLoader with
 * ShopDetailViewModel, binds the views and requests comments. The comment result reaches
 * onNewData, which calls showContent to fill the page and build the service lists. Each service
 * row's checkbox adds to or removes from selecteGoodList, which the booking button serializes with
 * Gson.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mirarix.BaseAdapter;
import com.mirarix.MiraRix;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.common.ImageViewActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.BookingController;
import com.talnolin.controllers.ImageController;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.T;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.BookSubItemsBean;
import com.talnolin.vo.Goods;
import com.talnolin.vo.OrderRecord;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Shop;
import com.talnolin.vo.ShopUserComment;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.ShopCommentData;
import com.talnolin.vo.apis.ShopData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺
 */
public class ShopDetailActivity extends HeadActivity {
    /**
     * Request code for the booking payment screen. onActivityResult does not check the code, so
     * this one and REQUEST_CODE lead to the same balance refresh.
     */
    public static final int REQUEST_CODE1 = 8;
    /**
     * Request code for the VIP screen opened from vip_tv.
     */
    public static final int REQUEST_CODE = 9;
    @Bind(R.id.icon_img)
    ImageView iconImg;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.desc_text)
    TextView descText;
    @Bind(R.id.orders_text)
    TextView ordersText;
    @Bind(R.id.profile_desc_text)
    TextView profileDescText;
    @Bind(R.id.good_desc_text)
    TextView goodDescText;
    @Bind(R.id.reviews_text)
    TextView reviewsText;
    @Bind(R.id.customer_img)
    ImageView customerImg;
    @Bind(R.id.customer_name_text)
    TextView customerNameText;
    @Bind(R.id.customer_desc_text)
    TextView customerDescText;
    @Bind(R.id.booking_btn)
    Button bookingBtn;
    @Bind(R.id.vip_tv)
    TextView vip_tv;
    @Bind(R.id.intro_tv)
    TextView intro_tv;
    @Bind(R.id.miraRix)
    MiraRix miraRix;
    @Bind(R.id.lvForSc)
    ListViewForScrollView lvForSc;
    /**
     * Starts as the intent extra and is replaced by each successful balance fetch. Its current
     * value is passed on to the payment screen.
     */
    BigDecimal balance;
    /**
     * Optional groups of services. When null or empty the page shows one flat list; otherwise it
     * shows one miraRix page per group.
     */
    List<BookSubItemsBean> secondaryGoodsVos;
    /**
     * Services the user has ticked. Every adapter built by setAdapterData shares this list, so
     * picks from different group pages collect here together.
     */
    List<Goods> selecteGoodList = new ArrayList<Goods>();
    /**
     * Group names used as menu titles. showContent fills it in the same order as
     * secondaryGoodsVos, so titles and pages match by index.
     */
    List<String> subItemsList = new ArrayList<String>();
    /**
     * 服务项目
     */
    public static final String SUB_ITEMS = "subItems";
    /**
     * 商家提醒
     */
    public static final String INTRO = "intro";
    /**
     * 余额
     */
    public static final String BALANCE = "balance";
    private ShopDetailViewModel mModel;
    private ViewLoader mLoader;
    private Shop mShop;
    private OrderRecord mOrder;
    private Pet pet;
    /**
     * Balance fetch attempt counter, starting at 1; onGetBalanceResult uses it to limit retries.
     */
    int count = 1;

    @Override
    protected String getTitleText() {
        return mShop.getSname();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mShop and balance are read directly below and in the listeners, so the caller must
        // supply both extras.
        mShop = getIntent().getParcelableExtra("shop");
        secondaryGoodsVos = getIntent().getParcelableArrayListExtra(SUB_ITEMS);
        mOrder = getIntent().getParcelableExtra("order");
        pet = getIntent().getParcelableExtra("pet");
        balance = (BigDecimal) getIntent().getSerializableExtra(BALANCE);
        mModel = new ShopDetailViewModel();
        mLoader = new ViewLoader();
        // ButterKnife.bind below needs this layout already set as content, because every bound id
        // lives in it.
        View loadView = mLoader.parseView(mModel, LayoutInflater.from(this),
                this, false);
        setContentView(loadView);
        ButterKnife.bind(this);
        intro_tv.setText(getIntent().getStringExtra(INTRO));
        Lg.e("----余额---" + balance.doubleValue());
        // A positive balance shows the amount with a yuan suffix; zero or a negative balance shows
        // the recharge prompt.
        if (balance.doubleValue() > 0) {
            vip_tv.setText("余额 " + (MyMath.doubleTrans(balance.doubleValue())) + "元");
        } else {
            vip_tv.setText("立即充值");
        }
        // Tapping the shop icon opens its icon URL in the full image viewer.
        iconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mShop.getSicon();
                Intent intent = new Intent(ShopDetailActivity.this, ImageViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // The loading view stays until the comment request answers. Shop fields are filled only
        // then, in showContent.
        mLoader.showLoadingView();

        getCommentData();
        /**
         * 预约
         */
        bookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a toast is shown. Otherwise the selected goods are wrapped
                // in a new OrderRecord and sent as JSON, while the shop, order and pet go as
                // parcelables.
                if (selecteGoodList.size() == 0) {
                    T.show("请先选择服务");
                } else {
                    Gson gson = new Gson();
                    OrderRecord orderRecord = new OrderRecord();
                    orderRecord.setGoodses(selecteGoodList);
                    String json = gson.toJson(orderRecord);
                    Intent intent = new Intent(ShopDetailActivity.this, BookingPayActivity.class);
                    intent.putExtra("shop_bean", mShop);
                    intent.putExtra(BALANCE, balance);
                    intent.putExtra("goods", json);//服务列表
                    intent.putExtra("order_bean", mOrder);
                    intent.putExtra("pet_bean", pet);
                    startActivityForResult(intent, REQUEST_CODE1);
                }
            }
        });

        /**
         * 商家联系方式
         */
        getViewById(R.id.Contact_merchant_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number and an invalid number each show a toast. A valid number opens
                // the dialer, which needs no permission.
                if (TextUtils.isEmpty(mShop.telephone)) {
                    T.show("暂无该店铺电话资料");
                } else {
                    Lg.e("-----店铺座机号-----" + mShop.telephone);
                    if (StringUtils.isPhoneNumberValid(mShop.telephone)) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mShop.telephone)));
                    } else {
                        T.show("电话号码不正确");
                    }
                }
            }
        });
        // Opens the VIP screen for a result; coming back refreshes the balance through
        // onActivityResult.
        vip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, VIPActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }


/**
 * 获取评论信息
 */
private void getCommentData() {
    // Asks for page 1 of this shop's comments, passing mLoader so the result is delivered through
    // the loader. onRetry calls this same method.
    BookingController.getShopComments(Global.getAccessToken(), mShop.getSid(), null, 1, mLoader);
}

    /**
     * Fills the page from mShop and the first comment, then builds the service lists. A null
     * comment hides block_2; otherwise tapping block_2 opens the full comment list. An empty sale
     * count shows as 0, so a blank value gives "接单0次".
     */
    private void showContent(ShopUserComment data, int commentNum) {
        mShop.getSgoods();
        titleText.setText(mShop.getSname());
        descText.setText(mShop.getSlocation());
        String num = mShop.getSsalenum();
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        ordersText.setText("接单" + num + "次");
        profileDescText.setText(mShop.getSdesc());
        goodDescText.setText(mShop.getSskill());

        if (data != null) {
            User user = data.getUser();
            reviewsText.setText("顾客评价(" + mShop.getCommentnum() + ")");
            if (user != null) {
                customerNameText.setText(user.getNickname());
                ImageController.getInstance().displayRoundImage(user.getIcon(), customerImg);
            }
            customerDescText.setText(data.getContent());
            findViewById(R.id.block_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ShopCommentListActivity.class);
                    intent.putExtra("shop", mShop);
                    startActivity(intent);
                }
            });
        } else {
            findViewById(R.id.block_2).setVisibility(View.GONE);
        }
        ImageController.getInstance().displayImage(mShop.getSicon(), iconImg);
        Lg.e("--试试----" + (secondaryGoodsVos == null) + "");

        // Null groups and empty groups both take the flat path, which lists the shop's own goods
        // in lvForSc. Otherwise lvForSc is hidden and miraRix shows one page per group.
        if (secondaryGoodsVos == null || secondaryGoodsVos.size() == 0) {//服务项目没有二级菜单

            lvForSc.setAdapter(setAdapterData(mShop.getSgoods()));
        } else {
            //服务项目有二级菜单

            lvForSc.setVisibility(View.GONE);

            for (int i = 0; i < secondaryGoodsVos.size(); i++) {
                subItemsList.add(secondaryGoodsVos.get(i).name);
            }

            miraRix.setSwiped(true);
            miraRix.setAdapter(new MenuAdapter());
        }
    }

    /**
     * Builds a list adapter over the given goods. Each row shows the name and a bolded price, and
     * its checkbox feeds selecteGoodList. Tapping the row opens a web page for that good, with its
     * title and price and sharing turned on.
     */
    private CommonAdapter setAdapterData(List<Goods> sgoods) {
        CommonAdapter commonAdapter
                = new CommonAdapter<Goods>(this, sgoods, R.layout.booking_goods_item) {
            @Override
            public void convert(ViewHolder holder, final Goods item) {
                TextView booking_good_name = holder.getView(R.id.booking_good_name);
                final CheckBox booking_good_checkbox = holder.getView(R.id.booking_good_checkbox);
                booking_good_name.setText(item.getGname());
                TextView booking_good_price = holder.getView(R.id.booking_good_price);
                String price = String.valueOf(item.getGprice());
                SpannableString spanString = new SpannableString("￥ " + item.getGprice() + " x1");
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // The bold span skips the two leading characters "￥ " and covers exactly the price
                // text. For a price of 25.0 the text is "￥ 25.0 x1", and characters 2 up to 6 hold
                // "25.0".
                spanString.setSpan(span, 2, price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                booking_good_price.setText(spanString);
                booking_good_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unticking calls List.remove, which drops the first element equal to the
                        // item.
                        if (isChecked) {
                            selecteGoodList.add(item);
                        } else {
                            selecteGoodList.remove(item);
                        }
                        for (int i = 0; i < selecteGoodList.size(); i++) {
                            Lg.e("--selecteGoodList-----" + selecteGoodList.get(i).toString());
                        }
                    }
                });
                holder.setView(R.id.booking_good_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //商品详情
                        Intent intent = new Intent(ShopDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("url", com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/reservation/goodsdetail?id=" + item.getGid()));
                        intent.putExtra("title", item.getGname());
                        intent.putExtra("share", true);
                        intent.putExtra("price", item.getGprice() + "");
                        startActivity(intent);
                    }
                });
            }
        };
        return commonAdapter;
    }

    /**
     * Any screen that returns, whatever its request or result code, triggers a balance fetch, so
     * the shown balance catches up after a recharge or a payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getBalance();
    }

    private void getBalance() {
        // The access token is passed as the request argument, and this activity is passed along
        // with the request.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/storedvlue/getmestorerdvalue?token", this,
                Global.getAccessToken());
    }

    /**
     * Code 0 means success. A zero balance shows the recharge prompt and is not cached; any other
     * balance is cached in SPUtils and shown. Unlike onCreate, a negative balance is shown here as
     * an amount.
     */
    public void onGetBalanceResult(APIEvent event) {
        APIData<ShopData> data = event.getData();
        if (data.code == 0) {
            balance = data.data.userStoredvalue;
            if (balance.doubleValue() == 0) {
                vip_tv.setText("立即充值");
            } else {
                SPUtils.put("balance", MyMath.doubleTrans(balance.doubleValue()));
                vip_tv.setText(String.valueOf("余额 " + (MyMath.doubleTrans(balance.doubleValue()))));
            }
        } else {
            // count starts at 1 and is never reset, so failures trigger at most two extra fetches
            // over the activity's life. The first failure retries and moves count from 1 to 2, the
            // second retries and moves it to 3, and the third shows the failure toast.
            if (count < 3) {
                getBalance();
                count++;
            } else {
                T.show("获取余额失败");
            }
        }
    }

    /**
     * Feeds miraRix: menu titles come from subItemsList and there is one content view per group,
     * both indexed by group position. Page changes need no action.
     */
    class MenuAdapter extends BaseAdapter {

        @Override
        public List<String> getMenuItems() {
            return subItemsList;
        }

        @Override
        public void onPageChanged(final int position, boolean visitStatus) {
        }

        @Override
        public List<View> getContentViews() {
            List<View> list = new ArrayList<View>();
            for (int i = 0; i < secondaryGoodsVos.size(); i++) {
                // Each page inflates its own layout and finds its list by the id lvForSc inside
                // that new view, not the activity's bound lvForSc.
                View v = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.a_lv_for_sc, null);

                ListView lv = (ListView) v.findViewById(R.id.lvForSc);
                lv.setAdapter(setAdapterData(secondaryGoodsVos.get(i).sgoods));
                list.add(v);
            }
            return list;
        }
    }

    /**
     * Supplies the page layout and content id to ViewLoader and receives the comment data. Only
     * the first comment is shown. A null or empty list still calls showContent, so the shop
     * details appear without the comment block.
     */
    private class ShopDetailViewModel extends CommonViewModel<ShopCommentData> {
        @Override
        public int getLayoutId() {
            return R.layout.pet_beauty_bath_detail;
        }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            getCommentData();
        }

        @Override
        public void onNewData(ShopCommentData data) {
            List<ShopUserComment> datas = data.getsComments();
            if (datas != null && datas.size() > 0) {
                showContent(datas.get(0), data.getCount());
            } else {
                showContent(null, 0);
            }
        }
    }
}
