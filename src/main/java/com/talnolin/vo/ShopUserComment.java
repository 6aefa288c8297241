package com.talnolin.vo;

import java.util.ArrayList;

/**
 * 店铺评论. cid is the paging key of the next comment request (scid); a null or empty pics list
 * shows the row without screenshots.
 */
public class ShopUserComment {

    private String cid; // 评论id
    private String content; // 评论内容
    private ArrayList<String> pics; // 评论图片
    private long timestamp; // 时间 (ms)
    private User user; // 评论人

    @Override
    public String toString() {
        return "ShopUserComment{" +
                "cid='" + cid + '\'' +
                ", content='" + content + '\'' +
                ", pics=" + pics +
                ", timestamp=" + timestamp +
                ", user=" + user +
                '}';
    }

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public User getUser() {
        return user;
    }
}
