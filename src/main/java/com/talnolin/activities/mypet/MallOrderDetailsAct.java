/*
 * Shows one store order and lets the user act on it. getJSONByRequest asks for the order whose id
 * arrives in the ORDER_ID extra. onResult then fills the views, fills the product list, builds the
 * customer-service message and wires both action buttons to the order's status. Those buttons
 * start payment, evaluation, logistics, or delete, cancel and confirm requests. The matching
 * result handlers write position, order_status and the returned bean into the launching intent,
 * set RESULT_OK and finish so the caller can update its list. The fields obj and bean are only
 * filled by a successful onResult, and the listeners, onPayResult and alipay all read them.
 */
package com.talnolin.activities.mypet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.chat.EMChat;
import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.activities.mall.MallOrderEvaluationAct;
import com.talnolin.activities.mall.MallUtils;
import com.talnolin.activities.mall.MallWuLiuAct;
import com.talnolin.adapter.Mall.MallOrderProductsAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.kefu.ChatActivity;
import com.talnolin.kefu.MessageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.T;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.StoreOrderListBean;
import com.talnolin.vo.YouHuiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情
 *
 */
public class MallOrderDetailsAct extends BaseActivityLB {
    @Bind(R.id.order_address_tv)
    TextView order_address_tv;
    @Bind(R.id.consignee_tv)
    TextView consignee_tv;
    @Bind(R.id.order_num_tv)
    TextView order_num_tv;
    @Bind(R.id.order_pay_type_tv)
    TextView order_pay_type_tv;
    @Bind(R.id.order_create_time_tv)
    TextView order_create_time_tv;
    @Bind(R.id.order_status_tv)
    TextView order_status_tv;
    @Bind(R.id.order_product_lv)
    ListViewForScrollView order_product_lv;
    @Bind(R.id.product_total_price_tv)
    TextView product_total_price_tv;
    @Bind(R.id.order_freight_tv)
    TextView order_freight_tv;
    @Bind(R.id.order_total_price_tv)
    TextView order_total_price_tv;
    @Bind(R.id.order_event_left_tv)
    TextView order_event_left_tv;
    @Bind(R.id.order_event_right_tv)
    TextView order_event_right_tv;
    @Bind(R.id.youhui_prices_tv)
    TextView youhui_prices_tv;
    @Bind(R.id.youhui_layout)
    View youhui_layout;
    /**
     * Intent extra key holding the order id that getJSONByRequest sends to the server.
     */
    public static final String ORDER_ID = "orderId";

    private Context context;
    private MallOrderProductsAdapter adapter;
    /**
     * The whole detail response, kept so alipay can lower storeOrderIngSum and return it to the
     * caller.
     */
    private StoreOrderListBean obj;
    private com.talnolin.pay.ali.AliPay mAlipay;
    /**
     * The displayed order, set in onResult. onPayResult reads its paytype, so it depends on a
     * detail result having arrived first.
     */
    private StoreOrderListBean.MyNewOrderVosBean bean;
    /**
     * initView replaces this list with HomeFragment's static coupon list. The discount row is
     * shown only while that list is non-empty.
     */
    private  List<YouHuiBean.PetstoreCouponsBean>petstoreCoupons=new ArrayList<>();
    @Override
    protected Object setTitle() {
        return "订单详情";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_mall_order_details;
    }

    @Override
    public void initView() {
        // This intent is reused by every result path, which add extras to it and pass it to
        // setResult. The "position" extra it arrived with is echoed back unchanged.
        intent = getIntent();
        context = this;
        mAlipay = new com.talnolin.pay.ali.AliPay();
        petstoreCoupons=HomeFragment.petstoreCoupons;
        Lg.e(intent.getExtras().getInt("position", 0) + "----position----" + intent.getIntExtra("position", 0));

    }

