/*
 * Lets a user order one credit-store item. initView fills the screen from the item and optional
 * address in the launching intent. Plus and minus keep count between 1 and the stock, the count
 * dialog sets it directly, and each change reprices the total. Confirm checks credit and address,
 * then sends token, item id, count and payType. onResult caches the new credit and, by payType and
 * the checked radio, closes, opens the order list after balance payment, or passes the returned
 * action to Alipay or WeChat Pay. The address picker's reply returns through onActivityResult, and
 * bean, count, payType and addressEntity are shared across these steps.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.JiFenPoductBean;
import com.talnolin.vo.JiFenStoreDetailsBean;
import com.talnolin.vo.PayAction;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.HashMap;

public class JiFenStoreCommitActivity extends BaseActivityLB {

    /**
     * Intent extra key under which the launcher passes the serializable item bean that initView
     * reads.
     */
    public static final String OBJ = "obj";
    /**
     * Request code for the address picker started from the address row; onActivityResult only
     * applies replies carrying this code.
     */
    public static final int REQUEST_CODE =1;
    /**
     * Intent extra key for the user's current credit, which the confirm button compares with count
     * times the item's credit; a missing extra counts as 0.
     */
    public static final String USER_CREDIT = "userCredit";
    @Bind(R.id.shopping_iv)
    ImageView shopping_iv;
    @Bind(R.id.good_title_tv)
    TextView good_title_tv;
    @Bind(R.id.integral_sum_tv)
    TextView integral_sum_tv;
    @Bind(R.id.jifen_num_tv)
    TextView jifen_num_tv;

    @Bind(R.id.minus_iv)
    ImageView minus_iv;

    @Bind(R.id.count_et)
    TextView count_et;

    @Bind(R.id.address_tv)
    TextView address_tv;

    @Bind(R.id.plus_iv)
    ImageView plus_iv;

    @Bind(R.id.ok_btn)
    Button ok_btn;

    /**
     * Item being ordered; the click handlers and onResult dereference it, so they rely on initView
     * having found it in the intent.
     */
    JiFenStoreDetailsBean.CreditGoodsVoBean bean;

    /**
     * Optional shipping address from the intent, updated in place when the picker returns a new
     * one.
     */
    JiFenPoductBean.CreditAddresVoEntity addressEntity;

    /**
     * Quantity ordered; the minus button never takes it below 1 and the plus button never raises
     * it past bean.repertory.
     */
    int count = 1;

    @Bind(R.id.payTypeRadioGroup)
    RadioGroup payTypeRadioGroup;
    @Bind(R.id.pay_type_layout)
    LinearLayout pay_type_layout;

    /**
     * Payment code sent with the order: "2" for a priced item (set in initView or by the Alipay
     * radio), "1" for WeChat, "3" for balance. It stays null for a credit-only item unless a radio
     * choice sets it, and onResult treats empty as needing no payment.
     */
    String payType;


    @Bind(R.id.alipay_pay_rbtn)
    RadioButton alipay_pay_rbtn;


    @Bind(R.id.balance_pay_rbtn)
    RadioButton balance_pay_rbtn;
    /**
     * Set to "yc" when the Alipay radio is chosen and cleared by the other two radios.
     */
    String flag;


    @Override
    protected Object setTitle() {
        return "提交订单";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_jifen_commit;
    }

    @Override
    public void initView() {

        // Both extras are cast from Serializable; a missing extra gives null, which the checks
        // below handle.
        bean = (JiFenStoreDetailsBean.CreditGoodsVoBean) getIntent().getSerializableExtra(OBJ);
        addressEntity = (JiFenPoductBean.CreditAddresVoEntity) getIntent().getSerializableExtra("address_obj");
        if (bean != null) {
            ImageLoader.getInstance().displayImage(bean.smallimg, shopping_iv);
            good_title_tv.setText(bean.name);
            // The unit price and the starting total show the same text because count starts at 1.
            jifen_num_tv.setText(getSpannableString(1));
            count_et.setText(String.valueOf(count));
            integral_sum_tv.setText(getSpannableString(1));
            // Item type 1 gets the exchange label, and any other type gets the draw label.
            ok_btn.setText(bean.type == 1 ? "确认兑换" : "确认抽奖");

            // A credit-only item (null price) leaves payType null, while a priced item defaults to
            // the Alipay code "2".
            if (bean.price == null) {
                pay_type_layout.setVisibility(View.GONE);
            } else {
                pay_type_layout.setVisibility(View.GONE);
                payType = "2";
            }
            String s = alipay_pay_rbtn.getText().toString();
            // Everything after the first space in the Alipay label is drawn red at 10dp; with no
            // space, indexOf gives -1, so star + 1 is 0 and the whole label is styled.
            int star = s.indexOf(" ");

            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), star + 1, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), star + 1, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            alipay_pay_rbtn.setText(spannableString);
            setBalance();


        } else {
            Lg.e("---bean==null---");
        }
        if (addressEntity != null) {
            address_tv.setText(addressEntity.city + addressEntity.address);
        }
    }

    /**
     * Rebuilds the balance radio label from the cached "balance" value (default "0"). It styles
     * from index 4 onward, past the four-character label prefix, in two_tv_bg at 13dp, and
     * onResult calls it again after a balance payment.
     */
    private void setBalance() {
        String temp = "余额支付( 余额: ￥" + SPUtils.get("balance", "0") + " )";
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), 4, temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 4, temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        balance_pay_rbtn.setText(spannableString);
    }

    @NonNull
    private SpannableString getSpannableString(int count) {

        String priceStr;
        if (count == 1) {
            priceStr = (bean.price == null ? "" : getString(R.string.rmb) + MyMath.doubleTrans(bean.price) + "+") + bean.credit;
        } else {
            priceStr = (bean.price == null ? "" : getString(R.string.rmb) + MyMath.doubleTrans(bean.price.multiply(java.math.BigDecimal.valueOf(count))) + "+") + (bean.credit * count);
        }

        SpannableString spannableString = new SpannableString(priceStr);
        if (priceStr.contains("+")) {
            int index = priceStr.indexOf("+");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public void setListener() {
        minus_iv.setOnClickListener(this);
        plus_iv.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        address_tv.setOnClickListener(this);
        count_et.setOnClickListener(this);

        // Each radio choice sets the payment code sent with the order; an id outside these three
        // cases leaves payType and flag unchanged.
        payTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.alipay_pay_rbtn://支付宝
                        payType = "2";
                        flag = "yc";
                        break;
                    case R.id.wx_pay_rbtn://微信
                        payType = "1";
                        flag = null;
                        break;
                    case R.id.balance_pay_rbtn://余额
                        payType = "3";
                        flag = null;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus_iv:
                // Keeps the quantity at least 1; the pre-decrement changes count before it is
                // shown and priced.
                if (count > 1) {
                    count_et.setText(String.valueOf(--count));
                    integral_sum_tv.setText(getSpannableString(count));
                }
                break;
            case R.id.plus_iv:
                // With repertory 3 and count 3, a press only shows the stock toast. Below that,
                // the pre-increment raises count first, so the label and total use the new value.
                if (count >= bean.repertory) {
                    T.show("库存不足");

                } else {
                    count_et.setText(String.valueOf(++count));
                    integral_sum_tv.setText(getSpannableString(count));
                }


                break;
            case R.id.address_tv:
                // The shared bundle is cleared first so extras from an earlier forward are not
                // carried to the picker; the current address goes along only if one is known.
                bundle.clear();
                bundle.putBoolean("IS_FROM_JI_FEN", true);
                if (addressEntity != null) {
                    bundle.putSerializable("address_obj", addressEntity);
                }
                forward(NewShippingAddressActivity.class,REQUEST_CODE, bundle);
                break;
            case R.id.count_et:
                // The dialog is bounded by the current count and the stock. Its callback stores
                // the chosen number in the activity field, which the parameter shadows here, and
                // reprices the total.
                GeneralUtils.showEditNumDialog(this, count_et, count, bean.repertory, new GeneralUtils.ClickListener() {
                    @Override
                    public void onClick(View v, int count) {
                        JiFenStoreCommitActivity.this.count = count;
                        integral_sum_tv.setText(getSpannableString(count));
                    }
                });
                break;
            case R.id.ok_btn:

                String addressStr = address_tv.getText().toString().trim();
                // With 250 credit supplied, credit 100 and count 3, the order needs 300, so the
                // toast shows and nothing is sent; the trimmed address text must also be
                // non-empty.
                int intExtra = getIntent().getIntExtra(USER_CREDIT, 0);
                if (intExtra < count * bean.credit) {
                    T.show("您的积分不足");

                } else if (TextUtils.isEmpty(addressStr)) {
                    T.show("请输入收货地址");
                } else {
                    // Values fill the template's parameters in order (token, goodsid, number,
                    // paytype), and payType may be null for a credit-only item.
                    EasyAPI.getInstance().execute("http://203.0.113.1/app/creditstore/exchange?token,goodsid,number,@paytype", this,
                            new Object[]{Global.getAccessToken(), bean.id, count, payType});
                }
                break;
        }
    }

    /**
     * Handles the exchange response: code 0 caches data.userCredit under "jifen", then closes at
     * once when payType is null or empty and otherwise chooses a payment path. Any other code logs
     * the code and message and toasts the server message.
     */
    public void onResult(APIEvent event) {
        APIData<JiFenPoductBean> data = event.getData();
        if (data.code == 0) {
            SPUtils.put("jifen", data.data.userCredit);//更新本地缓存积分
            if (TextUtils.isEmpty(payType)) {
                T.show(bean.type == 1 ? "已兑换成功,我们将尽快寄出兑换商品" : "您已成功参与,请关注中奖详情,中奖码可在[兑换记录]中查看");
                finish();
            } else {
                PayAction action = data.data.payAction;
                // Chooses by checked radio, not payType: balance finishes here, Alipay gets the
                // order id and action, and WeChat gets the action alone. If no radio is checked,
                // getCheckedRadioButtonId returns -1 and only the toast is shown.
                if (payTypeRadioGroup.getCheckedRadioButtonId() == R.id.balance_pay_rbtn) {
                    T.show("订单提交成功并支付");
                    setBalance();
                    forward(StoreOrderListActivity.class);
                    finish();
                } else {
                    T.show("订单提交成功,正在跳转支付页");
                    if (payTypeRadioGroup.getCheckedRadioButtonId() == R.id.alipay_pay_rbtn) {
                        alipay(data.data.orderID, action.getAction());
                    } else if (payTypeRadioGroup.getCheckedRadioButtonId() == R.id.wx_pay_rbtn) {
                        weixinPay(action.getAction());
                    }
                }
            }
        } else {
            Lg.e("--code--" + data.code + "--msg--" + data.msg);
            T.show(data.msg);
        }
    }

    /**
     * 支付宝支付
     */
    private void alipay(String orderId, String action) {
        // The callback dismisses the dialog and treats code 1 as success; the activity finishes
        // whether payment succeeded or not.
        new AliPay().pay(this, orderId, action, new PayCallBack() {
            @Override
            public void result(int code, Object msg) {
                dismissDialog();
                if (code == 1) {
                    T.show("支付成功");
                } else {
                    T.show("支付失败");
                }

                finish();
            }
        });
    }

    /**
     * Turns the query-style action into a WeChat PayReq. Pairs are split on "&", empty ones
     * skipped, and each is cut at its first "=" with the value URL-decoded as UTF-8, so
     * "appid=a1&sign=x%3Dy" gives appid "a1" and sign "x=y". A pair without "=" makes substring
     * throw, and the catch logs, toasts and leaves the activity open; on success the request is
     * sent and the activity finishes.
     */
    private void weixinPay(String action) {
        Lg.e("----weixinPay---" + action);
        try {
            String[] nameAndValues = action.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (String pair : nameAndValues) {
                if (TextUtils.isEmpty(pair)) {
                    continue;
                }
                int pos = pair.indexOf("=");
                String name = pair.substring(0, pos);
                String value = URLDecoder.decode(pair.substring(pos + 1, pair.length()), "UTF-8");
                map.put(name, value);
            }

            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            // Registration uses the same appid that goes into the request; a missing key gives
            // null from the map.
            api.registerApp(map.get("appid"));


            PayReq request = new PayReq();
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.packageValue = map.get("package");
            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");

            request.sign = map.get("sign");

            api.sendReq(request);
            dismissDialog();
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            Lg.e("----微信支付异常---" + e.getMessage());
            T.show("支付失败,请重新支付");
        }

    }

    @Override
    public void getJSONByRequest(boolean isLoadMore) {

    }

    /**
     * Applies the picker's reply whenever data comes back with REQUEST_CODE. The label shows city
     * followed by address, and an existing addressEntity is updated so a later trip to the picker
     * passes the new values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null&&requestCode==JiFenStoreCommitActivity.REQUEST_CODE){
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");
            Lg.e("---address---"+address);
            if(addressEntity!=null){
                addressEntity.address=address;
                addressEntity.city=city;
            }
            address_tv.setText(city+address);
        }
    }
}
