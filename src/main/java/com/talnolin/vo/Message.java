package com.talnolin.vo;

/**
 * 消息. type and linkId say what a tap opens (1 店铺, 2 宠物秀, 3 达人说 article) and which id it
 * opens; ttype 5 marks a message about a pet show.
 */
public class Message {

    private String mid; // 消息id, also the paging key of the next request
    private String content; // 消息内容
    private long timestamp; // 时间 (ms)
    private int ttype; // 消息来源类型
    public int type; // 跳转类型
    public int linkId; // 跳转目标id

    @Override
    public String toString() {
        return "Message{" +
                "mid='" + mid + '\'' +
                ", content='" + content + '\'' +
                ", timestamp=" + timestamp +
                ", ttype=" + ttype +
                ", type=" + type +
                ", linkId=" + linkId +
                '}';
    }

    public String getMid() {
        return mid;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTtype() {
        return ttype;
    }
}
