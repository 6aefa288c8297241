/*
 * Carries one booking order and passes it between screens as a Parcel, usually nested inside
 * OrderData. status is the only field with a setter; every other field stays fixed once the object
 * is parsed or unparceled. writeToParcel and the Parcel constructor share one fixed field order
 * that ends with the goods list, which is rebuilt through OrderGood.CREATOR.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 预约订单. status follows GeneralUtils.getOrderStatus (e.g. 0/1 unpaid, 2 and 8 paid, 5 canceled,
 * 7 and 10 finished); paytype is 1 WeChat, 2 Alipay, anything else balance. orderTime and
 * serviceTime are epoch milliseconds.
 */
public class Order implements Parcelable {

    private String orderID; // 订单号
    private long orderTime; // 下单时间
    private long serviceTime; // 服务时间
    /**
     * The amount is written and read as a raw double, so the parcel adds no rounding of its own.
     */
    private double amount; // 金额
    private String name; // 联系人
    private String tel; // 联系电话
    private String remark; // 备注
    /**
     * May be null; writeString and readString carry a null value through the parcel as null.
     */
    private String payaction; // 未支付订单的支付串
    private int paytype; // 支付方式
    private int status; // 订单状态
    private List<OrderGood> goods; // 预约的服务项目

    @Override
    public String toString() {
        return "Order{" +
                "orderID='" + orderID + '\'' +
                ", orderTime=" + orderTime +
                ", serviceTime=" + serviceTime +
                ", amount=" + amount +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", remark='" + remark + '\'' +
                ", payaction='" + payaction + '\'' +
                ", paytype=" + paytype +
                ", status=" + status +
                ", goods=" + goods +
                '}';
    }

    public String getOrderID() {
        return orderID;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayaction() {
        return payaction;
    }

    public int getPaytype() {
        return paytype;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only status. paytype and payaction keep their old values after the status changes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderGood> getGoods() {
        return goods;
    }

    public Order() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderID);
        dest.writeLong(this.orderTime);
        dest.writeLong(this.serviceTime);
        dest.writeDouble(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.remark);
        dest.writeString(this.payaction);
        dest.writeInt(this.paytype);
        dest.writeInt(this.status);
        // writeTypedList writes a count and then each OrderGood. A null list is written as -1, and
        // createTypedArrayList reads that back as null, so getGoods can return null.
        dest.writeTypedList(this.goods);
    }

    /**
     * Reads in exactly the write order: one string, two longs, one double, four strings, two ints,
     * then the list. Adding a field on only one side would shift every later read.
     */
    protected Order(Parcel in) {
        this.orderID = in.readString();
        this.orderTime = in.readLong();
        this.serviceTime = in.readLong();
        this.amount = in.readDouble();
        this.name = in.readString();
        this.tel = in.readString();
        this.remark = in.readString();
        this.payaction = in.readString();
        this.paytype = in.readInt();
        this.status = in.readInt();
        this.goods = in.createTypedArrayList(OrderGood.CREATOR);
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
