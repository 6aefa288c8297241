/*
 * Home page payload made Parcelable so the whole set can pass through an Intent or Bundle: an
 * announcement, banners, pet shows, creative works and home goods. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order, because a Parcel is read back
 * strictly in the sequence it was written. Banners, goods and works go through writeList and need
 * Serializable elements. Pet shows go through a typed list built by PetShowObj.CREATOR.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeMode implements Parcelable {

    /**
     * 首页公告
     */
    public String announcement;

    /**
     * 首页banner
     */
    public List<Banner> banners;

    /**
     * 宠物秀 - 列表
     */
    public List<PetShowObj> showIndexVos;
    /**
     * 创作作品
     */
    public List<CreativeworksBean> creativeworks;
    public List<HomeMode.HomeGoodsBean> homeGoods;

    public HomeMode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.announcement);
        // writeList writes each element with writeValue, which accepts Banner only because it
        // implements Serializable. A non-serializable element would make this call throw at
        // runtime.
        dest.writeList(this.banners);
        dest.writeList(this.homeGoods);
        // This list is written fourth here and read fourth in the constructor. Moving it in only
        // one of the two places shifts every later read.
        dest.writeTypedList(this.showIndexVos);
        dest.writeList(this.creativeworks);
    }

    protected HomeMode(Parcel in) {
        this.announcement = in.readString();
        // readList appends into the given list, so each list is created empty first. The class
        // loader argument lets the Parcel resolve the element class when it deserializes.
        this.banners = new ArrayList<Banner>();
        in.readList(this.banners, Banner.class.getClassLoader());
        this.homeGoods = new ArrayList<HomeGoodsBean>();
        in.readList(this.homeGoods, HomeGoodsBean.class.getClassLoader());
        // createTypedArrayList builds the list itself, so no empty list is made beforehand.
        this.showIndexVos = in.createTypedArrayList(PetShowObj.CREATOR);
        this.creativeworks = new ArrayList<CreativeworksBean>();
        in.readList(this.creativeworks, CreativeworksBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeMode> CREATOR = new Parcelable.Creator<HomeMode>() {
        @Override
        public HomeMode createFromParcel(Parcel source) {
            return new HomeMode(source);
        }

        @Override
        public HomeMode[] newArray(int size) {
            return new HomeMode[size];
        }
    };

    /**
     * Goods entry on the home page, Serializable so it can go through writeList above.
     */
    public static class HomeGoodsBean implements java.io.Serializable {
        @Override
        public String toString() {
            return "HomeGoodsBean{" +
                    "goodsid=" + goodsid +
                    ", image='" + image + '\'' +
                    ", goodsname='" + goodsname + '\'' +
                    '}';
        }

        public int goodsid;
        public String image;
        public String goodsname;

    }

    /**
     * 首页banner的数据格式
     */
    public static class BannersBean {
        /**
         * bid : 1
         * scheme : ;
         * imageurl : /files/banner-1-1500913800006.jpg
         * isexternal : 0
         * modelnumber : null
         */

        public int bid;
        public String scheme;
        public String imageurl;
        public int isexternal;
        /**
         * Declared as Object so that either a JSON null, as in the sample, or a number fits. Gson
         * turns a JSON number here into a Double.
         */
        public Object modelnumber;

        @Override
        public String toString() {
            return "BannersBean{" +
                    "bid=" + bid +
                    ", scheme='" + scheme + '\'' +
                    ", imageurl='" + imageurl + '\'' +
                    ", isexternal=" + isexternal +
                    ", modelnumber=" + modelnumber +
                    '}';
        }
    }

    /**
     * 宠物秀格式
     */
    public static class ShowIndexVosBean {
        /**
         * id : 1
         * uid : 1
         * uicon : white.jpg
         * uisexpert : 0
         * upsum : 0
         * isup : 0
         * commentssum : 0
         * content : 11111
         * images :
         * issuedDate : 1476946148000
         * isRecommend : 1  1是推荐，0是不推荐
         */

        public int id;
        public int uid;
        public String uicon;
        public String uname;
        public int uisexpert;
        public int upsum;
        public int isup;
        public int commentssum;
        public String content;
        public String images;
        /**
         * long because 13-digit values such as the sample's exceed int.
         */
        public long issuedDate;
        public int isRecommend;

        @Override
        public String toString() {
            return "ShowIndexVosBean{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", uicon='" + uicon + '\'' +
                    ", uname='" + uname + '\'' +
                    ", uisexpert=" + uisexpert +
                    ", upsum=" + upsum +
                    ", isup=" + isup +
                    ", commentssum=" + commentssum +
                    ", content='" + content + '\'' +
                    ", images='" + images + '\'' +
                    ", issuedDate=" + issuedDate +
                    ", isRecommend=" + isRecommend +
                    '}';
        }
    }

    /**
     * 创作作品:type对应类型，1宠物知识，2爱相随，3爱相随-车友团
     */
    public static class CreativeworksBean implements java.io.Serializable {
        /**
         * id : 1
         * type : 1
         * title : 佛山已批准狗证新政，先语拟自选编号首批配发1万枚狗牌
         */

        public int id;
        /**
         * type is a String, so the 1, 2 and 3 codes listed above are compared as text, for example
         * "1".equals(type).
         */
        public String type;
        public String title;

        @Override
        public String toString() {
            return "CreativeworksBean{" +
                    "id=" + id +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }


}
