/*
 * Holds one shop service item (id, name and price) and round-trips it through a Parcel, so lists
 * of it can travel inside other Parcelable objects. writeToParcel and the protected constructor
 * must stay in step: two strings, then one double.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家服务项目 (one bookable service of a shop). Travels inside Shop and BookSubItemsBean parcels
 * and, through Gson, inside the OrderRecord json that ShopDetailActivity hands to
 * BookingPayActivity.
 */
public class Goods implements Parcelable {

    private String gid; // 服务id
    private String gname; // 服务名称
    /**
     * The price is a double, so a sum of several items can pick up binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double gprice; // 服务价格

    @Override
    public String toString() {
        return "Goods{" +
                "gid='" + gid + '\'' +
                ", gname='" + gname + '\'' +
                ", gprice=" + gprice +
                '}';
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public double getGprice() {
        return gprice;
    }

    public Goods() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gid);
        dest.writeString(this.gname);
        dest.writeDouble(this.gprice);
    }

    /**
     * The field order mirrors writeToParcel. A mismatch would read the price bytes as a string and
     * corrupt every later field.
     */
    protected Goods(Parcel in) {
        this.gid = in.readString();
        this.gname = in.readString();
        this.gprice = in.readDouble();
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
