/*
 * Credit-exchange order payload built from the nested entities below. It holds the list of goods
 * being exchanged, an address entry, a payAction object, an order id and an int userCredit.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class JiFenPoductBean {

    /**
     * creditGoodsVos : [{"id":1,"type":0,"name":"Kitty猫头框帽子","smallimg":"/files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg","credit":9000,"exchangenumber":1,"price":2999}]
     * creditAddresVo : {"id":1,"uid":47,"name":"...","phone":"...","city":"北京市/昌平区","address":"..."}
     * payAction : {"orderid":1,"paystatus":1,"alreadypay":0,"paymode":0,"paymoney":299900,"userpaymoney":0}
     * orderID : 1
     * userCredit : 27000
     */

    public List<CreditGoodsVosEntity> creditGoodsVos;
    public CreditAddresVoEntity creditAddresVo;
    public PayAction payAction;
    /**
     * orderID is a String even though the sample shows a number, so compare it as text.
     */
    public String orderID;
    public int userCredit;

    public static class CreditGoodsVosEntity {
        /**
         * id : 1
         * type : 0
         * name : Kitty猫头框帽子
         * smallimg : /files/4df6bf1d2ae8350625dec6ba8bb164ab1ce654ab662038ceabe0b8a6430dcc40.jpg
         * credit : 9000
         * exchangenumber : 1
         * price : 2999
         */

        public int id;
        public int type;
        public String name;
        public String smallimg;
        public int credit;
        public int exchangenumber;
        /**
         * BigDecimal keeps the price exact. A JSON number such as 2999 becomes a BigDecimal of
         * 2999, and a missing price stays null.
         */
        public BigDecimal price;

        @Override
        public String toString() {
            return "CreditGoodsVosEntity{" +
                    "id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", smallimg='" + smallimg + '\'' +
                    ", credit=" + credit +
                    ", exchangenumber=" + exchangenumber +
                    ", price=" + price +
                    '}';
        }
    }

    /**
     * Address entry, Serializable so it can be placed in a Bundle or Intent extra on its own.
     * name, phone and address are absent from the sample and stay null when the data omits them.
     */
    public static class CreditAddresVoEntity implements Serializable {
        /**
         * id : 1
         * uid : 47
         * city : 北京市/昌平区
         */

        public int id;
        public int uid;
        public String name;
        public String phone;
        /**
         * city holds two region names in one string, joined by a slash in the sample, and nothing
         * here splits it.
         */
        public String city;
        public String address;

        @Override
        public String toString() {
            return "CreditAddresVoEntity{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", city='" + city + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

}
