/*
 * Bundles order data: five order counters, a newest order, two lists of orders, a single order and
 * a credit order. MyNewOrderVosBean carries money amounts, consignee and logistics text and a
 * nested list of item lines, while MyOrderVosEntity flattens one goods item into the order itself.
 * All the types are Serializable and only hold data. The toString methods print fields for
 * logging, and MyOrderVosEntity has no toString.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.util.List;

public class StoreOrderListBean implements Serializable {

    /**
     * storeNewOrderVo has the same type as the elements of myNewOrderVos, and storeOrderVo has the
     * same type as the elements of myOrderVos.
     */
    public MyNewOrderVosBean storeNewOrderVo;
    /**
     * Five int counters follow. Nothing here ties them to the lists' sizes, so each holds whatever
     * value was assigned.
     */
    public int storeOrderSum;
    public int storeOrderIngSum;
    public int storeOrderIngShipmentsSum;
    public int storeOrderIngCommentSum;
    public int storeOrderIngDeliverSum;
    public List<MyNewOrderVosBean> myNewOrderVos;
    public List<MyOrderVosEntity> myOrderVos;
    public CreditOrderVo creditOrderVo;
    public MyOrderVosEntity storeOrderVo;

    @Override
    public String toString() {
        // Prints the plain order list, the single order and the counters; the new-order fields and
        // the credit order are not included.
        return "StoreOrderListBean{" +
                "myOrderVos=" + myOrderVos +
                ", storeOrderVo=" + storeOrderVo +
                ", storeOrderSum=" + storeOrderSum +
                ", storeOrderIngSum=" + storeOrderIngSum +
                ", storeOrderIngShipmentsSum=" + storeOrderIngShipmentsSum +
                ", storeOrderIngCommentSum=" + storeOrderIngCommentSum +
                ", storeOrderIngDeliverSum=" + storeOrderIngDeliverSum +
                '}';
    }

    /**
     * 新订单查询模型
     */
    public static class MyNewOrderVosBean implements Serializable {

        public int id;
        public int paytype;
        public String payaction;
        public String ordernumber;
        /**
         * orderdata is a String here but a long in CreditOrderVo, so code that handles both types
         * must parse or format each one separately.
         */
        public String orderdata;
        /**
         * Five money amounts stored as doubles. This class does not check how they relate; for
         * example, paymoney 90 and submoney 10 are kept as given, with no total recomputed.
         */
        public double freight;
        public double paymoney;
        public double submoney;
        public double realpaymoney;
        public double goodsmoney;
        public String consigneeName;
        public String consigneePhone;
        public String consigneeAddress;
        public String logisticsCommpanyname;
        public String logisticsCommpany;
        public String logisticsNumber;
        /**
         * status is a raw int code; no constants for it are defined here.
         */
        public int status;
        /**
         * Item lines of this order. Each GoodsesBean has its own orderId, and nothing here forces
         * it to match id.
         */
        public List<GoodsesBean> goodses;

        @Override
        public String toString() {
            return "MyNewOrderVosBean{" +
                    "id=" + id +
                    ", paytype=" + paytype +
                    ", payaction='" + payaction + '\'' +
                    ", ordernumber='" + ordernumber + '\'' +
                    ", orderdata='" + orderdata + '\'' +
                    ", freight=" + freight +
                    ", paymoney=" + paymoney +
                    ", submoney=" + submoney +
                    ", realpaymoney=" + realpaymoney +
                    ", goodsmoney=" + goodsmoney +
                    ", consigneeName='" + consigneeName + '\'' +
                    ", consigneePhone='" + consigneePhone + '\'' +
                    ", consigneeAddress='" + consigneeAddress + '\'' +
                    ", logisticsCommpanyname='" + logisticsCommpanyname + '\'' +
                    ", logisticsCommpany='" + logisticsCommpany + '\'' +
                    ", logisticsNumber='" + logisticsNumber + '\'' +
                    ", status=" + status +
                    ", goodses=" + goodses +
                    '}';
        }

        /**
         * 订单子项模型
         */
        public static class GoodsesBean implements Serializable {

            public int id;
            public int orderId;
            public int gId;
            public String gName;
            public String gImage;
            public int gClassifyid;
            public String gClassifyname;
            /**
             * price, freight, money and number are stored independently. money is not computed
             * from price times number, so two items at 15.0 can hold any money value.
             */
            public double price;
            public double freight;
            public double money;
            public int number;

            @Override
            public String toString() {
                return "GoodsesBean{" +
                        "id=" + id +
                        ", orderId=" + orderId +
                        ", gId=" + gId +
                        ", gName='" + gName + '\'' +
                        ", gImage='" + gImage + '\'' +
                        ", gClassifyid=" + gClassifyid +
                        ", gClassifyname='" + gClassifyname + '\'' +
                        ", price=" + price +
                        ", freight=" + freight +
                        ", money=" + money +
                        ", number=" + number +
                        '}';
            }
        }
    }

    /**
     * 我的订单
     */
    public static class MyOrderVosEntity  implements Serializable{
        /**
         * Without a toString, printing myOrderVos shows a class name and hash code for each
         * element.
         */
        public int id;
        public int status;
        public String image;
        public String classifiedname;
        public double freight;
        public String payaction;
        public int gid;
        public int paytype;
        public int number;
        public String gname;
        public String logisticsCommpanyname;
        public String logisticsCommpany;
        public String orderdata;
        public String consigneeName;
        public String consigneePhone;
        public String consigneeAddress;
        public double price;
        public String logisticsNumber;
        public String ordernumber;
    }

    /**
     * 积分订单
     */
    public static class CreditOrderVo implements Serializable{
        /**
         * orderid is a long, unlike the int id of the other order types, and orderdata here is
         * also a long.
         */
        public long orderid;
        public int goodstype;
        public String gname;
        public String image;
        public int credit;
        public long orderdata;
        public String logisticsCommpany;
        public String logisticsNumber;

        @Override
        public String toString() {
            return "CreditOrderVo{" +
                    "orderid=" + orderid +
                    ", goodstype=" + goodstype +
                    ", gname='" + gname + '\'' +
                    ", image='" + image + '\'' +
                    ", credit=" + credit +
                    ", orderdata=" + orderdata +
                    ", logisticsCommpany='" + logisticsCommpany + '\'' +
                    ", logisticsNumber='" + logisticsNumber + '\'' +
                    '}';
        }
    }
}