    @Override
    public void setListener() {

        // Registers the customer-service view so its clicks reach the onClick override below.
        setOnClickListener(R.id.kefu_tv);


        //set listView item on click
        order_product_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Lg.e("-------setOnItemClickListener-------");
                Intent it = new Intent(context, StoreDetailsActivtiy.class);
                // Adapter items are GoodsesBean. Their gId goes to the store details screen as the
                // "id" extra. The adapter only exists after onResult, so before that the list has
                // no rows to click.
                it.putExtra("id", ((StoreOrderListBean.MyNewOrderVosBean.GoodsesBean) adapter.getItem(position)).gId);
                startActivity(it);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefu_tv:
                // When already logged into the chat service, this opens ChatActivity with
                // img_selected set to 1. Otherwise it only starts the login, and the user has to
                // tap again once it completes.
                if (EMChat.getInstance().isLoggedIn()) {
                    bundle = new Bundle();
                    bundle.putInt("img_selected", 1);
                    forward(ChatActivity.class, bundle);

                } else {
                    T.show("正在登录客服系统");
                    Global.loginIM();
                }

                break;
        }

    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // The two trailing arguments are the access token and the order id. They match the names
        // token,id listed after the question mark.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/orderdetail?token,id", this, Global.getAccessToken(), getIntent().getStringExtra(ORDER_ID));
    }

    /*** 获取订单详情结果 */
    public void onResult(APIEvent event) {
        APIData<StoreOrderListBean> data = event.getData();
        // A failed response leaves the screen and every field untouched.
        if (data.isSuccess()) {
            obj = data.data;
            bean = obj.storeNewOrderVo;
            List<StoreOrderListBean.MyNewOrderVosBean.GoodsesBean> goodses = bean.goodses;
            // MallUtils.getOrderStatus returns the status text and is also given the two action
            // buttons.
            order_status_tv.setText(MallUtils.getOrderStatus(bean.status, order_event_left_tv, order_event_right_tv));//status
            order_address_tv.setText(bean.consigneeAddress);//consigneeAddress
            consignee_tv.setText(bean.consigneeName+"  "+bean.consigneePhone);//consigneeName
            order_num_tv.setText("订单编号:  " + bean.ordernumber);//ordernumber
            order_pay_type_tv.setText("支付方式:  " + getPayType(bean.paytype));//paytype
            order_create_time_tv.setText(bean.orderdata);//orderdata
            // Each amount is shown with the R.string.rmb prefix before the formatted number.
            order_freight_tv.setText(getString(R.string.rmb) + MyMath.doubleTrans(bean.freight));//freight

            product_total_price_tv.setText(getString(R.string.rmb) + MyMath.doubleTrans(bean.goodsmoney));//goodsmoney
            order_total_price_tv.setText(getString(R.string.rmb) + MyMath.doubleTrans(bean.realpaymoney));//realpaymoney

            // The adapter is kept in a field so the item click listener can fetch the clicked
            // product.
            order_product_lv.setAdapter(adapter = new MallOrderProductsAdapter(this, goodses, R.layout.item_complete_order_layout));
            // Listeners are re-bound with the bean from this response, so a later refresh replaces
            // the captured order.
            setOnClick(bean);

            //kefu message
            String desc = "订单编号:" + bean.ordernumber + "\r\n下单时间:" + bean.orderdata + "\r\n收货地址:" + bean.consigneeAddress + "\r\n收货人:" + bean.consigneeName + "\r\n联系电话:" + bean.consigneePhone;
            // goodses.get(0) assumes the order has at least one product. With an empty list this
            // line throws IndexOutOfBoundsException.
            MessageHelper.setMessageExtFromPicture("我正在看订单:", "订单", bean.paymoney, desc, goodses.get(0).gImage, "");
            // The discount row appears only when the coupon list is non-empty and submoney is
            // positive. For example, submoney 5.0 shows the rmb prefix followed by "-5.0". In any
            // other case the row keeps its layout visibility.
            if (petstoreCoupons!=null&&!petstoreCoupons.isEmpty()){
                if(bean.submoney>0.0){
                    youhui_prices_tv.setText(getString(R.string.rmb)+"-"+bean.submoney);
                    youhui_layout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Right button by status: 1 evaluate, 2 pay, 5 remind the seller, 6 confirm receipt. Left
     * button by status: 0, 1 and 7 delete, 2 cancel, 5 remind, 6 logistics. Any other status does
     * nothing.
     */
    private void setOnClick(final StoreOrderListBean.MyNewOrderVosBean bean) {
        order_event_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bean.status) {
                    case 1:
                        Intent it = new Intent(context, MallOrderEvaluationAct.class);
                        it.putExtra("obj", bean);
                        // Request code 1 is the only one onActivityResult handles.
                        startActivityForResult(it, 1);
                        break;
                    case 2:
                        // paytype 2 pays through Alipay with the order id turned into text. Any
                        // other paytype goes to WeChat pay with the same payaction.
                        if (bean.paytype == 2) {
                            alipay(bean.id + "", bean.payaction);
                        } else {
                            //weichat
                            GeneralUtils.weixinPay(context, bean.payaction);
                        }
                        break;
                    case 5:
                        T.show("已提醒商家");
                        break;
                    case 6:
                        GeneralUtils.showAlertDialog(context, "提示", "在您未收到货之前请勿确定收货,以免给您带来损失,您要确定收货吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showDialog("正在确认收货...");
                                // The progress dialog shown just before this request is dismissed
                                // in onConfirmReceiptResult.
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/confirmationofgoods?token,id", context, Global.getAccessToken(), bean.id);
                            }
                        });
                        break;
                }
            }
        });
        order_event_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (bean.status) {

                    // Case 0 has no break and falls into case 1, so both statuses show the delete
                    // dialog.
                    case 0:
                 /*删除订单*/
                    case 1:
                        GeneralUtils.showAlertDialog(context, "提示", "您确定要删除该订单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showDialog("订单删除中...");
                                // This request names its parameter orderid, while the other order
                                // requests use id.
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/delmyorder?token,orderid", context, Global.getAccessToken(), bean.id);
                            }
                        });
                        break;
                    case 2:
                        GeneralUtils.showAlertDialog(context, "提示", "您确定要取消该订单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showDialog("订单取消中...");
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/cancelmyorder?token,id", context, Global.getAccessToken(), bean.id);
                            }
                        });
                        break;
                    case 5:
                        T.show("已提醒商家");
                        break;
                    case 6:
                     /*查看物流*/
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        forward(MallWuLiuAct.class, bundle);
                        break;
                    case 7:
                     /*删除订单*/
                        GeneralUtils.showAlertDialog(context, "提示", "您确定要删除该订单吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showDialog("订单删除中...");
                                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/neworder/delmyorder?token,orderid", context, Global.getAccessToken(), bean.id);
                            }
                        });
                        break;

                }
            }
        });
    }

    /*** 删除订单结果 */
    public void onDelOrderResult(APIEvent event) {
        // The dialog is dismissed first so it closes on both success and failure.
        dismissDialog();
        APIData<StoreOrderListBean> data = event.getData();
        // Code 0 counts as success. The caller then receives the original position, order_status
        // 88 and the bean returned by the server.
        if (data.code == 0) {
            T.show("删除订单成功");
            StoreOrderListBean b = data.data;
            intent.putExtra("position", intent.getIntExtra("position", 0));
            intent.putExtra("order_status", 88);
            intent.putExtra("bean", b);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.show("删除订单失败");
        }
    }

    /***取消订单结果 */
    public void onCancelOrderResult(APIEvent event) {
        dismissDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            StoreOrderListBean b = data.data;
            intent.putExtra("position", intent.getIntExtra("position", 0));
            // On a successful cancel the caller receives order_status 0 together with the returned
            // bean.
            intent.putExtra("order_status", 0);
            intent.putExtra("bean", b);
            setResult(RESULT_OK, intent);
            finish();
            T.show("取消订单成功");
        } else {
            T.show("取消订单失败");
        }
    }

    /*** 确认收货 */
    public void onConfirmReceiptResult(APIEvent event) {
        dismissDialog();
        APIData<StoreOrderListBean> data = event.getData();
        if (data.code == 0) {
            StoreOrderListBean b = data.data;
            intent.putExtra("position", intent.getIntExtra("position", 0));
            // On a confirmed receipt the caller receives order_status 1.
            intent.putExtra("order_status", 1);
            intent.putExtra("bean", b);
            setResult(RESULT_OK, intent);
            finish();
            T.show("确认收货成功");
        } else {
            T.show("确认收货失败");
        }
    }


    /*** 付款结果 */
    public void onPayResult(APIEvent event) {
        dismissDialog();
        APIData<OrderAction> data = event.getData();

        if (data.code == 0) {

            T.show("订单提交成功,正在跳转支付页");
            OrderAction action = data.getData();
                /*判断支付方式 if 2 则alipay else  weichat*/
            if (bean.paytype == 2) {
                alipay(action.orderID, action.payAction.getAction());
            } else {
                GeneralUtils.weixinPay(context, action.payAction.getAction());
            }

        } else {
            T.show("订单提交失败:" + data.msg);
        }
    }

    private void alipay(final String orderId, String action) {
        // retCode 1 means success. The caller then gets order_status 5 and obj with
        // storeOrderIngSum lowered by one, for example 3 becoming 2. Any other code only shows a
        // failure message and keeps the screen open.
        mAlipay.pay(this, orderId, action, new PayCallBack() {
            @Override
            public void result(int retCode, Object retMsg) {
                if (retCode == 1) {
                    intent.putExtra("position", intent.getIntExtra("position", 0));
                    intent.putExtra("order_status", 5);
                    obj.storeOrderIngSum -= 1;
                    intent.putExtra("bean", obj);
                    setResult(RESULT_OK, intent);
                    finish();
                    T.show("支付成功");
                } else {
                    T.show("支付失败");
                }
            }
        });
    }

    /*** 获取支付方式
     * @param payType paytype
     */
    private String getPayType(int payType) {
        // Codes 1, 2 and 3 map to WeChat, Alipay and balance payment. Any other code, including 0,
        // keeps this "unknown" label.
        String payTypeStr = "未知";
        switch (payType) {
            case 1:
                payTypeStr = "微信支付";
                break;
            case 2:
                payTypeStr = "支付宝支付";
                break;
            case 3:
                payTypeStr = "余额支付";
                break;
        }
        return payTypeStr;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for request 1, which comes from the evaluation screen, is handled. Its
        // data intent is passed back unchanged and this screen closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }

    }

}
