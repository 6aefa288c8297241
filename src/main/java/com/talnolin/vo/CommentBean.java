/*
 * Comment summary for a goods item: one storeGoodsCommentsVos object carries the rating counts and
 * the list of individual comments. Each comment has a user name, an icon path, text, a grade and a
 * time value.
 */
package com.talnolin.vo;

import java.util.List;

public class CommentBean {

    /**
     * totalnum : 100
     * goodcomment : 3
     * middlenum : 0
     * badnum : 0
     * storeGoodsCommentVos : [{"uname":"...","uicon":"/files/7b128f378b74b89e6d2b4a597a980cf9ed0af82d056aa2e353e6765e6aa0f26b.jpg","comment":"comment","grade":3,"commentData":"1503828535605"}]
     */

    public StoreGoodsCommentsVosEntity storeGoodsCommentsVos;

    @Override
    public String toString() {
        return "CommentBean{" +
                "storeGoodsCommentsVos=" + storeGoodsCommentsVos +
                '}';
    }

    /**
     * The four counts are independent fields, and nothing here makes goodcomment, middlenum and
     * badnum add up to totalnum. The sample above pairs 3, 0 and 0 with a total of 100.
     */
    public static class StoreGoodsCommentsVosEntity {
        public int totalnum;
        public int goodcomment;
        public int middlenum;
        public int badnum;
        public List<StoreGoodsCommentVosEntity> storeGoodsCommentVos;

        @Override
        public String toString() {
            return "StoreGoodsCommentsVosEntity{" +

                    "totalnum=" + totalnum +
                    ", goodcomment=" + goodcomment +
                    ", middlenum=" + middlenum +
                    ", badnum=" + badnum +
                    ", storeGoodsCommentVos=" + storeGoodsCommentVos +
                    '}';
        }

        public static class StoreGoodsCommentVosEntity {
            public String uname;
            public String uicon;
            public String comment;
            /**
             * grade is stored as given, with no range check.
             */
            public int grade;
            /**
             * Held as a long because 13-digit values such as the sample's exceed the int range.
             */
            public long commentData;

            @Override
            public String toString() {
                return "StoreGoodsCommentVosEntity{" +
                        "uname='" + uname + '\'' +
                        ", uicon='" + uicon + '\'' +
                        ", comment='" + comment + '\'' +
                        ", grade=" + grade +
                        ", commentData=" + commentData +
                        '}';
            }
        }
    }

    public CommentBean() {
    }


}
