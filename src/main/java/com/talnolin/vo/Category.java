/*
 * Holds one booking category and copies it through an Android Parcel so it can travel as an Intent
 * extra. writeToParcel and the Parcel constructor move the same two strings in the same order, and
 * the platform calls CREATOR to rebuild the object on the other side.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约服务分类. Passed to BookingListActivity as the "category" extra; categoryname is the list
 * title and the categoryName parameter of the shop list request.
 */
public class Category implements Parcelable {

    private String categoryname; // 分类名称
    private String categoryicon; // 分类图标

    @Override
    public String toString() {
        return "Category{" +
                "categoryname='" + categoryname + '\'' +
                ", categoryicon='" + categoryicon + '\'' +
                '}';
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getCategoryicon() {
        return categoryicon;
    }

    public Category() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryname);
        dest.writeString(this.categoryicon);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping these two lines
     * would silently exchange the name and the icon, because both are plain strings.
     */
    protected Category(Parcel in) {
        this.categoryname = in.readString();
        this.categoryicon = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
