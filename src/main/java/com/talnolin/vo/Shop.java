/*
 * Holds a shop's details, its goods list, a list of second-hand items, two phone fields and a
 * comment count, and moves them through Parcel. writeToParcel and the Parcel constructor handle
 * the twelve fields in one order and rebuild the lists with the CREATOR of Goods and of
 * BookSubItemsBean. Seven string fields are declared in one statement and reached through getters
 * and setters, while telephone and secondaryGoodsVos are public.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Shop implements Parcelable {

    /*"sid":商家id,
"sname": 商家名称,
"sicon": 商家图片,
"sdesc": 商家描述,
"slocation": 商家具体地址,
"ssalenum": 商家月销量,
"sskill": 商家专长,
"telephone": 电话,
"secondaryGoodsVos": 二手市场商品json,*/

    private String   sid,

    sname,
            sicon,
            sdesc,
            slocation,
            ssalenum,
            sskill;
    /**
     * telephone and tel are separate fields, each parceled on its own, so setting one leaves the
     * other unchanged.
     */
    public String telephone;
    private List<Goods> sgoods; // 商家良品
    /**
     * Declared as ArrayList, which matches the ArrayList that createTypedArrayList returns on
     * read.
     */
    public ArrayList<BookSubItemsBean> secondaryGoodsVos; // 二手市场商品
    private String tel;
    private int commentnum; // 评论数量

    @Override
    public String toString() {
        return "Shop{" +
                "sid='" + sid + '\'' +
                ", sname='" + sname + '\'' +
                ", sicon='" + sicon + '\'' +
                ", sdesc='" + sdesc + '\'' +
                ", slocation='" + slocation + '\'' +
                ", ssalenum='" + ssalenum + '\'' +
                ", sskill='" + sskill + '\'' +
                ", telephone='" + telephone + '\'' +
                ", sgoods=" + sgoods +
                ", secondaryGoodsVos=" + secondaryGoodsVos +
                ", tel='" + tel + '\'' +
                ", commentnum=" + commentnum +
                '}';
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
    /**
     * Returns the stored list itself, so a caller's changes to it show in this shop.
     */
    public List<Goods> getSgoods() {
        return sgoods;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public String getSdesc() {
        return sdesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public String getSlocation() {
        return slocation;
    }

    public void setSlocation(String slocation) {
        this.slocation = slocation;
    }

    /**
     * The sales count is kept as text and returned as stored, with no parsing.
     */
    public String getSsalenum() {
        return ssalenum;
    }

    public void setSsalenum(String ssalenum) {
        this.ssalenum = ssalenum;
    }

    public String getSskill() {
        return sskill;
    }

    public void setSskill(String sskill) {
        this.sskill = sskill;
    }

    public void setSgoods(List<Goods> sgoods) {
        this.sgoods = sgoods;
    }

    public Shop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format; the constructor below reads in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sid);
        dest.writeString(this.sname);
        dest.writeString(this.sicon);
        dest.writeString(this.sdesc);
        dest.writeString(this.slocation);
        dest.writeString(this.ssalenum);
        dest.writeString(this.sskill);
        dest.writeString(this.telephone);
        // Both lists are written as a count plus entries without class names, and null lists read
        // back as null.
        dest.writeTypedList(this.sgoods);
        dest.writeTypedList(this.secondaryGoodsVos);
        dest.writeString(this.tel);
        dest.writeInt(this.commentnum);
    }

    /**
     * Mirrors writeToParcel. The seven strings come first, then telephone, the two lists, tel and
     * finally the int count.
     */
    protected Shop(Parcel in) {
        this.sid = in.readString();
        this.sname = in.readString();
        this.sicon = in.readString();
        this.sdesc = in.readString();
        this.slocation = in.readString();
        this.ssalenum = in.readString();
        this.sskill = in.readString();
        this.telephone = in.readString();
        this.sgoods = in.createTypedArrayList(Goods.CREATOR);
        // BookSubItemsBean.CREATOR builds each second-hand item, and the resulting ArrayList fits
        // the field type.
        this.secondaryGoodsVos = in.createTypedArrayList(BookSubItemsBean.CREATOR);
        this.tel = in.readString();
        this.commentnum = in.readInt();
    }

    /**
     * The platform finds this static field by name to unparcel Shop values; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
