/*
 * Signs in through the Weibo SDK and posts the outcome as PlatformCallbackEvent on the default
 * EventBus. init builds the AuthInfo from metadata. login creates an SsoHandler for the given
 * activity and starts authorization, and authorizeResult forwards activity results to that
 * handler. A valid token is saved with PlatformKeeper and then used to fetch the user's profile
 * from users/show.json, and mRequestListener turns that reply into the success event. A failure at
 * any step posts status -1, and cancellation posts status 2.
 */
package com.talnolin.base.user.openplatform.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnolin.base.user.openplatform.IPlatformLoginProcessor;
import com.talnolin.base.user.openplatform.PlatformCallbackEvent;
import com.talnolin.base.user.openplatform.PlatformKeeper;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.utils.Lg;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class WeiboLoginProcessor implements IPlatformLoginProcessor {

    private static final PlatformType TYPE = PlatformType.WEIBO;

    private String mAppKey;
    private String mRedirectUrl;
    private String mScope;

    /**
     * Set only after a valid token arrives; requestAsync, getUserInfo and mRequestListener read it
     * afterwards.
     */
    private Oauth2AccessToken mAccessToken;
    private SsoHandler mSsoHandler;
    private AuthInfo mInfo;
    /**
     * Holds the application context after init and the activity after login. The auth listener
     * casts it to Activity, so login must run before those callbacks.
     */
    private Context mContext;
    private IWeiboShareAPI mShareAPI;

	/** 用于获取用户信息的接口地址 */
    protected static final String API_SERVER = "https://api.weibo.com/2";

    /** 请求参数的OAuth协议必须参数：access_token */
    protected static final String KEY_ACCESS_TOKEN = "access_token";

    /** HTTP请求的方式：GET */
    protected static final String HTTPMETHOD_GET = "GET";

    /** HTTP请求的方式：POST */
    protected static final String HTTPMETHOD_POST = "POST";

    @Override
    public void login(Activity activity) {
        mContext = activity;
        // SsoHandler and the share API are created with the activity of each login.
        this.mSsoHandler = new SsoHandler(activity, mInfo);
        this.mShareAPI = WeiboShareSDK.createWeiboAPI(activity, mAppKey);
        this.mSsoHandler.authorize(mAuthListener);
    }

    @Override
    public void authorizeResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any login find no handler and are ignored.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void init(Context applicationContext, Bundle metaData) {
        mContext = applicationContext;
        this.mAppKey = metaData.getString("appkey");
        this.mScope = metaData.getString("scope");
        this.mRedirectUrl = metaData.getString("redirect_url");

        // Built once here and reused by every SsoHandler. login needs init to have run, because
        // mInfo is null until then.
        this.mInfo = new AuthInfo(applicationContext, mAppKey, mRedirectUrl, mScope);
    }

    private WeiboAuthListener mAuthListener = new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
            // A null or expired token is handled like any other failure.
            if (token == null || !token.isSessionValid()) {
                onError();
                return;
            }
            mAccessToken = token;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // The token is saved before the profile request, so it stays stored even if that
            // request fails.
            PlatformKeeper.keepAccessToken(TYPE, mContext, mAccessToken.getToken());//保存Token
            getUserInfo();//获取用户信息
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Lg.e( "-----onWeiboException----" + e.getMessage());
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            onError();
        }

        @Override
        public void onCancel() {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, null, 2);
            EventBus.getDefault().post(event);
        }
    };

    private RequestListener mRequestListener = new RequestListener(){
        @Override
        public void onComplete(String response) {
            try {
                Lg.e("---微博登录返回数据------"+response);
                JSONObject obj = new JSONObject(response);
                Lg.getMethodInfo(obj.toString());

                // getLong and getString throw on a missing field, so an incomplete profile goes to
                // onError instead of a partial event. The numeric id becomes the openid string;
                // for example, 12345 gives "12345".
                long id = obj.getLong("id");
                String screenName = obj.getString("screen_name");
                String icon = obj.getString("profile_image_url");

                Bundle datas = new Bundle();
                datas.putString("openid", String.valueOf(id));
                datas.putString("nickname", screenName);
                datas.putString("icon", icon);

                datas.putString("accesstoken", mAccessToken.getToken());
                PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, datas, 1);
                EventBus.getDefault().post(event);

            }catch (Exception ex){
                Lg.e("---微博登录异常数据------"+ex.toString());
                ex.printStackTrace();
                onError();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            onError();
        }
    };

    /** 异步请求接口 */
    private void requestAsync(String url, WeiboParameters params,
                              String httpMethod, RequestListener listener) {
        // A null token or any missing argument posts the error event and sends no request.
        // Otherwise the token is added as the access_token parameter.
        if (null == mAccessToken || TextUtils.isEmpty(url) || null == params
                || TextUtils.isEmpty(httpMethod) || null == listener) {
            onError();
        } else {
            params.put(KEY_ACCESS_TOKEN, mAccessToken.getToken());
            new AsyncWeiboRunner(mContext).requestAsync(url, params, httpMethod, listener);
        }
    }

    /**
     * Requests the profile for the uid carried in the token. The request goes to API_SERVER plus
     * "/users/show.json" with uid and access_token parameters, and mRequestListener handles the
     * reply.
     */
    private void getUserInfo() {
        WeiboParameters parameters = new WeiboParameters(mAppKey);
        parameters.put("uid", mAccessToken.getUid());
        requestAsync(API_SERVER + "/users/show.json", parameters, HTTPMETHOD_GET, mRequestListener);
    }

    /**
     * Used by both the auth listener and the request listener; posts status -1 with no data.
     */
    private void onError() {
        PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, -1);
        EventBus.getDefault().post(event);
    }
}
