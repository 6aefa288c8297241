/*
 * Order confirmation screen: it takes the cart lines passed in the intent, lists them, computes
 * the payable total and submits the order with the chosen pay method. initView builds the Good
 * list sent to the server, sums product_price, picks the freight and calls getPrices, which
 * applies the best qualifying coupon and writes total_price. The quantity controls, shown only
 * when one line was passed, change product_price and call getPrices again. The commit button
 * checks the address and, for balance pay, the stored balance, then sends the order; onResult
 * branches on the checked radio button into balance completion, alipay or weixinPay.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.melviren.R;
import com.melviren.wxapi.WXPayEntryActivity;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.ShoppingCartBean;
import com.talnolin.vo.YouHuiBean;
import com.talnolin.vo.apis.ShopData;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CompleteOrderActivity extends BaseActivityLB {

    /**
     * Quantity of the single order line; starts at 1 and is replaced by that line's number in
     * initView.
     */
    int count = 1;
    /**
     * Pay method code as set by the radio group listener: 1 WeChat, 2 Alipay, 3 balance; the
     * default 2 matches the Alipay branch.
     */
    int payType = 2;

    public static final int STORE_MSG_WHAT = 1;
    public static final String PRODUCT_REPERTORY = "product_repertory";
    public static final String PRODUCT_LIST = "product_list";
    public static final String IS_FROM_SHOPPING_CART = "is_from_shoppingCart";

    /**
     * Mirrors list item by item and is the collection serialized into the goods argument of the
     * order request.
     */
    List<Good> productList = new ArrayList<>();
    List<ShoppingCartBean.StoreShoppingCartDetailVosEntity> list = new ArrayList<>();

    double price;
    double freight;//运费
    double product_price;//商品价格
    double subMoney_price;//优惠金额
    double total_price;//商品总价(包括优惠在内)

    String defaultAddress;
    int addressid;
    @Bind(R.id.minus_iv)
    ImageView minus_iv;
    @Bind(R.id.count_tv)
    TextView count_tv;
    @Bind(R.id.plus_iv)
    ImageView plus_iv;
    @Bind(R.id.freight_tv)
    TextView freight_tv;
    @Bind(R.id.total_prices_tv)
    TextView total_prices_tv;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.product_prices_tv)
    TextView product_prices_tv;
    @Bind(R.id.youhui_prices_tv)
    TextView youhui_prices_tv;
    @Bind(R.id.youhui_layout)
    View youhui_layout;


    @Bind(R.id.remark)
    EditText remark;
    String remarkStr;

    @Bind(R.id.commit_btn)
    Button commit_btn;

    @Bind(R.id.lv)
    ListViewForScrollView lv;


    private List<YouHuiBean.PetstoreCouponsBean> petstoreCoupons = new ArrayList<>();
    @Bind(R.id.tablerow)
    TableRow tablerow;

    @Bind(R.id.payTypeRadioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.alipay_pay_rbtn)
    RadioButton alipay_pay_rbtn;
    @Bind(R.id.balance_pay_rbtn)
    RadioButton balance_pay_rbtn;

    @Override
    protected Object setTitle() {
        return "填写订单";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_complete_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
        defaultAddress = SPUtils.get("shipping_address", "").toString();
        addressid = (int) SPUtils.get("addressId", 0);
        address_tv.setText(defaultAddress);
    }


    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }


    @Override
    public void initView() {
        intent = getIntent();

        list = intent.getExtras().getParcelableArrayList(PRODUCT_LIST);
        // This is the same list object HomeFragment holds, so the sort in getPrices reorders
        // HomeFragment's list as well.
        petstoreCoupons = HomeFragment.petstoreCoupons;
        // The quantity row is shown only for a single line; with several lines it is hidden and
        // each row shows its own count instead.
        if (list.size() == 1) {
            tablerow.setVisibility(View.VISIBLE);
            count = list.get(0).number;
            count_tv.setText(count + "");
        } else {
            tablerow.setVisibility(View.GONE);
        }
        CommonAdapter<ShoppingCartBean.StoreShoppingCartDetailVosEntity> adapter = new CommonAdapter<ShoppingCartBean.StoreShoppingCartDetailVosEntity>(this, list, R.layout.item_complete_order_layout) {
            @Override
            public void convert(ViewHolder holder, ShoppingCartBean.StoreShoppingCartDetailVosEntity storeShoppingCartDetailVosEntity) {
                Lg.e("-----接收的参数-----" + storeShoppingCartDetailVosEntity.toString());
                // When the quantity row is visible the per-row count is left blank because
                // count_tv shows it; otherwise the row shows "x" plus the number, such as "x3".
                holder.setText(R.id.good_name_tv, storeShoppingCartDetailVosEntity.goodsname)
                        .setText(R.id.good_price_tv, getString(R.string.rmb) + storeShoppingCartDetailVosEntity.price)
                        .setText(R.id.good_size_tv, "规格分类:" + (TextUtils.isEmpty(storeShoppingCartDetailVosEntity.classifiedname) ? "无" : storeShoppingCartDetailVosEntity.classifiedname))
                        .setText(R.id.good_count_tv, tablerow.getVisibility() == View.VISIBLE ? "" : "x" + storeShoppingCartDetailVosEntity.number)
                        .setImageByUrl(R.id.good_iv, storeShoppingCartDetailVosEntity.image);
            }
        };
        lv.setAdapter(adapter);

        for (int i = 0; i < list.size(); i++) {
            Good good = new Good();
            good.gid = list.get(i).goodsid;
            good.classifyid = list.get(i).classifiedid;
            good.number = list.get(i).number;
            productList.add(good);
            product_price = MyMath.add(product_price, MyMath.mul(list.get(i).price, list.get(i).number));
        }

        // Freight is the first nonzero freight among the lines, not a sum: freights 0, 8, 6 give
        // 8, and all zeros leave 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).freight != 0) {
                freight = list.get(i).freight;
                break;
            }
        }


        product_prices_tv.setText(getString(R.string.rmb) + MyMath.doubleTrans(product_price));
        // A zero freight shows the 运费 label, a nonzero one the 普通快递 label with its amount.
        freight_tv.setText(freight == 0 ? "运费:" + getString(R.string.rmb) + freight : "普通快递:" + getString(R.string.rmb) + String.valueOf(freight));

        getPrices();

        String sourceString = alipay_pay_rbtn.getText().toString();
        // Styles from the character after the first space to the end; with no space indexOf gives
        // -1, so the spans start at 0 and cover the whole label.
        int p_start = sourceString.indexOf(" ");
        SpannableString ss = new SpannableString(sourceString);
        ss.setSpan(new ForegroundColorSpan(Color.RED), p_start + 1, sourceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true), p_start + 1, sourceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        alipay_pay_rbtn.setText(ss);

        Lg.e("----我的余额-----" + SPUtils.get("balance", "0"));

        // Only the default "0" triggers a server fetch of the balance; any other stored value is
        // shown directly.
        if (SPUtils.get("balance", "0").equals("0")) {
            EasyAPI.getInstance().execute("http://203.0.113.10/app/storedvlue/getmestorerdvalue?token", this, Global.getAccessToken());
        } else {
            setBalance();
        }
    }

    private void getPrices() {
        // Coupons apply only when some exist and StoreDetailsActivtiy.is_sale is false; otherwise
        // subMoney_price keeps its current value, 0 on first call.
        if (petstoreCoupons != null && petstoreCoupons.size() > 0 && !StoreDetailsActivtiy.is_sale) {
            // Sorting by subMoney descending makes the first coupon whose fullMoney threshold is
            // met the largest discount available.
            Collections.sort(petstoreCoupons, new Comparator<YouHuiBean.PetstoreCouponsBean>() {
                @Override
                public int compare(YouHuiBean.PetstoreCouponsBean lhs, YouHuiBean.PetstoreCouponsBean rhs) {
                    return Double.compare(rhs.subMoney, lhs.subMoney);
                }
            });
            // 取商品金额已满足满额条件的最大优惠
            subMoney_price = 0;
            // The discount row stays hidden when no coupon threshold is reached.
            youhui_layout.setVisibility(View.GONE);
            for (int i = 0; i < petstoreCoupons.size(); i++) {
                YouHuiBean.PetstoreCouponsBean bean1 = petstoreCoupons.get(i);
                Lg.e(bean1.subMoney + "----bean.fullMoney----" + product_price);
                // Example: coupons (fullMoney 100, subMoney 20) and (50, 10) with product_price
                // 80: the first fails, the second applies, so subMoney_price is 10 and the row is
                // shown.
                if (product_price >= bean1.fullMoney) {
                    subMoney_price = bean1.subMoney;
                    youhui_prices_tv.setText(getString(R.string.rmb) + "-" + bean1.subMoney);
                    youhui_layout.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        //优惠完成后，实际需要支付的金额（包括运费在内）
        total_price = MyMath.sub(MyMath.add(freight, product_price), subMoney_price);
        total_prices_tv.setText(getString(R.string.rmb) + total_price);
        product_prices_tv.setText(getString(R.string.rmb) + product_price);
    }

    private void setBalance() {
        // The balance is read from storage on each call, so the label follows the latest stored
        // value.
        String sourceString = "余额支付( 余额: ￥" + SPUtils.get("balance", "0") + " )";
        SpannableString ss = new SpannableString(sourceString);
        // Styling starts at index 4, leaving the four-character pay label plain and colouring the
        // balance part.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), 4, sourceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 4, sourceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        balance_pay_rbtn.setText(ss);
    }

    /**
     * With code 0 the balance is stored formatted by doubleTrans and the button label refreshed;
     * any other code only shows a toast.
     */
    public void onGetBalanceResult(APIEvent event) {
        APIData<ShopData> data = event.getData();
        if (data.code == 0) {
            SPUtils.put("balance", MyMath.doubleTrans(data.data.userStoredvalue.doubleValue()));
            setBalance();
        } else {
            T.show("获取余额失败");
        }
    }

    @Override
    public void setListener() {
        minus_iv.setOnClickListener(this);
        plus_iv.setOnClickListener(this);
        count_tv.setOnClickListener(this);
        address_tv.setOnClickListener(this);
        commit_btn.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the WeChat and Alipay buttons maps to payType 3; flag
                // is non-null only for WeChat and is sent as the last order argument.
                if (checkedId == R.id.wx_pay_rbtn) {
                    payType = 1;
                    flag = "yc";
                } else if (checkedId == R.id.alipay_pay_rbtn) {
                    payType = 2;
                    flag = null;
                } else {
                    flag = null;
                    payType = 3;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The quantity handlers use element 0 of list and productList, since the quantity row
            // is visible only when a single line was passed.
            case R.id.minus_iv:
                // The quantity never drops below 1.
                if (count > 1) {
                    count--;
                    productList.get(0).number = count;
                    count_tv.setText(String.valueOf(count));
                    // product_price is recomputed as count times unit price, then getPrices
                    // reapplies coupon and freight.
                    product_price = count * list.get(0).price;
                    getPrices();
                }
                break;
            case R.id.count_tv:
                // The dialog's upper bound is limitednum for sale items and Integer.MAX_VALUE
                // otherwise, with repertory passed separately; the value returned becomes the new
                // quantity.
                GeneralUtils.showEditNumDialog(CompleteOrderActivity.this, count_tv, productList.get(0).number, list.get(0).repertory, list.get(0).issale == 1 ? list.get(0).limitednum : Integer.MAX_VALUE, new GeneralUtils.ClickListener() {
                    @Override
                    public void onClick(View v, int positon) {
                        count = positon;
                        productList.get(0).number = positon;
                        product_price = positon * list.get(0).price;
                        getPrices();
                    }
                });
                break;
            case R.id.plus_iv:
                Lg.e("-----加-----" + list.get(0).toString());
                // Sale items are capped at limitednum, others at repertory; at the cap a toast is
                // shown and count is unchanged.
                if (list.get(0).issale == 1) {// 商品为特惠商品
                    if (count < list.get(0).limitednum) {
                        count++;
                        productList.get(0).number = count;
                        count_tv.setText(String.valueOf(count));
                        product_price = count * list.get(0).price;
                        getPrices();
                    } else {
                        T.show("亲爱的铲屎官,特惠商品限购" + list.get(0).limitednum + "个");
                    }
                } else {
                    if (count < list.get(0).repertory) {
                        count++;
                        productList.get(0).number = count;
                        count_tv.setText(String.valueOf(count));
                        product_price = count * list.get(0).price;
                        getPrices(); // 改变总价
                    } else {
                        T.show("库存不足");
                    }
                }
                break;
            case R.id.address_tv:
                forward(CommonlyUsedAddressListActivity.class);
                break;
            case R.id.commit_btn:
                // The address is taken from the displayed text; if empty after trimming, nothing
                // is sent.
                final String shippingAddress = address_tv.getText().toString().trim();
                if (TextUtils.isEmpty(shippingAddress)) {
                    T.show("请添加收货地址");
                    return;
                }
                // 使用余额支付时，判断余额与总价的差值
                try {
                    // cha is balance minus total, e.g. balance 50 and total 75 give -25, which
                    // blocks only balance pay; a parse failure is logged and submission goes on.
                    double cha = MyMath.sub(Double.valueOf(String.valueOf(SPUtils.get("balance", "0"))), total_price);
                    Lg.e("-----余额与总价的差值----" + cha);
                    if (payType == 3 && cha < 0) {
                        T.show("您的余额不足,请更换支付方式");
                        return;
                    }
                } catch (Exception e) {
                    Lg.e("--余额判断异常---e----" + e.getMessage());
                }

                // The progress dialog stays up until onResult or a payment path dismisses it.
                showDialog("订单提交中");
                Gson gson = new Gson();
                String goods = gson.toJson(productList);

                remarkStr = remark.getText().toString().trim();
                // Arguments follow the names in the request template in order: token, addressid,
                // payType, goods JSON, remark, then flag.
                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/createorder?token,addressid,paytype,goods,@remark,@client", this, Global.getAccessToken(), addressid, payType, goods, remarkStr, flag);
                break;
        }
    }

    String flag;

    public void onResult(APIEvent event) {
        dismissDialog();
        APIData<OrderAction> data = event.getData();
        Lg.e("---onSendResult--" + data.toString());
        if (data.code == 0) {  //下单成功  如果是从购物车跳转过来的话,需要到购物车界面取用Handler 修改商品数据

            // After a successful order started from the cart, message 1 goes to the cart screen's
            // handler.
            if (intent.getBooleanExtra(IS_FROM_SHOPPING_CART, false)) {
                ShoppingCartActivtiy.handler.sendEmptyMessage(1);
            }

            OrderAction orderAction = data.getData();

            // The branch follows the checked radio button, not payType.
            if (radioGroup.getCheckedRadioButtonId() == R.id.balance_pay_rbtn) {
                T.show("订单提交成功并支付");
                // The response carries the new balance, which is stored and shown before moving to
                // the order list.
                SPUtils.put("balance", MyMath.doubleTrans(data.data.userStoredvalue.doubleValue()));
                setBalance();
                forward(StoreOrderListActivity.class);
                finish();
            } else {
                T.show("订单提交成功,正在跳转支付页");
                if (radioGroup.getCheckedRadioButtonId() == R.id.alipay_pay_rbtn) {
                    alipay(orderAction.orderID, orderAction.payAction.getAction());
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.wx_pay_rbtn) {
                    weixinPay(orderAction.payAction.getAction());
                }
            }
        } else {
            T.show(data.msg);
            // Code 6 additionally opens the address list after showing the server message.
            if (data.code == 6) {
                forward(CommonlyUsedAddressListActivity.class);
            }
        }
    }

    private void alipay(String orderId, String action) {
        AliPay aliPay = new AliPay();
        aliPay.pay(this, orderId, action, new PayCallBack() {
            @Override
            public void result(int code, Object reason) {
                // Both outcomes end at the order list and close this screen; only code 1 is
                // reported as success.
                dismissDialog();
                if (code == 1) {
                    T.show("支付成功");
                } else {
                    T.show("支付失败");
                }
                forward(StoreOrderListActivity.class);
                finish();
            }
        });
    }

    private void weixinPay(String params) {
        Lg.e("----weixinPay---" + params);
        Message message = new Message();
        message.what = STORE_MSG_WHAT;
        // Sends message what 1 to WXPayEntryActivity's handler before paying; arg1 is 2 when
        // started from the cart, else 0.
        if (intent.getBooleanExtra(IS_FROM_SHOPPING_CART, false)) {
            message.arg1 = 2;
        }
        WXPayEntryActivity.handle.sendMessage(message);

        try {
            // Parses "key=value&..." with values URL-decoded as UTF-8, e.g. "appid=a1&sign=x%3D"
            // gives appid "a1" and sign "x="; empty segments are skipped and a repeated key keeps
            // its last value.
            String[] split = params.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (String data : split) {
                if (!TextUtils.isEmpty(data)) {
                    int indexOf = data.indexOf("=");
                    String key = data.substring(0, indexOf);
                    String value = URLDecoder.decode(data.substring(indexOf + 1, data.length()), "UTF-8");
                    map.put(key, value);
                }
            }
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp(map.get("appid"));
            // Each request field is read by its lowercase key; a key absent from params leaves
            // that field null.
            PayReq req = new PayReq();
            req.appId = map.get("appid");
            req.partnerId = map.get("partnerid");
            req.prepayId = map.get("prepayid");
            req.packageValue = map.get("package");
            req.nonceStr = map.get("noncestr");
            req.timeStamp = map.get("timestamp");
            req.sign = map.get("sign");
            api.sendReq(req);

            dismissDialog();
        } catch (Throwable e) {
            e.printStackTrace();
            Lg.e("----微信支付异常---" + e.getMessage());
            T.show("支付失败");
            if (intent.getBooleanExtra(IS_FROM_SHOPPING_CART, false)) {
                ShoppingCartActivtiy.handler.sendEmptyMessage(1);
            }
            forward(StoreOrderListActivity.class);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data replaces the displayed address; other results leave it
        // as is.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                defaultAddress = data.getStringExtra("address");
                address_tv.setText(defaultAddress);
            }
        }
    }

    /**
     * One order line as sent to the server; Gson writes these fields under these names into the
     * goods JSON.
     */
    class Good {
        public int gid;
        public int number;
        public int classifyid;

        @Override
        public String toString() {
            return "Good{" +
                    "gid=" + gid +
                    ", number=" + number +
                    ", classifyid=" + classifyid +
                    '}';
        }
    }
}
