/*
 * Receives WeChat payment results and sends the user to the next screen based on which purchase
 * started the payment. A sender tags the purchase by posting a message to the static handle.
 * handle stores the tag in type, and onResp reads type when the result arrives and then resets it.
 * onCreate builds the WeChat API object and feeds it the launch intent. onNewIntent reuses that
 * object, and both lead to onResp.
 */
package com.melviren.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.booking.BookingListActivity;
import com.talnolin.activities.booking.BookingPayActivity;
import com.talnolin.activities.booking.ShopDetailActivity;
import com.talnolin.activities.booking.VIPPayActivity;
import com.talnolin.activities.home.CompleteOrderActivity;
import com.talnolin.activities.home.ShoppingCartActivtiy;
import com.talnolin.activities.home.StoreOrderListActivity;
import com.talnolin.activities.mypet.MyBookingOrderActivity;
import com.talnolin.activities.mypet.OrderDetailActivity;
import com.talnolin.controllers.BookingController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	static Message mesage;
	/**
	 * Only handle sets this. 11 sends success to recharge handling, 1 to the store order list, and
	 * any other value to booking order details. Each payment result resets it to 0.
	 */
	public static int type;
	
	/**
	 * The handler is created when the class loads, so it binds to that thread's Looper. A message
	 * with what 1 or 11 sets type. Any other what leaves type unchanged.
	 */
	public static Handler handle = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			mesage=msg;
			switch (msg.what) {
			case 1:
				type=1;
				break;
			case 11:
				type=11;
				break;
			default:
				break;
			}
		};
	};
	
	
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only type 5 responses are handled. The code branches first on errCode, where 0 is
		// success, and then on type. For example, type 11 with errCode 0 shows the recharge toast,
		// sends empty message 0 to the VIP pay handler and finishes.
		if(resp.getType() == 5){// 微信支付
			Lg.e("---微信支付错误码---:" + resp.errCode +"---resp.errStr---"+resp.errStr+"----");
			if(resp.errCode==0){
				if(type==11){
					  T.show("充值成功");
					  VIPPayActivity.handler.sendEmptyMessage(0); 
					  finish();
				}else{
					T.show("支付成功");	
					if(type==1){
						Intent intent=new Intent(this, StoreOrderListActivity.class);
						
						startActivity(intent);
						finish();
					}else{
						// The booking branch opens the order detail for the order id held
						// statically by BookingPayActivity.
						Intent intent=new Intent(this,OrderDetailActivity.class);
				        intent.putExtra("order_id", BookingPayActivity.orderId);
				        Lg.e("orderid："+  BookingPayActivity.orderId);
				        // Global.close is called for each booking-flow screen, including
				        // OrderDetailActivity itself, before the new detail screen starts.
				        Global.close(BookingPayActivity.class);
				        Global.close(BookingListActivity.class);
				        Global.close(ShopDetailActivity.class);
				        Global.close(OrderDetailActivity.class);
				        Global.close(MyBookingOrderActivity.class);
				        startActivity(intent);
				        // The static activity reference may be null or already finishing, so it is
				        // checked before finish is called.
				        if (BookingPayActivity.bookinPayAct != null && !BookingPayActivity.bookinPayAct.isFinishing()) {
							BookingPayActivity.bookinPayAct.finish();
						}
				        finish();
					}
					
					
					
					
				}
			}else{
				T.show("支付失败");
				
				// Even after a failure, a store order (type 1) opens the store order list. Other
				// types only finish this activity.
				if(type==1){
					Intent intent=new Intent(this, StoreOrderListActivity.class);
					
					startActivity(intent);
					// The cart and complete-order screens are finished only while the cart screen
					// is still open.
					if (ShoppingCartActivtiy.shoppingCartAct != null && !ShoppingCartActivtiy.shoppingCartAct.isFinishing()) {
						ShoppingCartActivtiy.shoppingCartAct.finish();
						CompleteOrderActivity.baseActivity.finish();
					}
				}
				finish();
			}
			// After this reset, a later payment with no new handle message takes the booking
			// branch, because type 0 is neither 11 nor 1.
			type=0;
		}
	}
	
	
	/**
	 * 获取订单支付状态
	 */
	private void refreshStatus(){
		// Waits two seconds on a background thread, then requests the status of
		// BookingPayActivity.orderId and passes this activity along. Catching Throwable covers
		// both interruption of the sleep and errors from the request.
		new Thread(){
			public void run() {
				try {
					Thread.sleep(2000);
					BookingController.getOrderStatus(Global.getAccessToken(),BookingPayActivity.orderId,WXPayEntryActivity.this);
				} catch (Throwable e) {
					e.printStackTrace();
				};
			};
		}.start();
	}
	
 
	public void onPayResult(APIEvent event) {
		// A nonzero code shows the failure toast. Code 0 does nothing here.
		if (event.getData().code == 0) {
			
		} else {
			T.show("支付失败");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// api has to be assigned here, because onNewIntent uses it without a null check.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the latest WeChat callback intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected boolean requriedLogin() {
		return false;
	}
}
