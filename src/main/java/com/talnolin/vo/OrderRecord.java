/*
 * Collects the parts of a booking step by step through setters and carries them between screens as
 * a Parcel. The separate year, month, day, hour and minute values sit beside date and are written
 * independently, so nothing keeps them in agreement with it. Only hour has a getter. The goods
 * list is parceled with Goods.CREATOR.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * A booking being put together on the phone, not a server answer. BookingFragment fills the
 * contact, category and time and passes it on as a Parcelable; ShopDetailActivity sends the
 * chosen goods to BookingPayActivity in a second record turned into json with Gson.
 */
public class OrderRecord implements Parcelable {

    private String name; // 联系人
    private String mobile; // 手机号
    private String categoryName; // 预约分类
    private Date date; // 预约时间
    /**
     * These values are stored exactly as given, with no range checks. Whether month counts from 0
     * or from 1 is left to the caller.
     */
    private int year, month, day, hour, minute;
    private List<Goods> goodses; // 选中的服务

    @Override
    public String toString() {
        return "OrderRecord{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", date=" + date +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", goodses=" + goodses +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }

    /**
     * Stores the caller's list itself, not a copy, so any later change to that list shows up in
     * this record too.
     */
    public void setGoodses(List<Goods> goodses) {
        this.goodses = goodses;
    }

    /**
     * Empty record for the booking screens to fill through the setters. Every field starts as null
     * or 0.
     */
    public OrderRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.categoryName);
        // A null date is written as -1 and read back as null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        // A null goods list is written as -1 and read back as null, so a record whose setGoodses
        // was never called still round-trips.
        dest.writeTypedList(this.goodses);
    }

    protected OrderRecord(Parcel in) {
        this.name = in.readString();
        this.mobile = in.readString();
        this.categoryName = in.readString();
        // -1 is the null marker written above. A real Date exactly one millisecond before the
        // epoch would therefore come back as null.
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        // Read last because it was written last. The sequence (name, mobile, category, date, five
        // ints, goods) must match writeToParcel exactly.
        this.goodses = in.createTypedArrayList(Goods.CREATOR);
    }

    public static final Creator<OrderRecord> CREATOR = new Creator<OrderRecord>() {
        @Override
        public OrderRecord createFromParcel(Parcel source) {
            return new OrderRecord(source);
        }

        @Override
        public OrderRecord[] newArray(int size) {
            return new OrderRecord[size];
        }
    };
}
