/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask).
 * Alipay is a service that is not rebuilt: every payment ends as one the user cancelled
 * (result status 6001), so nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's result format: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
