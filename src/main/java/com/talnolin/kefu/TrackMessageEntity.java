/*
 * Builds the JSON payload for a browsing-track card sent to customer service, with the item fields
 * wrapped under a "track" key; unlike the order card it has no order title.
 */
package com.talnolin.kefu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发给客服的浏览轨迹消息内容，作为消息扩展字段 "msgtype" 的值：{"track":{title, price, desc, img_url, item_url}}
 */
public class TrackMessageEntity {

    private int id;
    private String title;
    private String price;
    private String desc;
    private String imgUrl;
    private String itemUrl;

    public TrackMessageEntity(int id, String title, String price, String desc, String imgUrl, String itemUrl) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }

    /**
     * Each call builds a new object, and org.json leaves out null fields. A failed put is only
     * printed, and the outer object is returned, possibly without "track".
     */
    public JSONObject getJSONObject() {
        JSONObject msgtype = new JSONObject();
        try {
            JSONObject track = new JSONObject();
            track.put("title", title);
            track.put("price", price);
            track.put("desc", desc);
            track.put("img_url", imgUrl);
            track.put("item_url", itemUrl);
            msgtype.put("track", track);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgtype;
    }
}
