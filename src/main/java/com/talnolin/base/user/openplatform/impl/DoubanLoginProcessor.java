/*
 * Adapts DoubanAPI to the IPlatformLoginProcessor contract. init reads the credentials from the
 * metadata bundle and builds the DoubanAPI, and login and authorizeResult delegate to it. The
 * listener turns its callbacks into PlatformCallbackEvent posts on the default EventBus. init has
 * to run first, because mAPI is null until then.
 */
package com.talnolin.base.user.openplatform.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnolin.base.user.openplatform.IPlatformLoginProcessor;
import com.talnolin.base.user.openplatform.PlatformCallbackEvent;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.base.user.openplatform.douban.DoubanAPI;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class DoubanLoginProcessor implements IPlatformLoginProcessor {

    /**
     * These are static, so every instance shares them and each init call overwrites them.
     */
    private static String APPID = "";
    private static String SECRET = "";
    private static String SCOPE = "";
    private static String REDIRECTURL = "";

    private static final PlatformType TYPE = PlatformType.DOUBAN;

    private DoubanAPI mAPI;

    @Override
    public void login(Activity activity) {
        mAPI.login(activity,authListener);
    }

    @Override
    public void authorizeResult(int requestCode, int resultCode, Intent data) {
        mAPI.authorizeResult(requestCode, resultCode, data);
    }

    @Override
    public void init(Context applicationContext, Bundle metaData) {
        APPID = metaData.getString("appid");
        SECRET = metaData.getString("secret");
        SCOPE = metaData.getString("scope");
        REDIRECTURL = metaData.getString("redirect_url");
        mAPI = DoubanAPI.createAPI(APPID, SECRET, REDIRECTURL, SCOPE);
    }

    private DoubanAPI.DoubanAuthListener authListener = new DoubanAPI.DoubanAuthListener() {

        @Override
        public void onSuccess(JSONObject obj) {
            // This response supplies no avatar, so icon is the empty string. optString gives ""
            // for a missing key instead of throwing.
            Bundle datas = new Bundle();
            datas.putString("openid", obj.optString("douban_user_id"));
            datas.putString("nickname", obj.optString("douban_user_name"));
            datas.putString("icon", "");
            datas.putString("accesstoken", obj.optString("access_token"));
            // Success posts status 1 with the data. Every error posts -1 with no data, and the
            // error code from DoubanAPI is discarded.
            PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, datas, 1);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(String code) {
            PlatformCallbackEvent event = PlatformCallbackEvent.createEvent(TYPE, -1);
            EventBus.getDefault().post(event);
        }
    };
}
