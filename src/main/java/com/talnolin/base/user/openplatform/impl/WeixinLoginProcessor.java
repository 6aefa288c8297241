/*
 * Drives WeChat OAuth login: init stores the app id and secret and registers the SDK handle, login
 * sends an authorization request, and the host passes the returning intent to handleIntent so the
 * SDK calls onResp. A successful response hands the authorization code to a background thread.
 * That thread trades the code for an access token and openid, fetches nickname and avatar, and
 * posts the outcome on the default EventBus as a PlatformCallbackEvent. Cancel and error responses
 * post their events directly. The mLogining flag is set under the instance lock and cleared by the
 * worker, so only one token exchange runs at a time.
 */
package com.talnolin.base.user.openplatform.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnolin.base.user.openplatform.IPlatformLoginProcessor;
import com.talnolin.base.user.openplatform.PlatformCallbackEvent;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.utils.Lg;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WeixinLoginProcessor implements IPlatformLoginProcessor, IWXAPIEventHandler {

	private static final PlatformType TYPE = PlatformType.WEIXIN;
	
	/**
	 * Created in init; login, getAPI and handleIntent all assume init has already run.
	 */
	private IWXAPI mAPI;
	
	private boolean mLogining;
	
	/**
	 * Static, so the worker thread and every instance read whatever values the latest init stored.
	 */
	private static String APPID = "";
	
	private static String SECRET = "";
	
	public WeixinLoginProcessor() {

	}

	@Override
	public void login(Activity activity) {
		SendAuth.Req req = new SendAuth.Req();
		// The userinfo scope is what lets the worker later call the user-info endpoint with the
		// returned token.
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		mAPI.sendReq(req);  
	}

	public IWXAPI getAPI() {
		return mAPI;
	}

	@Override
	public void authorizeResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void init(Context context, Bundle bundle) {
		
		APPID = bundle.getString("appid");
		SECRET = bundle.getString("secret");
		mAPI = WXAPIFactory.createWXAPI(context, APPID, true);
		mAPI.registerApp(APPID);
		
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Lg.e("--resp---:"+ resp.getType());
		// The cast assumes every response delivered here is an authorization response.
		SendAuth.Resp authResp = (SendAuth.Resp) resp;
		Lg.getMethodInfo(authResp.toString());
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			 synchronized (this) {
				 // only one token request at a time
				 if (!mLogining) {
					 mLogining = true;
					 
					 // The exchange runs on its own thread so this callback does not block on
					 // network I/O; authResp.code is the authorization code to trade.
					 new Thread(new GetAccesstoken(authResp.code)).start();
				 }
			 }
			 
			 break;
			 
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			cancel();
			break;
			
		default:
			error();
			break;
			
		}
		
	}
	
	public void handleIntent(Intent intent) {
		mAPI.handleIntent(intent, this);
		
	}
	
	private void cancel() {
		
		// Cancel posts status 2 with no data, success posts 1 and errors post -1, so subscribers
		// tell outcomes apart by this number.
		PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, null, 2);
		EventBus.getDefault().post(event);
		
	}
	
	private void error() {
		
		PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, -1);
		EventBus.getDefault().post(event);
	}
	
	
	private class GetAccesstoken implements Runnable {

		private String code;
		
		public GetAccesstoken(String code) {
			this.code = code;
		}

		@Override
		public void run() {
			
			// https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APPID + "&secret=" + SECRET
					+ "&code=" + code + "&grant_type=authorization_code";
			// The first request trades APPID, SECRET and the authorization code for a JSON body
			// holding openid and access_token.
			URL netUrl = null;
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				netUrl = new URL(url);
				conn = (HttpURLConnection) netUrl.openConnection();
				is = conn.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len;
				// Reads the whole body in 1024-byte chunks until read returns -1 at end of stream.
				while ((len = is.read(buf)) != -1) {
					baos.write(buf, 0, len);
				}
				byte[] bytes = baos.toByteArray();
				String json = new String(bytes, "UTF-8");
				JSONObject obj = new JSONObject(json);
				// getString throws when a key is absent, which lands in the catch and posts an
				// error event instead of a success.
				String openID = obj.getString("openid");
				String access_token = obj.getString("access_token");
				
				String nickname = "";
				
				String headimgurl = null;
				
				// The profile lookup is skipped when the token is empty, leaving nickname empty
				// and the icon null in the posted bundle.
				if (!TextUtils.isEmpty(access_token)) {
					
					Lg.e("------获取资料---");
					
					url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openID;
					
					// The first stream and connection are closed here because the variables are
					// about to be reassigned, and finally only releases the last pair.
					is.close();
					conn.disconnect();
					
					netUrl = new URL(url);
					conn = (HttpURLConnection) netUrl.openConnection();
					is = conn.getInputStream();
					baos = new ByteArrayOutputStream();
					buf = new byte[1024];
					len = 0;
					while ((len = is.read(buf)) != -1) {
						baos.write(buf, 0, len);
					}
					bytes = baos.toByteArray();
					json = new String(bytes, "UTF-8");
					obj = new JSONObject(json);
					nickname = obj.getString("nickname");
					headimgurl = obj.getString("headimgurl");
					Lg.getMethodInfo(obj.toString());
				}
				
				Lg.e("-微信-nickname--"+ nickname);
				
				Bundle data = new Bundle();
				data.putString("icon", headimgurl);
				data.putString("openid", openID);
				data.putString("nickname", nickname);
				data.putString("accesstoken", access_token);
				
				PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, data, 1);
				EventBus.getDefault().post(event);
				Log.i("mc_test_weixin_callback", "post---openID---："+ openID);
	
			} catch (Throwable e) {
				e.printStackTrace();
				error();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				
				// Clearing the flag in finally lets a later successful response start a new
				// exchange even after a failure.
				mLogining = false;
			}

		}
		
	}

}
