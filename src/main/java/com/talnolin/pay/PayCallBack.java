package com.talnolin.pay;

/**
 * 支付结果回调,在主线程调用
 */
public interface PayCallBack {

    /**
     * 支付成功
     */
    int PAID = 1;
    /**
     * 用户取消
     */
    int CANCELLED = 2;
    /**
     * 结果确认中,需向服务器查询订单状态
     */
    int CONFIRMING = 3;
    /**
     * 支付失败
     */
    int FAILED = 0;

    /**
     * @param code   PAID、CANCELLED、CONFIRMING或FAILED
     * @param result 支付渠道返回的说明
     */
    void result(int code, Object result);
}
