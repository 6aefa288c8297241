/*
 * Groups what a store page shows: a cart count, banners, two category lists, two goods lists,
 * special entries and sale goods, each held as a list of small nested data classes with public
 * fields. Nothing here computes or validates anything. Most nested types add only a toString that
 * prints their fields, and StoreSaleGoods has none. Prices in StoreGoodsVosEntity are BigDecimal
 * while StoreSaleGoods uses double, so code that moves values between them must convert. Only
 * StoreSpecialVosEntity is Serializable.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StoreBean {
    public int shopingCartNumber;//购物车商品数量
    public List<StorebannersEntity> storebanners;
    /**
     * usestoreTypes and storeTypes share the element type UsestoreTypesEntity, so the same
     * handling code works for both lists.
     */
    public List<UsestoreTypesEntity> usestoreTypes;      //商城商品分类
    public List<UsestoreTypesEntity> storeTypes;         //商城商品分类
    /**
     * goodses and storeGoodsVos also share one element type, StoreGoodsVosEntity.
     */
    public List<StoreGoodsVosEntity> goodses;            //首页推荐商品
    public List<StoreGoodsVosEntity> storeGoodsVos;      //商品列表
    public List<StoreSpecialVosEntity> storeSpecialVos;    //专场列表
    public List<StoreSaleGoods> storeSaleGoods;            //限时活动商品列表

    public static class StorebannersEntity {

        public int id;
        public int type;
        public String image;
        public String title;
        public int specialid;

        @Override
        public String toString() {
            return "StorebannersEntity{" +
                    "id=" + id +
                    ", type=" + type +
                    ", image='" + image + '\'' +
                    ", title='" + title + '\'' +
                    ", specialid=" + specialid +
                    '}';
        }
    }

    public static class UsestoreTypesEntity {

        public int id;
        public String name;
        public String image;
        public String subtitle;

        @Override
        public String toString() {
            return "UsestoreTypesEntity{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    '}';
        }
    }

    public static class StoreGoodsVosEntity {

        public int id;
        public String name;
        public String smallimg;
        /**
         * BigDecimal keeps decimal prices exact. Compare prices with compareTo, because equals
         * also checks scale, so 1.0 and 1.00 are not equal under equals.
         */
        public BigDecimal price;
        public BigDecimal originalprice;
        public int salessum;

        @Override
        public String toString() {
            return "StoreGoodsVosEntity{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", smallimg='" + smallimg + '\'' +
                    ", price=" + price +
                    ", originalprice=" + originalprice +
                    ", salessum=" + salessum +
                    '}';
        }
    }

    /**
     * 商城专场模型
     */
    public static class StoreSpecialVosEntity implements Serializable {

        /**
         * This class, unlike its siblings here, is Serializable, so a special entry can be passed
         * whole through Java serialization, for example inside a Bundle.
         */
        public int id;
        public String firsttitle;
        public String lasttitle;
        public String bgimage;
        public String smallimage;

        @Override
        public String toString() {
            return "StoreSpecialVosEntity{" +
                    "id=" + id +
                    ", firsttitle='" + firsttitle + '\'' +
                    ", lasttitle='" + lasttitle + '\'' +
                    ", bgimage='" + bgimage + '\'' +
                    ", smallimage='" + smallimage + '\'' +
                    '}';
        }
    }

    /**
     * 限时抢购商品模型
     */
    public static class StoreSaleGoods {
        /**
         * No toString is defined, so printing an instance shows only the class name and a hash
         * code.
         */
        public int id;
        public String smallimg;
        /**
         * These prices are plain doubles, so display needs explicit rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public double price;
        public double originalprice;
    }
}
