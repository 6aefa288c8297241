/*
 * Detail record for a single credit-exchange goods item, wrapped in creditGoodsVo. It holds names,
 * three image fields, a credit and a money price, stock and exchange counts, text sections, two
 * timestamps and a status flag, with a toString listing every field.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class JiFenStoreDetailsBean {

    public CreditGoodsVoBean creditGoodsVo;

    /**
     * Serializable, so the whole detail can be put in a Bundle or Intent extra.
     */
    public static class CreditGoodsVoBean implements Serializable {

        /**
         * id : 3
         * type : 0
         * name : Kitty猫头框帽子
         * bigimg : /files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg
         * smallimg : /files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg
         * insideimgs : {"/files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg","/files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg","/files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg"}
         * credit : 9000
         * price : 2999
         * repertory : 5
         * exchangenumber : 0
         * introduction : 这个帽子很可爱
         * exchangeProcedure : 积分兑换流程介绍
         * attention : 注意事项
         * detail : 详细图文信息
         * createtime : 1503547502639
         * updatetime : 1503547502639
         * status : 0
         */

        public int id;
        public int type;
        public String name;
        public String bigimg;
        public String smallimg;
        /**
         * [[ "/goods2.jpg", "/goods3.jpg" ]]
         */
        public String insideimgs;
        public int credit;
        /**
         * BigDecimal keeps the money price exact and stays null when the data omits it.
         */
        public BigDecimal price;
        /**
         * repertory and exchangenumber are separate counters; nothing here keeps one below the
         * other.
         */
        public int repertory;
        public int exchangenumber;
        public String introduction;

        /**
         * 说明
         */
        public String exchangeProcedure;
        /**
         * 注意事项
         */

        public String attention;

        /**
         * 详细图文信息
         */
        public String detail;
        public long createtime;
        /**
         * Both times are long, since 13-digit values such as the sample's exceed int.
         */
        public long updatetime;
        /**
         * 0  可兑换
         * 1  不可兑换
         */
        public int status;

        @Override
        public String toString() {
            return "CreditGoodsVoBean{" +
                    "id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", bigimg='" + bigimg + '\'' +
                    ", smallimg='" + smallimg + '\'' +
                    ", insideimgs='" + insideimgs + '\'' +
                    ", credit=" + credit +
                    ", price=" + price +
                    ", repertory=" + repertory +
                    ", exchangenumber=" + exchangenumber +
                    ", introduction='" + introduction + '\'' +
                    ", exchangeProcedure='" + exchangeProcedure + '\'' +
                    ", attention='" + attention + '\'' +
                    ", detail='" + detail + '\'' +
                    ", createtime=" + createtime +
                    ", updatetime=" + updatetime +
                    ", status=" + status +
                    '}';
        }
    }


}
