package com.talnolin.vo;

/**
 * 支付信息. action is the signed order string handed to Alipay, or for WeChat a query string
 * appid=..&partnerid=..&prepayid=..&package=..&noncestr=..&timestamp=..&sign=..
 */
public class PayAction {

    private String action; // 支付串

    @Override
    public String toString() {
        return "PayAction{" +
                "action='" + action + '\'' +
                '}';
    }

    public String getAction() {
        return action;
    }
}
