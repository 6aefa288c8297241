/*
 * Shows one store order, fetched by the order number passed in the intent, and lets the user pay
 * for it, cancel it or delete it, depending on its status. A successful detail result fills the
 * consignee and logistics texts. It then installs a one-item adapter whose convert call decides
 * which of the logistics block, pay button and cancel or delete button are visible, and requests
 * the tracking list. The pay button records the item's pay type in paytype before sending the pay
 * request; the payment handler later reads that field to choose between Alipay and WeChat. Delete
 * and cancel each confirm in a dialog, show a progress dialog, and close the screen when the
 * server returns code 0.
 */
package com.talnolin.activities.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.question.WuliuAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.T;
import com.talnolin.utils.ToolUtils;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.LogisticsBean;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.StoreOrderListBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreOrderDetailsActivity extends BaseActivityLB {
    /**
     * Intent extra key; its value is sent as the order number in the detail request.
     */
    public static final String ORDER_ID = "orderId";
    public static final String BEAN = "bean";
    @Bind(R.id.lv)
    ListViewForScrollView lv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.shipping_address)
    TextView shipping_address;
    @Bind(R.id.no_logistics_info)
    TextView no_logistics_info;
    @Bind(R.id.lvForSc)
    ListViewForScrollView lvForSc;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    @Bind(R.id.go_pay_btn)
    Button go_pay_btn;
    @Bind(R.id.cancel_btn)
    Button cancel_btn;
    @Bind(R.id.Logistics_layout)
    View Logistics_layout;
    @Bind(R.id.express_company_tv)
    TextView express_company_tv;
    @Bind(R.id.logistics_num_tv)
    TextView logistics_num_tv;
    /**
     * Backing list for the adapter. It holds the fetched order and gains one entry on each
     * successful detail result.
     */
    List<StoreOrderListBean.MyOrderVosEntity> list = new ArrayList<>();
    StoreOrderListBean.MyOrderVosEntity storeOrderVo;
    List<LogisticsBean> expressList = new ArrayList<>();
    AliPay mAlipay;
    /**
     * Pay type of the item whose pay button was last tapped. onPayResult reads it: 2 selects
     * Alipay and any other value selects WeChat.
     */
    int paytype;
    /**
     * Lookup from express company code to name, used only when the order carries a code but no
     * company name.
     */
    HashMap<String, String> map;

    @Override
    protected Object setTitle() {
        return "订单详情";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_store_order_details;
    }

    @Override
    public void initView() {
        mAlipay = new AliPay();
        // Without network, only the spinner is hidden and a toast is shown; the rest of the setup
        // still runs.
        if (!ToolUtils.isNetworkAvailable()) {
            progress_bar.setVisibility(View.GONE);
            T.show("请检查您的网络");
        }
        map = GeneralUtils.getExpressCompany();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getJSONByRequest(boolean b) {
        // Sends the access token and the ORDER_ID extra. In every request here, the names after
        // '?' are listed in the same order as the arguments that follow.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/orderdetail?token,ordernumber", this, Global.getAccessToken(), getIntent().getStringExtra(ORDER_ID));
    }

    public void onResult(APIEvent event) {
        APIData<StoreOrderListBean> info = event.getData();
        // Only code 0 is handled; any other code leaves the screen unchanged, with no message.
        if (info.code == 0) {
            storeOrderVo = info.data.storeOrderVo;
            list.add(storeOrderVo);
            name_tv.setText(storeOrderVo.consigneeName);
            phone_tv.setText(storeOrderVo.consigneePhone);
            shipping_address.setText(storeOrderVo.consigneeAddress);
            try {
                // With no tracking number, the two logistics text views and the spinner are
                // hidden, but their text is still filled in below.
                if (TextUtils.isEmpty(storeOrderVo.logisticsNumber)) {
                    express_company_tv.setVisibility(View.GONE);
                    logistics_num_tv.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                }
                String text = storeOrderVo.logisticsCommpanyname;
                // Falls back from the company name to a lookup of the trimmed company code. If
                // both are empty, the fallback text is shown instead.
                if (TextUtils.isEmpty(text) && storeOrderVo.logisticsCommpany != null) {
                    text = map.get(storeOrderVo.logisticsCommpany.trim());
                }
                text = "快递公司: " + (TextUtils.isEmpty(text) ? "未知" : text);
                SpannableString ss = new SpannableString(text);
                // Offset 6 skips the label (four characters, a colon and a space), so only the
                // value is coloured. For example, the label plus a two-character value has length
                // 8, and the span covers 6 to 8.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.one_tv_bg)), 6, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                express_company_tv.setText(ss);
                text = "物流单号: " + storeOrderVo.logisticsNumber;
                ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.one_tv_bg)), 6, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                logistics_num_tv.setText(ss);
            } catch (Exception e) {
                Lg.e("--e--" + e.getMessage());
            }
            // convert changes views of the activity, not only the row, so with the single item in
            // the list it sets the whole screen's logistics block and buttons.
            CommonAdapter<StoreOrderListBean.MyOrderVosEntity> adapter = new CommonAdapter<StoreOrderListBean.MyOrderVosEntity>(StoreOrderDetailsActivity.this, list, R.layout.item_store_order_details) {

                @Override
                public void convert(ViewHolder holder, final StoreOrderListBean.MyOrderVosEntity item) {
                    // The amount paid is built as MyMath.add of MyMath.mul(price, number) and
                    // freight. The pay type label maps 1 to WeChat, 2 to Alipay and anything else
                    // to balance.
                    holder.setText(R.id.good_name_tv, item.gname).setText(R.id.good_size_tv, "商品属性 :" + (TextUtils.isEmpty(item.classifiedname) ? "无" : item.classifiedname))
                            .setText(R.id.good_price_tv, getString(R.string.rmb) + item.price).setText(R.id.good_count_tv, "x" + item.number).setText(R.id.order_number_tv, item.ordernumber).setText(R.id.order_time_tv, item.orderdata)
                            .setText(R.id.order_paytype_tv, item.paytype == 1 ? "微信支付" : item.paytype == 2 ? "支付宝支付" : "余额支付").setText(R.id.freight_tv, "运费: " + getString(R.string.rmb) + item.freight).setText(R.id.shifu_tv, "实付: " + MyMath.add(MyMath.mul(item.price, item.number), item.freight))
                            .setImageByUrl(R.id.good_iv, item.image);
                    // The logistics block is shown and both actions hidden when a tracking number
                    // exists or the status is neither 0 nor 2. Status 0 shows only a delete
                    // button, and status 2 shows cancel and pay.
                    if (!TextUtils.isEmpty(item.logisticsNumber) || (item.status != 0 && item.status != 2)) {
                        Logistics_layout.setVisibility(View.VISIBLE);
                        go_pay_btn.setVisibility(View.GONE);
                        cancel_btn.setVisibility(View.GONE);
                    } else {
                        Logistics_layout.setVisibility(View.GONE);
                        go_pay_btn.setVisibility(View.VISIBLE);
                        cancel_btn.setVisibility(View.VISIBLE);
                        if (item.status == 0) {
                            go_pay_btn.setVisibility(View.GONE);
                            cancel_btn.setText("删除订单");
                            cancel_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delOrder(item);
                                }
                            });
                        } else if (item.status == 2) {
                            cancel_btn.setOnClickListener(new View.OnClickListener() {//取消订单
                                @Override
                                public void onClick(View v) {
                                    // Only the positive button sends the cancel request, which
                                    // passes the order number as the id parameter; the negative
                                    // button just closes the dialog.
                                    new AlertDialog.Builder(StoreOrderDetailsActivity.this).setMessage("您确定要取消该订单吗?").setNegativeButton("否", null).setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showDialog("订单取消中...");
                                            EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/neworder/cancelmyorder?token,id", StoreOrderDetailsActivity.this, Global.getAccessToken(), item.ordernumber);
                                        }
                                    }).show();
                                }
                            });
                            go_pay_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Recorded before the request is sent, so the payment result
                                    // can pick the channel. The Alipay request passes null as the
                                    // client, and every other type passes "yc".
                                    paytype = item.paytype;
                                    if (item.paytype == 2) {
                                        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/paysinglegoods?token,id,Paytype,client", StoreOrderDetailsActivity.this, Global.getAccessToken(), item.id, item.paytype, null);
                                    } else {
                                        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/paysinglegoods?token,id,Paytype,client", StoreOrderDetailsActivity.this, Global.getAccessToken(), item.id, item.paytype, "yc");
                                    }
                                }
                            });
                        }
                    }
                }
            };
            lv.setAdapter(adapter);
            // Runs after the adapter is set and uses the order's id, not its order number, with
            // type "2".
            EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/neworder/getorderlogistics?token,orderid,type", this, Global.getAccessToken(), storeOrderVo.id, "2");
        }
    }

    public void onWuLiu(APIEvent event) {
        // The spinner is hidden whatever the outcome. On failure, the no-logistics text is shown
        // along with the server message.
        progress_bar.setVisibility(View.GONE);
        APIData<LogisticsBean> info = event.getData();
        if (info.isSuccess()) {
            List<LogisticsBean.LogisticsDetailVosBean> list = info.data.logisticsDetailVos;
            WuliuAdapter adapter = new WuliuAdapter(StoreOrderDetailsActivity.this, list);
            lvForSc.setAdapter(adapter);
        } else {
            no_logistics_info.setVisibility(View.VISIBLE);
            T.show(info.msg);
        }
    }

    public void onPayResult(APIEvent event) {
        // The dialog is dismissed before the code is checked. On code 0, Alipay receives the order
        // id and the pay action, while WeChat receives only the action string to parse.
        dismissDialog();
        APIData<OrderAction> info = event.getData();
        if (info.code == 0) {
            T.show("订单提交成功,正在跳转支付页");
            OrderAction action = info.getData();
            if (paytype == 2) {
                alipay(action.orderID, action.payAction.getAction());
            } else {
                weixinPay(action.payAction.getAction());
            }
        } else {
            T.show("订单提交失败:" + info.msg);
        }
    }

    private void weixinPay(String sign) {
        try {
            // The sign string is read as key=value pairs joined by '&', and each value is
            // URL-decoded as UTF-8. For example, "appid=wx1&sign=a%3D" gives appid "wx1" and sign
            // "a=". Empty pairs, such as after a trailing '&', are skipped.
            String[] split = sign.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (String pair : split) {
                if (!TextUtils.isEmpty(pair)) {
                    int index = pair.indexOf("=");
                    // A pair with no '=' gives index -1, so substring throws. The Throwable catch
                    // turns this, and any SDK error, into the failure toast.
                    String key = pair.substring(0, index);
                    // The value keeps everything after the first '=', so a value that contains '='
                    // stays whole.
                    String value = pair.substring(index + 1, pair.length());
                    value = URLDecoder.decode(value, "UTF-8");
                    map.put(key, value);
                }
            }
            // The app id is registered before the request is sent. A key missing from the string
            // leaves its request field null.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(StoreOrderDetailsActivity.this, null);
            iwxapi.registerApp(map.get("appid"));
            PayReq req = new PayReq();
            req.appId = map.get("appid");
            req.partnerId = map.get("partnerid");
            req.prepayId = map.get("prepayid");
            req.packageValue = map.get("package");
            req.nonceStr = map.get("noncestr");
            req.timeStamp = map.get("timestamp");
            req.sign = map.get("sign");
            iwxapi.sendReq(req);
        } catch (Throwable e) {
            e.printStackTrace();
            Lg.e("----微信支付异常---" + e.getMessage());
            T.show("支付失败");
        }
    }

    private void alipay(String orderID, String response) {
        mAlipay.pay(this, orderID, response, new PayCallBack() {
            @Override
            public void result(int status, Object data) {
                // Status 1 from the callback counts as success; every other status shows the
                // failure toast.
                if (status == 1) {
                    Lg.e("--支付成功--");
                    T.show("支付成功");
                } else {
                    T.show("支付失败");
                }
            }
        });
    }

    private void delOrder(final StoreOrderListBean.MyOrderVosEntity item) {
        // Only the positive button shows the progress dialog and sends the delete request, keyed
        // by the order number.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除该订单吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog("订单删除中...");
                EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/neworder/delmyorder?token,orderid", StoreOrderDetailsActivity.this, Global.getAccessToken(), item.ordernumber);
            }
        }).setNegativeButton("否", null).show();
    }

    public void onDelOrderResult(APIEvent event) {
        // The progress dialog closes in both outcomes. On code 0 the screen finishes; otherwise it
        // stays open with a failure toast.
        dismissDialog();
        APIData<StoreOrderListBean> info = event.getData();
        if (info.code == 0) {
            T.show("删除订单成功");
            StoreOrderListBean data = info.data;
            finish();
        } else {
            T.show("删除订单失败");
        }
    }

    public void onCancelOrderResult(APIEvent event) {
        // Same flow as deletion: the dialog always closes, and the screen finishes only when the
        // server returns code 0.
        dismissDialog();
        APIData<StoreOrderListBean> info = event.getData();
        if (info.code == 0) {
            StoreOrderListBean data = info.data;
            T.show("取消订单成功");
            finish();
        } else {
            T.show("取消订单失败");
        }
    }
}
