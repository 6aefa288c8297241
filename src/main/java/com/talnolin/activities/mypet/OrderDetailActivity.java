/*
 * Shows one booked order and turns its two buttons into status-dependent actions: pay, rebook,
 * comment, refund or cancel, and delete. The order comes either as a parcelable extra or, when
 * that is absent, from a detail request answered in onResult. Both paths fill order and mOrderData
 * and then call setData, which fills the views and lets refreshOrderStatus relabel the buttons.
 * onComment and cancel branch on the same status codes as refreshOrderStatus, and the server
 * replies come back through onPayResult, onOrderDeleted and onCanceled. Paying hands off to WeChat
 * or AliPay and then polls the order status after a three-second delay.
 */
package com.talnolin.activities.mypet;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.booking.BookingListActivity;
import com.talnolin.activities.booking.BookingSuccessActivity;
import com.talnolin.activities.booking.ShopDetailActivity;
import com.talnolin.activities.home.BookingAct;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.BookingController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.pay.PayCallBack;
import com.talnolin.pay.ali.AliPay;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.Order;
import com.talnolin.vo.OrderAction;
import com.talnolin.vo.OrderGood;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Shop;
import com.talnolin.vo.apis.OrderData;
import com.talnolin.vo.apis.page.PageOrderData;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderDetailActivity extends HeadActivity{
	@Bind(R.id.order_status)
	TextView mStatus;
	@Bind(R.id.order_date)
	TextView mOrderDate;
	@Bind(R.id.order_price)
	TextView mOrderAmount;
	@Bind(R.id.order_shop_name)
	TextView mShopName;
	@Bind(R.id.order_checkout_time)
	TextView mCheckoutDate;
	@Bind(R.id.order_categoryname)
	TextView mCategoryName;
	@Bind(R.id.order_username)
	TextView mName;
	@Bind(R.id.order_mobile)
	TextView mMobile;
	@Bind(R.id.order_remark)
	TextView mRemark;
	@Bind(R.id.order_tel)
	TextView mTel;
	@Bind(R.id.yuyuetext)
	TextView yuyueText;
	@Bind(R.id.order_paytype)
	TextView mPaytypeView;
	@Bind(R.id.cancel_order)
	Button cancelButton;
	@Bind(R.id.comment_order)
	Button commentButton;
	@Bind(R.id.order_pet)
	TextView mOrderPetView;
	
	private Order order;
	
	private OrderData mOrderData;
	/**
	 * True once the order is known to be canceled, either from status 5 or from a successful
	 * cancel or delete; finish reports RESULT_OK when set.
	 */
	private boolean mCanceled;
	
	private String categoryName = "";
	public static final String ORDER = "order";
    public static final String ORDER_ID = "order_id";
	public static final String CATEGORY = "category";
	public static final int REQUEST_CODE = 1;
    /**
     * True when the order arrived as an extra and false when it was loaded by id; finish uses it
     * to decide whether to switch the index page.
     */
    boolean isFromMyOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrderData = getIntent().getParcelableExtra(ORDER);
		categoryName = getIntent().getStringExtra(CATEGORY);
		setContentView(R.layout.order_detail);
		ButterKnife.bind(this);
		// Without an ORDER extra the screen starts empty and waits for onResult, which then runs
		// the same setData path.
		if(mOrderData==null){
	        isFromMyOrder = false;
			EasyAPI.getInstance().execute("http://203.0.113.77/app/torder/torderdetail?torderid", this, new Object[]{getIntent().getStringExtra(ORDER_ID)});
		}else{
            isFromMyOrder = true;
			order = mOrderData.getOrder();
			Shop shop = mOrderData.getShop();
			setData(shop);
		}
	}
	
	/**
	 * A non-zero code leaves the views unfilled, and no message is shown.
	 */
	public void onResult(APIEvent event){
		APIData<PageOrderData> data = event.getData();
		if(data.code == 0){
			mOrderData = data.data.torderVo;
			order = mOrderData.getOrder();
			Shop shop = mOrderData.getShop();
			setData(shop);
		}
	}

	/**
	 * Needs order and mOrderData already set. Views get their default values here, and
	 * refreshOrderStatus then overrides the button labels, so it must run after the defaults.
	 */
	private void setData(final Shop shop){
		mStatus.setText(GeneralUtils.getOrderStatus(order.getStatus()));
		Date orderDate = new Date();
		orderDate.setTime(order.getOrderTime());
		Date checkDate = new Date();
		checkDate.setTime(order.getServiceTime());
		mOrderDate.setText(GeneralUtils.getChineseDate(orderDate));
		double amount = order.getAmount();
		// The double is concatenated as is, so an amount of 88 shows as "￥88.0".
		mOrderAmount.setText("￥"+amount);
		mShopName.setText(shop.getSname());
		mCheckoutDate.setText(GeneralUtils.getChineseDate(checkDate));
		mCategoryName.setText(getGoods());
		mName.setText(order.getName());
		mMobile.setText(order.getTel());
		// Status 5 counts as canceled. It greys both buttons here, and onComment will not open the
		// comment screen.
		mCanceled = order.getStatus()==5?true:false;
		String remark = order.getRemark();
		if(!TextUtils.isEmpty(remark)){
			mRemark.setText(remark);
		}
		
		if(mCanceled){
			commentButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			cancelButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			cancelButton.setText("已取消");
		}
		
		// Any paytype other than 1 or 2, including 0, falls to the last label.
		if(order.getPaytype()==1){
			mPaytypeView.setText("微信支付");
		}else if(order.getPaytype()==2){
			mPaytypeView.setText("支付宝支付");
		}else{
			mPaytypeView.setText("余额支付");
		}
		
		// The comment button is greyed unless the status is 2 or 8, the only statuses for which
		// onComment opens the comment screen.
		if(!(order.getStatus()==2||order.getStatus()==8)){
			commentButton.setBackgroundResource(R.drawable.dingdan_btn_1);
		}
		
		refreshOrderStatus();
		
		mTel.setText(shop.getTel());
		((ViewGroup)mTel.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+shop.getTel()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		// A missing pet also makes refreshOrderStatus and onComment skip the rebook path for
		// statuses 5, 7 and 10.
		Pet pet = mOrderData.getPet();
		if(null != pet)
			mOrderPetView.setText(pet.getPetdesc());
		else
			mOrderPetView.setText("暂无");
	}

	/**
	 * Joins the goods names with single spaces and, as a side effect, relabels yuyueText. With no
	 * goods it falls back to the CATEGORY extra.
	 */
	private String getGoods(){
		List<OrderGood> goods  = mOrderData.getOrder().getGoods();
		if(null!=goods&&goods.size()>0){
			StringBuilder sb = new StringBuilder();
			for (OrderGood good:goods){
				sb.append(good.getName()).append(" ");
			}
			// Removes the trailing separator: for names "A" and "B" the builder holds "A B " and
			// the result is "A B".
			sb.deleteCharAt(sb.length()-1);
			yuyueText.setText("预约套餐");
			return sb.toString();
		}
		return categoryName;
	}
	
	/**
	 * Sets the button labels and backgrounds for the current status. Statuses outside the listed
	 * cases keep whatever setData applied.
	 */
	private void refreshOrderStatus(){
		switch (mOrderData.getOrder().getStatus()) {
		case 5:
		case 7:
		case 10:{
			if(mOrderData.getPet()==null){
				return;
			}
			commentButton.setText("再次预约");
			commentButton.setBackgroundResource(R.drawable.pet_lijiyuyue_btn);
			
			cancelButton.setText("删除订单");
			cancelButton.setBackgroundResource(R.drawable.pet_lijiyuyue_btn);
			
			break;
		}
		case 2://距服务时间不足一天时申请退款按钮置灰
		case 8:{
			// Once the service time has passed, both 2 and 8 offer rebooking on the cancel button,
			// and cancel() then calls repay.
			if(System.currentTimeMillis() > order.getServiceTime()){
				cancelButton.setText("再次预约");
				cancelButton.setBackgroundResource(R.drawable.pet_lijiyuyue_btn);
			}else{
				if(mOrderData.getOrder().getStatus() == 2){
					cancelButton.setText("申请退款");
					long msUntilService = order.getServiceTime() - System.currentTimeMillis();
					// The window is 24*60*60*1000 = 86,400,000 ms, which fits in an int. Inside it
					// the refund button is greyed, and cancel() returns without doing anything.
					if(msUntilService <= 24*60*60*1000){
						cancelButton.setBackgroundResource(R.drawable.dingdan_btn_1);
					}else{
						cancelButton.setBackgroundResource(R.drawable.pet_lijiyuyue_btn);
					}
				}
			}
			break;
		}
		case 0://未支付
		case 1:{
			String action = order.getPayaction();
			if(!TextUtils.isEmpty(action)){
				commentButton.setText("立即支付");
				commentButton.setBackgroundResource(R.drawable.pet_lijiyuyue_btn);
			}
			break;
		}
		}
	}
	

	@Override
	protected String getTitleText() {
		return "订单详情";
	}

	/**
	 * Closes this screen through the overridden finish, asks Global to close
	 * MyBookingOrderActivity, and opens BookingAct to book again.
	 */
	public void repay(){
		finish();
		Global.close(MyBookingOrderActivity.class);
		forward(BookingAct.class);
	}
	
	@OnClick(R.id.comment_order)
	public void onComment(){
		// The branches match the labels refreshOrderStatus set: 5, 7 and 10 rebook when a pet
		// exists, 0 and 1 pay when a pay action exists, and 2 and 8 open the comment screen.
		if(order.getStatus()==5||order.getStatus()==7||order.getStatus()==10){
			if(mOrderData.getPet()==null){
				return;
			}
			repay();
			return;
		}
		
		if(order.getStatus()==1||order.getStatus()==0){
			String action = order.getPayaction();
			if(!TextUtils.isEmpty(action)){
				pay();
				return;
			}
		}
		
		if(!mCanceled&&(order.getStatus()==2||order.getStatus()==8)){
			Intent intent = new Intent(OrderDetailActivity.this,OrderCommentActivity.class);
			intent.putExtra("order", mOrderData);
			// onActivityResult marks the order as status 10 when the comment screen returns with
			// data.
			startActivityForResult(intent, REQUEST_CODE);
		}
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed, which leaves
	 * the flag false.
	 */
	private boolean haveWeixin(){
		boolean flag = false;
        try {
			getPackageManager().getPackageInfo("com.tencent.mm", 0);
			flag = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Waits 3000 ms on a background thread before requesting the order status, giving the payment
	 * time to settle on the server, with this activity as the receiver.
	 */
	private void refreshStatus(){
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(3000);
					BookingController.getOrderStatus(Global.getAccessToken(), order.getOrderID(), OrderDetailActivity.this);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Counts failed status checks. Only the AliPay path resets it to 0.
	 */
	private int count = 0;
	public void onPayResult(APIEvent event){
		APIData<OrderAction> data = event.getData();
		if(data.getCode()==0){
			// A successful reply with a status other than "2" does nothing and does not poll
			// again.
			if(data.getData().getStatus().trim().equals("2")){
				Intent intent = new Intent(this,BookingSuccessActivity.class);
				intent.putExtra("shop", mOrderData.getShop());
				intent.putExtra("name", mName.getText().toString());
				Date checkDate = new Date();
				checkDate.setTime(order.getServiceTime());
				intent.putExtra("date", checkDate);
				intent.putExtra("orderid", mOrderData.getOrder());
				Global.close(BookingListActivity.class);
				Global.close(ShopDetailActivity.class);
				Global.close(OrderDetailActivity.class);
				Global.close(MyBookingOrderActivity.class);
				startActivity(intent);
				finish();
			}
		}else{
			// The first two failures each poll again and the third shows the failure toast: count
			// goes 1 and 2 with a retry, then 3 and stops.
			count++;
			if(count>=3){
				T.show("支付失败");
			}else{
				refreshStatus();
			}
		}
	}
	
	/**
	 * Parses the key=value pairs of the pay action into a WeChat pay request and sends it.
	 * @param payaction
	 */
	private  void weixinPay(String payaction){
		// Any failure, such as a piece without "=" where indexOf returns -1 and substring throws,
		// is caught below and shown as a payment failure.
		try {
			String[] data = payaction.split("&");
			HashMap<String, String> paramMap = new HashMap<String, String>();
			for(String str: data){
				if(TextUtils.isEmpty(str))
					continue;
				// Only the first "=" splits key from value, so "sign=a%3D" yields key "sign" with
				// the decoded value "a=".
				int index = str.indexOf("=");
				String key = str.substring(0, index);
				String value = URLDecoder.decode(str.substring(index+1, str.length()), "UTF-8");
				paramMap.put(key, value);
			}
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
			msgApi.registerApp(paramMap.get("appid"));
			PayReq request = new PayReq();
			request.appId = paramMap.get("appid");
			request.partnerId = paramMap.get("partnerid");
			request.prepayId= paramMap.get("prepayid");
			request.packageValue = paramMap.get("package");
			request.nonceStr= paramMap.get("noncestr");
			request.timeStamp= paramMap.get("timestamp");
			request.sign = paramMap.get("sign");
			msgApi.sendReq(request);
		} catch (Throwable e) {
			e.printStackTrace();
			T.show("支付失败");
		}
	}
	
	/**
	 * Callers reach this only when the pay action is non-empty. Paytype 1 needs the WeChat app,
	 * and any other paytype goes through AliPay.
	 */
	private void pay(){
		{
			if(order.getPaytype()==1&&!haveWeixin()){
				T.show("请先安装微信客户端");
			}else{
				String action = order.getPayaction();
				AliPay mAlipay = new AliPay();
				if(order.getPaytype()==1 ){
					weixinPay(action);
				}else{
					count = 0;
					mAlipay.pay(OrderDetailActivity.this, order.getOrderID(), action, new PayCallBack() {
						@Override
						public void result(int code, Object data) {
							if(code==1){
								// A result code of 1 only starts polling; the order is treated as
								// paid when onPayResult sees status "2".
								refreshStatus();
							}else{
								T.show("支付失败");
							}
						}
					});
				}
			}
		}
	}
	
	@OnClick(R.id.cancel_order)
	public void cancel(){
		// Statuses 5, 7 and 10 delete the order instead of canceling it, matching the label set in
		// refreshOrderStatus.
		if(mOrderData.getOrder().getStatus()==5||mOrderData.getOrder().getStatus()==7||order.getStatus()==10){
			showDialog("正在删除订单...");
			BookingController.delOrder(Global.getAccessToken(), order.getOrderID(), OrderDetailActivity.this);
			
			return;
		}
		
		if(!mCanceled){
            int status = mOrderData.getOrder().getStatus();
			if(status==2||status==8){
				// Mirrors refreshOrderStatus: after the service time this button means rebook.
				if(System.currentTimeMillis() > order.getServiceTime()){
					repay();
					return;
				}else{
					if(status == 2){
						long msUntilService = order.getServiceTime() - System.currentTimeMillis();
						if(msUntilService <= 24*60*60*1000){//24个小时
							return;
						}
					}
				}
			}
			// Every other non-canceled status, including 8 before its service time and 0 or 1,
			// sends a status update to "5".
			showDialog("正在取消订单...");
			BookingController.updatePay(Global.getAccessToken(), order.getOrderID(), "5", OrderDetailActivity.this);
		}
	}
	
	/**
	 * Code 1 gets its own message; only code 0 marks the order canceled and closes the screen,
	 * which sets RESULT_OK in finish.
	 */
	public void onOrderDeleted(APIEvent event){
		dismissDialog();
		APIData data = event.getData();
		if(data.getCode()==0){
			T.show("删除订单成功");
			mCanceled = true;
			commentButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			cancelButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			cancelButton.setText("已删除");
			commentButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			finish();
		}else if(data.getCode()==1){
			T.show("删除订单失败，未找到订单ID");
		}else{
			T.show("删除订单失败");
		}
	}
	
	public void onCanceled(APIEvent event){
		dismissDialog();
		APIData<OrderAction> data = event.getData();
		OrderAction action = data.getData();
		if(action!=null&&data.getCode()==0){
			T.show("取消订单成功");
			mCanceled = true;
			commentButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			cancelButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			cancelButton.setText("已取消");
			commentButton.setBackgroundResource(R.drawable.dingdan_btn_1);
			// Integer.valueOf throws NumberFormatException on a non-numeric status. The new status
			// then drives refreshOrderStatus, which may relabel the greyed buttons.
			mOrderData.getOrder().setStatus(Integer.valueOf(action.getStatus()));
			refreshOrderStatus();
		}else{
			T.show("取消订单失败");
		}
	}

	@Override
	public void finish() {
		// Lets the caller refresh its list after a cancel or delete.
		if(mCanceled){
			setResult(RESULT_OK);
		}
        if(!isFromMyOrder){
            Lg.e("-----isFromMyOrder----" + isFromMyOrder);
            // Runs only when the order was loaded by id. It runs on every finish path, including
            // repay and a successful payment.
            IndexActivity.gotoPage(0);
        }
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned data counts as a finished comment, whatever the request or result code.
		// Status 10 then shows rebook and delete when a pet exists.
		if(data != null){
			order.setStatus(10);
			refreshOrderStatus();
		}
	}
}
