/*
 * Carries store listing and detail data in one Serializable object: lists of special entries and
 * goods, a single goods item with its attribute options, one comment, a recommended item and a
 * cart count. Every nested type also implements Serializable, so the whole object graph can go
 * through Java serialization as one value. ProductAttr is an inner class rather than a static
 * nested one, so each instance holds a hidden reference to its enclosing StoreGoodsVosEntity.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.util.List;

public class StoreListBean implements Serializable {
    /**
     * 商品专场
     */
    public List<StoreSpecialVosEntity> storeSpecialVos;
    /**
     * 商品列表
     */
    public List<StoreGoodsVosEntity> storeGoodsVos;
    /**
     * 商品信息
     */
    public StoreGoodsVosEntity storeGoodsVo;
    /**
     * 商品评论信息
     */
    public StoreGoodsCommentVoEntity storeGoodsCommentVo;
    /**
     * 商城首页-推荐商品
     */
    public RecommendGoods recommendgoods;
    public int shopingCartNumber;                //购物车商品数量

    @Override
    public String toString() {
        // Prints only the two lists and the single goods item; the comment, the recommendation and
        // the cart count are left out.
        return "StoreListBean{" +
                "storeSpecialVos=" + storeSpecialVos +
                ", storeGoodsVos=" + storeGoodsVos +
                ", storeGoodsVo=" + storeGoodsVo +
                '}';
    }

    /**
     * 商品评论信息
     */
    public static class StoreGoodsCommentVoEntity implements Serializable {

        public String uname;
        public String uicon;
        public String comment;
        public int grade;
        /**
         * commentData is a long, and toString prints the raw number with no date formatting.
         */
        public long commentData;

        @Override
        public String toString() {
            return "StoreGoodsCommentVoEntity{" +
                    "uname='" + uname + '\'' +
                    ", uicon='" + uicon + '\'' +
                    ", comment='" + comment + '\'' +
                    ", grade=" + grade +
                    ", commentData=" + commentData +
                    '}';
        }
    }

    /**
     * 商品信息
     */
    public static class StoreGoodsVosEntity implements Serializable {

        public int id;
        public String name;
        public String smallimg;
        /**
         * insideimgs and tags are single strings; this class does no splitting of them.
         */
        public String insideimgs;
        public String tags;
        /**
         * These prices are doubles, unlike the BigDecimal price in StoreBean's class of the same
         * name. The two are separate types and do not convert into each other.
         */
        public double price;
        public double freight;
        public double originalprice;
        public String brand;
        public String detaillink;
        public int salessum;
        public int commentsum;
        public int repertory;
        public int issale;
        public int limitednum;
        /**
         * Printing the goods item also prints each ProductAttr option through the list's own
         * toString.
         */
        public List<ProductAttr> goodsClassifiedVos;

        @Override
        public String toString() {
            return "StoreGoodsVosEntity{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", smallimg='" + smallimg + '\'' +
                    ", insideimgs='" + insideimgs + '\'' +
                    ", tags='" + tags + '\'' +
                    ", price=" + price +
                    ", freight=" + freight +
                    ", originalprice=" + originalprice +
                    ", brand='" + brand + '\'' +
                    ", detaillink='" + detaillink + '\'' +
                    ", salessum=" + salessum +
                    ", commentsum=" + commentsum +
                    ", repertory=" + repertory +
                    ", issale=" + issale +
                    ", limitednum=" + limitednum +
                    ", goodsClassifiedVos=" + goodsClassifiedVos +
                    '}';
        }

        /**
         * An inner class, not a static one, so creating an instance needs an enclosing goods item,
         * as in goods.new ProductAttr(). Serializing an instance also writes that enclosing goods
         * item.
         */
        public class ProductAttr implements Serializable {

            public int id;
            public String name;
            public double price;
            public double originalprice;
            public String image;
            public int repertory;

            @Override
            public String toString() {
                return "ProductAttr{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", price=" + price +
                        ", originalprice=" + originalprice +
                        ", image='" + image + '\'' +
                        ", repertory=" + repertory +
                        '}';
            }
        }
    }

    /**
     * 商城专场模型
     */
    public static class StoreSpecialVosEntity implements Serializable {

        /**
         * Unlike StoreBean.StoreSpecialVosEntity, this class has no smallimage field; the two are
         * different classes.
         */
        public int id;
        public String firsttitle;
        public String lasttitle;
        public String bgimage;

        @Override
        public String toString() {
            return "StoreSpecialVosEntity{" +
                    "id=" + id +
                    ", firsttitle='" + firsttitle + '\'' +
                    ", lasttitle='" + lasttitle + '\'' +
                    ", bgimage='" + bgimage + '\'' +
                    '}';
        }
    }

    /*商城首页-推荐商品*/
    public static class RecommendGoods implements Serializable {

        public int id;
        public String name;
        public String bigimg;
        public double price;
        public double originalprice;

        @Override
        public String toString() {
            return "RecommendGoods{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", bigimg='" + bigimg + '\'' +
                    ", price=" + price +
                    ", originalprice=" + originalprice +
                    '}';
        }
    }
}
