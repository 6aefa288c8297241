package com.talnolin.vo.apis.page;

import com.talnolin.vo.apis.OrderData;

import java.util.List;

/**
 * Booking orders. The list request (MY_ORDER_GET) fills questions (the server's key for the order
 * list); the detail request (BOOKING_ORDER_DETAILS) fills torderVo.
 */
public class PageOrderData {

    private List<OrderData> questions;
    public OrderData torderVo; // 订单详情

    @Override
    public String toString() {
        return "PageOrderData{" +
                "questions=" + questions +
                ", torderVo=" + torderVo +
                '}';
    }

    public List<OrderData> getQuestions() {
        return questions;
    }
}
