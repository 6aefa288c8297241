/*
 * Runs an Alipay payment on a background thread and reports the outcome on the UI thread. The
 * signed order string goes to PayTask, getValue pulls resultStatus and memo out of the returned
 * string, and the status is mapped to a PayCallBack code.
 */
package com.talnolin.pay.ali;

import android.app.Activity;

import com.talnolin.pay.PayCallBack;
import com.talnolin.utils.Lg;

/**
 * 支付宝支付。服务器签好的订单串交给支付宝SDK的PayTask,
 * 按返回串里的resultStatus回调:9000成功,8000确认中,6001用户取消,其他失败
 */
public class AliPay {

    /**
     * @param orderId   订单号
     * @param orderInfo 服务器返回的签名订单串
     */
    public void pay(final Activity activity, final String orderId, final String orderInfo, final PayCallBack callBack) {
        // PayTask.pay blocks until the payment ends, so it must not run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new com.alipay.sdk.app.PayTask(activity).pay(orderInfo, true);
                Lg.e("---支付宝返回---orderId:" + orderId + "---" + result);
                String status = getValue(result, "resultStatus");
                final String memo = getValue(result, "memo");
                // Any status other than the three listed, including null when the key is missing,
                // maps to FAILED.
                final int code;
                if ("9000".equals(status)) {
                    code = PayCallBack.PAID;
                } else if ("8000".equals(status)) {
                    code = PayCallBack.CONFIRMING;
                } else if ("6001".equals(status)) {
                    code = PayCallBack.CANCELLED;
                } else {
                    code = PayCallBack.FAILED;
                }
                // The callback is posted back to the activity's UI thread, as PayCallBack
                // requires.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.result(code, memo);
                    }
                });
            }
        }).start();
    }

    /**
     * 从 resultStatus={9000};memo={...};result={...} 形式的串中取key对应花括号里的值,没有时返回null
     */
    private static String getValue(String result, String key) {
        if (result == null) {
            return null;
        }
        // The value runs up to the first closing brace after the key. For example, with
        // resultStatus={9000};memo={}, the key resultStatus gives "9000" and memo gives an empty
        // string.
        String prefix = key + "={";
        int start = result.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = result.indexOf("}", start);
        return end < 0 ? null : result.substring(start, end);
    }
}
