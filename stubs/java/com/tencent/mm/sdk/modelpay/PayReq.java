/*
 * Stand-in for the WeChat open SDK payment request (com.tencent.mm.sdk.modelpay.PayReq).
 * Payment is a service that is not rebuilt: a PayReq is answered with a PayResp whose errCode is
 * ERR_USER_CANCEL, so nothing is ever paid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;

    public String partnerId;

    public String prepayId;

    public String packageValue;

    public String nonceStr;

    public String timeStamp;

    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
