package com.talnolin.vo.apis;

import com.talnolin.vo.ShopUserComment;

import java.util.List;

/**
 * Answer of the shop comment request (BOOKING_COMMENT): one page of comments, the total count and
 * whether more pages follow.
 */
public class ShopCommentData {

    private List<ShopUserComment> sComments;
    private int count; // 评论总数
    private boolean hasmore;

    @Override
    public String toString() {
        return "ShopCommentData{" +
                "sComments=" + sComments +
                ", count=" + count +
                ", hasmore=" + hasmore +
                '}';
    }

    public List<ShopUserComment> getsComments() {
        return sComments;
    }

    public int getCount() {
        return count;
    }

    public boolean isHasmore() {
        return hasmore;
    }
}
