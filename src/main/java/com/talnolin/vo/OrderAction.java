package com.talnolin.vo;

import java.math.BigDecimal;

/**
 * Answer of the order-creating and pay-status endpoints. Screens read orderID and payAction both
 * through the getters and as public fields. status is text ("2" = paid) and is also parsed with
 * Integer.valueOf; userStoredvalue is the balance left after a balance payment.
 */
public class OrderAction {

    public String orderID; // 订单号
    public PayAction payAction; // 支付信息
    private String status; // 订单状态
    public BigDecimal userStoredvalue; // 用户余额

    @Override
    public String toString() {
        return "OrderAction{" +
                "orderID='" + orderID + '\'' +
                ", payAction=" + payAction +
                ", status='" + status + '\'' +
                ", userStoredvalue=" + userStoredvalue +
                '}';
    }

    public String getOrderID() {
        return orderID;
    }

    public PayAction getPayAction() {
        return payAction;
    }

    public String getStatus() {
        return status;
    }
}
