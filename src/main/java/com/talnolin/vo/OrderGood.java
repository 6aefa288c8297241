package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约订单里的服务项目. Only the name is shown, joined with spaces on the order detail screen.
 * Parcelable because it travels in Order.goods inside the OrderData extra.
 */
public class OrderGood implements Parcelable {

    private String name; // 服务名称

    @Override
    public String toString() {
        return "OrderGood{" +
                "name='" + name + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public OrderGood() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected OrderGood(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<OrderGood> CREATOR = new Creator<OrderGood>() {
        @Override
        public OrderGood createFromParcel(Parcel source) {
            return new OrderGood(source);
        }

        @Override
        public OrderGood[] newArray(int size) {
            return new OrderGood[size];
        }
    };
}
