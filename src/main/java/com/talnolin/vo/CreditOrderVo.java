package com.talnolin.vo;

public class CreditOrderVo {
    /**
     * goodstype : 0 0
     * gname : test hjjk hhh 商品名称
     * image : /files/adpicture-1-1506387420736.png 商品图片
     * credit : 103 商品积分
     * orderdata : 1506136036293 订单日期
     */

    public int goodstype;
    public String gname;
    /**
     * Server-relative image path, as in the sample.
     */
    public String image;
    public int credit;
    public long orderdata;

}
