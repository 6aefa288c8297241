/*
 * Part of the WeChat open SDK stand-in: the IWXAPI that WXAPIFactory hands out.
 * There is no WeChat app behind it. sendReq answers the way WeChat answers a user who backs out:
 * it starts the app's own result screen (<package>.wxapi.WXPayEntryActivity for a payment,
 * <package>.wxapi.WXEntryActivity otherwise) with a response whose errCode is ERR_USER_CANCEL,
 * and that screen reads it back with handleIntent. Nothing is ever signed in, shared or paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class NoWeChatAPI implements IWXAPI {

    private final Context mContext;

    NoWeChatAPI(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp = answerFor(req);
        if (resp == null) {
            return false;
        }
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消";
        resp.transaction = req.transaction;

        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = mContext.getPackageName();
        String screen = resp.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + screen);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getExtras() == null || !intent.hasExtra("wx_resp_type")) {
            return false;
        }
        Bundle extras = intent.getExtras();
        BaseResp resp = responseOfType(extras.getInt("wx_resp_type"));
        if (resp == null) {
            return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }

    private static BaseResp answerFor(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.state = ((SendAuth.Req) req).state;
            return resp;
        }
        if (req instanceof PayReq) {
            PayResp resp = new PayResp();
            resp.prepayId = ((PayReq) req).prepayId;
            return resp;
        }
        if (req instanceof SendMessageToWX.Req) {
            return new SendMessageToWX.Resp();
        }
        return null;
    }

    private static BaseResp responseOfType(int type) {
        switch (type) {
            case 1:
                return new SendAuth.Resp();
            case 2:
                return new SendMessageToWX.Resp();
            case 5:
                return new PayResp();
            default:
                return null;
        }
    }
}
