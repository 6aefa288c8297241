/*
 * Receives WeChat SDK callbacks, forwards login requests and responses to the app's WeChat login
 * processor, and shows share results itself as toasts. onCreate and onNewIntent both look up the
 * processor from Global's platform registry and hand the intent to that processor's API, with this
 * activity as the event handler that receives onReq or onResp.
 */
package com.melviren.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.base.user.openplatform.PlatformType;
import com.talnolin.base.user.openplatform.impl.WeixinLoginProcessor;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The processor is looked up again on every callback rather than kept in a field. When
        // none is returned, the intent is not handled.
        WeixinLoginProcessor weixinProcessor = (WeixinLoginProcessor) Global.getPlatform()
                .getProcessor(PlatformType.WEIXIN);
        if(weixinProcessor != null){
            weixinProcessor.getAPI().handleIntent(getIntent(), this);
        }
        // finish runs whether or not a processor was found, so this activity never stays open
        // after onCreate.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeixinLoginProcessor weixinProcessor = (WeixinLoginProcessor) Global.getPlatform()
                .getProcessor(PlatformType.WEIXIN);
        if (weixinProcessor != null) {
            // setIntent is not called here, so getIntent still returns the first intent. The new
            // intent is passed directly instead.
            weixinProcessor.getAPI().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only request type 1 reaches the login processor. Every other request type is ignored.
        switch (baseReq.getType()) {
            case 1: // 授权登录
                WeixinLoginProcessor weixinProcessor = (WeixinLoginProcessor) Global.getPlatform()
                        .getProcessor(PlatformType.WEIXIN);
                if(weixinProcessor != null) {
                    weixinProcessor.onReq(baseReq);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Lg.e("-- baseResp.getType()--"+baseResp.getType()+"----baseResp.errCode----"+baseResp.errCode+"----baseResp.errStr----"+baseResp.errStr);
        // Type 1 goes to the login processor and type 2 is reported here. Responses of any other
        // type are only logged.
        if(baseResp.getType() == 1){ // 授权登录
            WeixinLoginProcessor weixinProcessor = (WeixinLoginProcessor) Global.getPlatform()
                    .getProcessor(PlatformType.WEIXIN);
            if(weixinProcessor != null){
                weixinProcessor.onResp(baseResp);
            }
        }else if(baseResp.getType() == 2){ // 分享
        	 // For example, errCode ERR_USER_CANCEL shows the cancel toast. Any code other than
        	 // the three listed shows the generic error toast.
        	 switch (baseResp.errCode) {  
             case BaseResp.ErrCode.ERR_AUTH_DENIED:  
                 T.show("授权失败");
                 break;  
             case BaseResp.ErrCode.ERR_USER_CANCEL:  
                 T.show("取消分享");
                 break;  
             case BaseResp.ErrCode.ERR_OK:  
            	 T.show("分享成功");
                 break;  
             default:  
            	 T.show("未知错误");
                 break;  
         }  
        }
    }

	@Override
	protected boolean requriedLogin() {
		return false;
	}
}
