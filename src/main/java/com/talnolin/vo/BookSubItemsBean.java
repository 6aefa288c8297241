/*
 * Parcelable group of goods under a name, so the whole group can travel through an Intent or
 * Bundle. writeToParcel and the Parcel constructor must keep the same field order: name first,
 * then the typed goods list.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookSubItemsBean implements Parcelable {


    /**
     * name : 家政服务
     * sgoods : [{"goodsname":"商品名称","goodid":1,"goodestype":1,"specsprice":0,"reducemoney":0,"goodsimage":"/files/7b128f378b74b89e6d2b4a597a980cf9ed0af82d056aa2e353e6765e6aa0f26b.jpg","storemoney":0}]
     */

    public String name;
    public ArrayList<Goods> sgoods;


    @Override
    public String toString() {
        return "BookSubItemsBean{" +
                "name='" + name + '\'' +
                ", sgoods=" + sgoods +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so null survives the round trip.
        dest.writeTypedList(this.sgoods);
    }

    public BookSubItemsBean() {
    }

    protected BookSubItemsBean(Parcel in) {
        this.name = in.readString();
        // Goods.CREATOR rebuilds each element, so Goods must stay Parcelable for this line to
        // compile.
        this.sgoods = in.createTypedArrayList(Goods.CREATOR);
    }

    public static final Creator<BookSubItemsBean> CREATOR = new Creator<BookSubItemsBean>() {
        @Override
        public BookSubItemsBean createFromParcel(Parcel source) {
            return new BookSubItemsBean(source);
        }

        @Override
        public BookSubItemsBean[] newArray(int size) {
            return new BookSubItemsBean[size];
        }
    };
}
