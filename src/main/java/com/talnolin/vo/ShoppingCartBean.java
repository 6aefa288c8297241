/*
 * Models a shopping cart as a count plus a list of line entries. Each entry can cross Android
 * component or process boundaries by being flattened into a Parcel. writeToParcel writes the
 * entry's twelve fields in a fixed order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR uses that constructor to rebuild an equal copy. The outer class itself
 * is not Parcelable; only its entries are.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShoppingCartBean {

    public int shopingCartNumber;

    public ArrayList<StoreShoppingCartDetailVosEntity> storeShoppingCartDetailVos;

    @Override
    public String toString() {
        // Only the entry list is printed; shopingCartNumber does not appear in the text.
        return "ShoppingCartBean{" +
                "storeShoppingCartDetailVos=" + storeShoppingCartDetailVos +
                '}';
    }

    /**
     * One cart line made of plain public fields, a no-argument constructor for direct filling, and
     * the Parcelable pair of writeToParcel and the Parcel constructor.
     */
    public static class StoreShoppingCartDetailVosEntity implements Parcelable {

        public int id;
        public int goodsid;
        public String image;
        public String goodsname;
        public int classifiedid;
        public String classifiedname;
        public double price;
        public double freight;
        public int number;
        public int repertory;
        public int issale;
        public int limitednum;

        @Override
        public String toString() {
            return "StoreShoppingCartDetailVosEntity{" +
                    "id=" + id +
                    ", goodsid=" + goodsid +
                    ", image='" + image + '\'' +
                    ", goodsname='" + goodsname + '\'' +
                    ", classifiedid=" + classifiedid +
                    ", classifiedname='" + classifiedname + '\'' +
                    ", price=" + price +
                    ", freight=" + freight +
                    ", number=" + number +
                    ", repertory=" + repertory +
                    ", issale=" + issale +
                    ", limitednum=" + limitednum +
                    '}';
        }

        public StoreShoppingCartDetailVosEntity() {
        }

        /**
         * Returns 0 because no field is a file descriptor, so the parcel needs no special content
         * flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ints, strings and doubles in field order. Any change here must be mirrored in the
         * Parcel constructor, because a Parcel carries no field names and one mismatch shifts
         * every later read. A null string is written as a null marker and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.goodsid);
            dest.writeString(this.image);
            dest.writeString(this.goodsname);
            dest.writeInt(this.classifiedid);
            dest.writeString(this.classifiedname);
            dest.writeDouble(this.price);
            dest.writeDouble(this.freight);
            dest.writeInt(this.number);
            dest.writeInt(this.repertory);
            dest.writeInt(this.issale);
            dest.writeInt(this.limitednum);
        }

        /**
         * Reads the values in exactly the order writeToParcel wrote them: id first, then goodsid,
         * then image, and so on. It is protected so that outside code goes through CREATOR.
         */
        protected StoreShoppingCartDetailVosEntity(Parcel in) {
            this.id = in.readInt();
            this.goodsid = in.readInt();
            this.image = in.readString();
            this.goodsname = in.readString();
            this.classifiedid = in.readInt();
            this.classifiedname = in.readString();
            this.price = in.readDouble();
            this.freight = in.readDouble();
            this.number = in.readInt();
            this.repertory = in.readInt();
            this.issale = in.readInt();
            this.limitednum = in.readInt();
        }

        /**
         * Android needs this field to rebuild entries from a Parcel. createFromParcel delegates to
         * the Parcel constructor, and newArray sizes the arrays used for typed array reads.
         */
        public static final Parcelable.Creator<StoreShoppingCartDetailVosEntity> CREATOR = new Parcelable.Creator<StoreShoppingCartDetailVosEntity>() {
            @Override
            public StoreShoppingCartDetailVosEntity createFromParcel(Parcel source) {
                return new StoreShoppingCartDetailVosEntity(source);
            }

            @Override
            public StoreShoppingCartDetailVosEntity[] newArray(int size) {
                return new StoreShoppingCartDetailVosEntity[size];
            }
        };
    }
}
