/*
 * Shows a chosen stored-value card and lets the user buy it with Alipay or WeChat Pay. The card
 * arrives as a Serializable extra under OBJ, and the pay button posts a purchase request. onResult
 * receives the order and its pay action string, then either runs AliPay with a callback or parses
 * the string into a WeChat PayReq and sends it. On Alipay success, or when the static handler
 * receives any message, the activity returns RESULT_OK with the card's denomination under BALANCE
 * and finishes. VIPActivity then passes that result on to its own caller.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.melviren.wxapi.WXPayEntryActivity;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.VIPBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 充值界面
 */
public class VIPPayActivity extends BaseActivityLB {
    /**
     * Same value as the what code that weixinPay sends to WXPayEntryActivity.handle.
     */
    public static final int FLAG = 0x0b;
    public static final String OBJ = "obj";
    public static final String BALANCE = "balance";
    @Bind(R.id.balance_tv)
    TextView balance_tv;
    @Bind(R.id.balance_layout)
    LinearLayout balance_layout;
    @Bind(R.id.member_card_introduced_tv)
    TextView member_card_directions_tv;
    @Bind(R.id.instructions_tv)
    TextView instructions_tv;
    @Bind(R.id.alipay_pay_rbtn)
    RadioButton alipay_pay_rbtn;
    @Bind(R.id.wx_pay_rbtn)
    RadioButton wx_pay_rbtn;
    @Bind(R.id.payTypeRadioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.pay_btn)
    Button pay_btn;
    private AliPay mAlipay;
    /**
     * Static and reassigned in each initView, so it refers to the most recently initialized
     * instance; any message it receives ends that screen with a success result.
     */
    public static Handler handler;
    VIPBean.StoredvalueCardVosEntity membercard;
    BigDecimal balance;

    @Override
    protected Object setTitle() {
        return "充值";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_vip_pay;
    }

    @Override
    public void initView() {
        mAlipay = new AliPay();
        membercard = (VIPBean.StoredvalueCardVosEntity) getIntent().getSerializableExtra(OBJ);
        // Without the card extra, the directions, instructions and amount keep their layout text.
        if (membercard != null) {
            member_card_directions_tv.setText(membercard.directions);
            instructions_tv.setText(membercard.instructions);
            SpannableString style = new SpannableString(MyMath.double00(membercard.denomination.doubleValue()));
            int dianIndex = style.toString().indexOf(".");
            // Same amount styling as VIPActivity: text after the dot is 18dip, and with no dot the
            // whole amount is enlarged.
            style.setSpan(new AbsoluteSizeSpan(18, true), dianIndex + 1, style.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            balance_tv.setText(style);
        }
        balance = (BigDecimal) getIntent().getSerializableExtra(BALANCE);
        //支付宝选项空格后的文字改为红色小字
        String pay = alipay_pay_rbtn.getText().toString();
        int index = pay.indexOf(" ");
        SpannableString style = new SpannableString(pay);
        // If the label has no space, index is -1, so the red 10dip style covers the entire label.
        style.setSpan(new ForegroundColorSpan(Color.RED), index + 1, pay.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(10, true), index + 1, pay.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        alipay_pay_rbtn.setText(style);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                intent = new Intent();
                // The card's face value, not its gift amount, is reported back as the balance
                // change.
                intent.putExtra(BALANCE, membercard.denomination);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
    }

    @Override
    public void setListener() {
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until onResult dismisses it.
                showDialog("正在充值");
                // 支付方式: 微信为1, 其他为2
                EasyAPI.getInstance().execute("http://203.0.113.77/app/storedvlue/buycard?token,id,paytype", VIPPayActivity.this, Global.getAccessToken(), membercard.id, !wx_pay_rbtn.isChecked() ? 2 : 1);
            }
        });
    }

    public void onResult(APIEvent event) {
        dismissDialog();
        APIData<OrderAction> data = event.getData();
        if (data.code == 0) {
            com.talnolin.utils.T.show("正在跳转支付页");
            OrderAction action = data.getData();
            if (radioGroup.getCheckedRadioButtonId() == R.id.alipay_pay_rbtn) {
                // The group's checked id picks the path: Alipay when its button is checked, WeChat
                // for anything else, including no selection.
                alipay(action.orderID, action.payAction.getAction());
            } else {
                weixinPay(action.payAction.getAction());
            }
        }
    }

    @Override
    public void getJSONByRequest(boolean handRefresh) {
    }

    //开始进行支付宝支付
    private void alipay(String orderNum, String payAction) {
        mAlipay.pay(VIPPayActivity.this, orderNum, payAction, new PayCallBack() {
            @Override
            public void result(int resultCode, Object mObject) {
                // resultCode 1 is the only success; any other code shows a retry toast and keeps
                // this screen open.
                dismissDialog();
                if (resultCode == 1) {
                    com.talnolin.utils.T.show("充值成功");
                    //接口回调成功直接更改UI,不用查询服务器
                    intent = new Intent();
                    intent.putExtra(BALANCE, membercard.denomination);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    com.talnolin.utils.T.show("充值失败,请重试");
                }
            }
        });
    }

    /**
     * 开始进行微信支付
     */
    private void weixinPay(String payAction) {
        Message msg = new Message();
        msg.what = 0x0b;
        // Sent before the pay string is parsed, so the message goes out even when parsing later
        // fails.
        WXPayEntryActivity.handle.sendMessage(msg);
        Lg.e("----weixinPay---" + payAction);
        try {
            // Parses a query-style string: "appid=a&sign=b%3D" yields appid→a and sign→"b=" after
            // UTF-8 decoding. Empty pieces from "&&" are skipped, and a repeated key keeps its
            // last value.
            String[] split = payAction.split("&");
            HashMap<String, String> weiXinParams = new HashMap<>();
            for (String cs : split) {
                if (!TextUtils.isEmpty(cs)) {
                    // A piece without "=" gives index -1, so substring throws and the catch below
                    // shows the failure toast.
                    int index = cs.indexOf("=");
                    String key = cs.substring(0, index);
                    String value = URLDecoder.decode(cs.substring(index + 1, cs.length()), "UTF-8");
                    weiXinParams.put(key, value);
                }
            }
            // The app id comes from the parsed string, so a response without appid leaves it null
            // here and in the request.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp(weiXinParams.get("appid"));
            PayReq request = new PayReq();
            request.appId = weiXinParams.get("appid");
            request.partnerId = weiXinParams.get("partnerid");
            request.prepayId = weiXinParams.get("prepayid");
            request.packageValue = weiXinParams.get("package");
            request.nonceStr = weiXinParams.get("noncestr");
            request.timeStamp = weiXinParams.get("timestamp");
            request.sign = weiXinParams.get("sign");
            msgApi.sendReq(request);
            dismissDialog();
            Lg.e("----微信支付请求中-------");
        } catch (Throwable ero) {
            ero.printStackTrace();
            Lg.e("----微信支付异常---" + ero.getMessage());
            com.talnolin.utils.T.show("充值失败,请重试");
        }

    }
}
