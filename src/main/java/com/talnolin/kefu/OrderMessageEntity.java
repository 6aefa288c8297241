/*
 * Builds the JSON payload for an order card sent to customer service, with the order fields
 * wrapped under an "order" key.
 */
package com.talnolin.kefu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发给客服的订单消息内容，作为消息扩展字段 "msgtype" 的值：{"order":{title, order_title, price, desc, img_url, item_url}}
 */
public class OrderMessageEntity {

    private int id;
    private String title;
    private String orderTitle;
    private String price;
    private String desc;
    private String imgUrl;
    private String itemUrl;

    public OrderMessageEntity(int id, String title, String orderTitle, String price, String desc, String imgUrl, String itemUrl) {
        this.id = id;
        this.title = title;
        this.orderTitle = orderTitle;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }

    /**
     * Builds a new object on every call and maps the camelCase fields to snake_case keys; org.json
     * leaves out a field whose value is null instead of writing it. For example, price "99.00"
     * gives {"order":{"price":"99.00",...}}. If a put throws, the exception is only printed and
     * the outer object is still returned, possibly without the "order" key.
     */
    public JSONObject getJSONObject() {
        JSONObject msgtype = new JSONObject();
        try {
            JSONObject order = new JSONObject();
            order.put("title", title);
            order.put("order_title", orderTitle);
            order.put("price", price);
            order.put("desc", desc);
            order.put("img_url", imgUrl);
            order.put("item_url", itemUrl);
            msgtype.put("order", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgtype;
    }
}
