/*
 * Signs in through the Tencent QQ SDK in two steps and reports the result as PlatformCallbackEvent
 * posts on the default EventBus. init creates the Tencent instance, and login starts the SDK flow
 * with mQQUiListener. The host must pass activity results to authorizeResult so the SDK can
 * deliver them to that listener. When login completes, mQQUiListener requests the user profile,
 * and mReqListener joins that profile with the token held by the Tencent instance to build the
 * success event. Errors post status -1 and cancellations post status 2.
 */
package com.talnolin.base.user.openplatform.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnolin.base.user.openplatform.IPlatformLoginProcessor;
import com.talnolin.base.user.openplatform.PlatformCallbackEvent;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.utils.Lg;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class QQLoginProcessor implements IPlatformLoginProcessor {

    private static final PlatformType TYPE = PlatformType.QQ;

    private String mAppid;
    private String mScope;

    private Tencent mTencentInstance;
    private Context mContext;

    /**
     * Returns the SDK instance, which is null until init runs.
     */
    public Tencent getmTencentInstance() {
        return mTencentInstance;
    }

    @Override
    public void login(Activity activity) {
        // Throws a RuntimeException when init has not been called.
        if (mTencentInstance == null) {
            throw new RuntimeException("tencent login uninited");
        }
        mTencentInstance.login(activity, mScope, mQQUiListener);
    }

    @Override
    public void authorizeResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored; the SDK reads the data intent itself.
        Tencent.handleResultData(data, mQQUiListener);
    }

    @Override
    public void init(Context applicationContext, Bundle metaData) {
        mContext = applicationContext;
        mAppid = metaData.getString("appid");
        mScope = metaData.getString("scope");
        // Uses the application context, so the instance does not hold on to an activity.
        mTencentInstance = Tencent.createInstance(mAppid, applicationContext.getApplicationContext());
    }

    private IUiListener mReqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                // A response that is not a JSONObject, or one missing nickname or figureurl_qq_1,
                // throws here. That case is reported through error() instead of posting a partial
                // event.
                JSONObject jObj = (JSONObject) response;
                Lg.getMethodInfo(jObj.toString());
                String nickName = jObj.getString("nickname");
                String openID = mTencentInstance.getOpenId();
                String icon = jObj.getString("figureurl_qq_1");

                Bundle datas = new Bundle();
                datas.putString("openid", openID);
                datas.putString("nickname", nickName);
                datas.putString("icon", icon);
                datas.putString("accesstoken", mTencentInstance.getAccessToken());
                PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, datas, 1);
                EventBus.getDefault().post(event);

            } catch (Exception ex) {
                ex.printStackTrace();
                error();
            }
        }

        @Override
        public void onError(UiError e) {
            error();
        }

        @Override
        public void onCancel() {
            cancel();
        }
    };
    private IUiListener mQQUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The login response itself is not read. The profile request uses the token the SDK
            // now holds, and its reply goes to mReqListener.
            UserInfo info = new UserInfo(mContext, mTencentInstance.getQQToken());
            info.getUserInfo(mReqListener);
        }

        @Override
        public void onError(UiError e) {
            error();
        }

        @Override
        public void onCancel() {
            cancel();
        }
    };

    private void cancel() {
        PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, null, 2);
        EventBus.getDefault().post(event);
    }

    private void error() {
        PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, -1);
        EventBus.getDefault().post(event);
    }
}
