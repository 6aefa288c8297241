/*
 * Shows the booking payment form and takes payment by WeChat, Alipay or stored balance. onCreate
 * fills the form from intent extras and installs the commit handler, which sends a
 * BookingController.pay request. onPay reads the OrderAction from the response, keeps its orderId
 * and pay action, and either passes the action to weixinPay or alipay or, for balance, finishes at
 * once. onPayResult and refreshStatus poll the order until its status reads "2", then open
 * BookingSuccessActivity.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.mypet.OrderDetailActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.BookingController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.Goods;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.OrderRecord;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Shop;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class BookingPayActivity extends HeadActivity {

    public static BookingPayActivity bookinPayAct;
    @Bind(R.id.orders_date_text)
    TextView ordersDateText;
    @Bind(R.id.orders_name_title)
    TextView orders_name_title;
    @Bind(R.id.orders_name_text)
    TextView ordersNameText;
    @Bind(R.id.price_text)
    TextView priceText;
    @Bind(R.id.mobile_text)
    TextView mobileText;
    @Bind(R.id.name_text)
    EditText nameText;
    @Bind(R.id.remarks_edit)
    EditText remarksEdit;
    @Bind(R.id.wechar_box)
    RadioButton wecharBox;
    @Bind(R.id.alipay_box)
    RadioButton alipayBox;
    @Bind(R.id.balance_box)
    RadioButton balance_box;
    @Bind(R.id.payTypeRadioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.commit_btn)
    Button commit_btn;

    public static final String SHOP_BEAN = "shop_bean";
    public static final String PET_BEAN = "pet_bean";
    public static final String ORDER_BEAN = "order_bean";
    /**
     * These are static, so they hold whatever the latest onCreate or onPay wrote, for every
     * instance. orderId is set in onPay and read by the delete, Alipay and polling paths.
     */
    public static String date;
    public static String orderId;
    public static List<Goods> mGoods;
    public static Shop mShop;
    public static String name;
    private Pet pet;
    private OrderRecord mOrder;

    private AliPay mAlipay;
    private int count;
    /**
     * Pay actions that onPay saves for the last created order. A non-empty value tells the commit
     * handler an order already exists for that channel.
     */
    private String mAlipayAction, mWeixinAction;
    private Handler mHandler;
    private double price;
    // 1 = WeChat, 2 = Alipay, 3 = balance
    int payType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mAlipay = new AliPay();
        // setlistener parses date with this pattern; if the parse fails, no click handler is
        // installed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        setContentView(R.layout.pet_booking_detail);
        // Must come before any view access below, since it fills the @Bind fields.
        ButterKnife.bind(this);
        bookinPayAct = this;

        mShop = getIntent().getParcelableExtra(SHOP_BEAN);
        pet = getIntent().getParcelableExtra(PET_BEAN);

        String goods = getIntent().getStringExtra("goods");
        Gson gson = new Gson();
        // Only the goods list of this JSON OrderRecord is used. A missing extra makes orderRecord
        // null, and the next line then throws.
        OrderRecord orderRecord = gson.fromJson(goods, OrderRecord.class);
        mGoods = orderRecord.getGoodses();
        mOrder = getIntent().getParcelableExtra(ORDER_BEAN);

        StringBuilder buffer = new StringBuilder();
        price=0;
        // Joins goods names one per line and sums their prices. For example, A at 30 and B at 20
        // give name "A\nB" and price 50.0. An empty list makes deleteCharAt(-1) throw, so at least
        // one goods is required.
        for (Goods goods1 : mGoods) {
            buffer.append(goods1.getGname()).append("\n");
            price += goods1.getGprice();
        }
        name = buffer.deleteCharAt(buffer.length() - 1).toString();
        ordersNameText.setText(mShop.getSname());
        orders_name_title.setText(name);

        priceText.setText(price+"");
        mobileText.setText(mOrder.getMobile());
        nameText.setText(mOrder.getName());

        date = GeneralUtils.getChineseDate(mOrder.getDate());
        ordersDateText.setText(date);

        setlistener(format);

        // Text after the first space of the Alipay label becomes red at 10dp. With no space, pos
        // is -1 and the spans cover the whole label.
        String s = alipayBox.getText().toString();
        int pos = s.indexOf(" ");
        SpannableString s2 = new SpannableString(s);
        s2.setSpan(new ForegroundColorSpan(0xFFFF0000), pos + 1, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s2.setSpan(new AbsoluteSizeSpan(10, true), pos + 1, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        alipayBox.setText(s2);

        // The balance extra must be a BigDecimal, or doubleValue throws. Spans start at index 4,
        // so the first four characters keep the default look.
        BigDecimal balance = (BigDecimal) getIntent().getSerializableExtra("balance");
        double v = balance.doubleValue();
        String balanceText = "余额支付( 余额: ￥" + MyMath.doubleTrans(balance.doubleValue()) + " )";
        SpannableString spannableString = new SpannableString(balanceText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), 4, balanceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 4, balanceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        balance_box.setText(spannableString);

        // Keeps payType, which is sent with each pay request, in step with the checked button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.alipay_box:
                        payType = 2;
                        break;
                    case R.id.wechar_box:
                        payType = 1;
                        break;
                    case R.id.balance_box:
                        payType = 3;
                        break;
                }
            }
        });
    }

    /**
     * Parses date to epoch milliseconds and the shop id to an int once, and the handler captures
     * both. If either step throws, the Throwable is caught and commit_btn gets no listener.
     */
    private void setlistener(SimpleDateFormat format) {

        try {
            final long time = format.parse(date).getTime();
            final int sid = Integer.valueOf(mShop.getSid());
            commit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Branches are tried in order. A missing WeChat app stops here. A saved action
                    // for the checked channel is paid again without creating an order. A saved
                    // action for the other channel is cleared, its order deleted, and a new pay
                    // request sent 2000 ms later. Otherwise, including balance, a new request goes
                    // out at once.
                    if (wecharBox.isChecked()&&!haveWeixin()) {

                        T.show("请先安装微信客户端");

                    } else if (wecharBox.isChecked() && !TextUtils.isEmpty(mWeixinAction)) {

                        weixinPay(mWeixinAction);

                    } else if (alipayBox.isChecked() && !TextUtils.isEmpty(mAlipayAction)) {

                        alipay(orderId,mAlipayAction);

                    } else if (wecharBox.isChecked() && !TextUtils.isEmpty(mAlipayAction)) {

                        mAlipayAction = null;
                        BookingController.delOrder(Global.getAccessToken(), orderId, this);
                        showDialog("正在请求订单");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BookingController.pay(Global.getAccessToken(), getGids(), mOrder.getMobile(), nameText.getText().toString(), getMoney(), payType, sid, time, remarksEdit.getText().toString(), mOrder.getCategoryName(), pet.getPid(), BookingPayActivity.this, "yc");
                            }
                        }, 2000);

                    } else if (alipayBox.isChecked() && !TextUtils.isEmpty(mWeixinAction)) {

                        mWeixinAction = null;
                        BookingController.delOrder(Global.getAccessToken(), orderId, this);
                        showDialog("正在请求订单");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BookingController.pay(Global.getAccessToken(), getGids(), mOrder.getMobile(), nameText.getText().toString(), getMoney(), payType, sid, time, remarksEdit.getText().toString(), mOrder.getCategoryName(), pet.getPid(), BookingPayActivity.this, "yc");
                            }
                        }, 2000);

                    } else {
                        showDialog("正在请求订单");
                        BookingController.pay(Global.getAccessToken(), getGids(), mOrder.getMobile(), nameText.getText().toString(), getMoney(), payType, sid, time, remarksEdit.getText().toString(), mOrder.getCategoryName(), pet.getPid(), BookingPayActivity.this, "yc");
                    }
                }
            });

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Joins goods ids with commas: ids 3 and 7 give "3,7". Like the name join, it needs at least
     * one goods.
     */
    private String getGids() {
        StringBuilder buffer = new StringBuilder();
        for (Goods goods1 : mGoods) {
            buffer.append(goods1.getGid()).append(",");
        }
        String s = buffer.deleteCharAt(buffer.length() - 1).toString();
        return s;
    }

    /**
     * WeChat gets the price in whole cents, e.g. 25.5 gives "2550". The other channels
     * get the price itself, "25.5".
     */
    private String getMoney() {
        boolean checked = wecharBox.isChecked();
        // HALF_UP rounds cents: 12.345 becomes 1234.5 cents and is sent as "1235".
        return checked ? BigDecimal.valueOf(this.price).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toPlainString() : this.price + "";
    }

    /**
     * Status 1 calls Global.close for the list and shop screens and opens OrderDetailActivity for
     * the static orderId. Status 3 starts status polling. Any other status ends without a retry.
     */
    private void alipay(String orderId, String action) {

        mAlipay.pay(this, orderId, action, new PayCallBack() {

            @Override
            public void result(int status, Object msg) {
                if (status == 1) {
                    T.show("支付成功");
                    Intent intent = new Intent(BookingPayActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id", BookingPayActivity.orderId);
                    Global.close(BookingListActivity.class);
                    Global.close(ShopDetailActivity.class);
                    startActivity(intent);
                    finish();
                } else if (status == 3) {
                    refreshStatus();
                } else {
                    T.show("支付失败");
                }
            }
        });
    }

    /**
     * Handles the order-creation response and first dismisses the dialog shown on commit. Code 0
     * stores orderId and passes the action to Global.saveAction. Code 2 passes data.msg to T.show.
     */
    public void onPay(APIEvent event) {

        dismissDialog();
        APIData<OrderAction> data = event.getData();
        Lg.e("--onPay---" + data.toString());
        if (data.getCode() == 0) {
            OrderAction orderAction = data.getData();
            orderId = orderAction.getOrderID();
            Global.saveAction(orderAction.getPayAction().getAction(), orderId);

            // Balance needs no outside step: userStoredvalue is written under "balance" in SPUtils
            // and the order detail opens.
            if (balance_box.isChecked()) {
                T.show("支付成功");
                SPUtils.put("balance",MyMath.doubleTrans(data.data.userStoredvalue.doubleValue()));
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                Global.close(BookingListActivity.class);
                Global.close(ShopDetailActivity.class);
                startActivity(intent);
                finish();

            } else {

                T.show("提交订单成功,正在跳转支付");
                // Saving the action before paying lets a repeated tap reuse or delete this order
                // through the commit handler's branches.
                if (wecharBox.isChecked()) {

                    mWeixinAction = orderAction.getPayAction().getAction();
                    weixinPay(orderAction.getPayAction().getAction());

                } else if (alipayBox.isChecked()) {

                    mAlipayAction = orderAction.getPayAction().getAction();
                    alipay(orderId, mAlipayAction);
                }
            }

        } else if (data.getCode() == 2) {

            T.show(data.msg);

        } else {

            T.show("请求订单失败");

        }
    }

    /**
     * Splits the action on "&" into key=value pairs at the first "=" and URL-decodes each value as
     * UTF-8, so "appid=wx1&sign=a%3Db" gives sign "a=b". Empty segments are skipped. A segment
     * without "=" throws and falls into the catch. Absent keys leave PayReq fields null.
     */
    private void weixinPay(String action) {
        try {
            String[] split = action.split("&");
            HashMap<String, String> map = new HashMap<String, String>();
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    int index = s.indexOf("=");
                    String key = s.substring(0, index);
                    String value = URLDecoder.decode(s.substring(index + 1, s.length()), "UTF-8");
                    map.put(key, value);
                }
            }
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp(map.get("appid"));

            PayReq request = new PayReq();
            request.appId = map.get("appid");
            request.partnerId = map.get("partnerid");
            request.prepayId = map.get("prepayid");
            request.packageValue = map.get("package");
            request.nonceStr = map.get("noncestr");
            request.timeStamp = map.get("timestamp");
            request.sign = map.get("sign");
            msgApi.sendReq(request);
        } catch (Throwable ex) {
            ex.printStackTrace();
            T.show("支付失败");
        }
    }

    /**
     * Code 0 with status "2" (trimmed) opens BookingSuccessActivity with the extras it reads; any
     * other status stops here. Non-zero codes increment count, which is never reset: the first two
     * poll again and the third stops.
     */
    public void onPayResult(APIEvent event) {

        APIData<OrderAction> data = event.getData();
        Lg.e("--onPayResult---" + data.toString());
        if (data.getCode() == 0) {
            OrderAction orderAction = data.getData();
            if (orderAction.getStatus().trim().equals("2")) {
                Intent intent = new Intent(this, BookingSuccessActivity.class);
                intent.putExtra("shop", mShop);
                intent.putExtra("name", name);
                intent.putExtra("date", date);
                intent.putExtra("orderid", orderId);
                Global.close(BookingListActivity.class);
                Global.close(ShopDetailActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (++count >= 3) {
            T.show("支付失败");
        } else {
            refreshStatus();
        }
    }

    /**
     * Sleeps 3000 ms on its own thread, so the main thread stays free, then asks for the static
     * orderId's status. An exception, including an interrupt, ends the poll.
     */
    private void refreshStatus() {
        new Thread() {

            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    BookingController.getOrderStatus(Global.getAccessToken(), orderId, BookingPayActivity.this);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected String getTitleText() {
        return "填写订单";
    }

    /**
     * getPackageInfo throws NameNotFoundException when com.tencent.mm is absent, which yields
     * false.
     */
    private boolean haveWeixin() {
        try {
            getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
