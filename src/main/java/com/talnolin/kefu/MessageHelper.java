/*
 * Builds JSON extensions for customer-service chat messages. setMessageExtFromPicture creates an
 * order entity and a matching tracking entity, stores them in static fields and returns the order
 * JSON. The two getters rebuild JSON from those stored entities. Until setMessageExtFromPicture
 * has run, both getters return null.
 */
package com.talnolin.kefu;

import org.json.JSONObject;

public class MessageHelper {


    private static OrderMessageEntity entity1;
    private static TrackMessageEntity trackMessageEntity;

    /**
     * 创建订单
     */
    public static JSONObject setMessageExtFromPicture(String title, String orderTitle, double price,
                                                      String desc, String imgUrl, String itemUrl) {
        // 创建消息
        entity1 = new OrderMessageEntity(1, title, orderTitle, "￥" + price, desc, imgUrl, itemUrl);
        // The price double is concatenated directly after the yuan sign, so 12.5 becomes "￥12.5"
        // and 10 becomes "￥10.0".
        trackMessageEntity = new TrackMessageEntity(1, title, "￥" + price, desc, imgUrl, itemUrl);
        JSONObject extJSONObject = entity1.getJSONObject();//获取消息
        return extJSONObject;
    }

    public static JSONObject getMessageExtFromPicture() {
        JSONObject extJSONObject = null;
        if (entity1 != null) {
            extJSONObject = entity1.getJSONObject();//获取消息
        }
        return extJSONObject;
    }

    /**
     * 创建物流
     *
     * @return 没有内容返回null
     */
    public static JSONObject getTrackMessageEntity() {
        if (trackMessageEntity == null) {
            return null;
        }
        // 创建消息
        JSONObject extJSONObject = trackMessageEntity.getJSONObject();
        return extJSONObject;
    }
}
