/*
 * Wrapper for a list of creative work articles, each with an id, a type, a title, an image path, a
 * read count and an author.
 */
package com.talnolin.vo;

import java.util.List;

public class HotNewsBean {

    public List<CreativeworksEntity> creativeworks;

    public static class CreativeworksEntity {
        /**
         * id : 2
         * type : 1
         * title : 佛山已批准狗证新政，先语拟自选编号首批配发1万枚狗牌
         * image : /files/theme-1477925383192.png
         * readnum : 164
         */
        public int id;
        /**
         * Kept as a String although the sample shows 1, so checks must compare text, such as
         * "1".equals(type).
         */
        public String type;
        public String title;
        public String image;
        public int readnum;
        public String author;

        @Override
        public String toString() {
            return "CreativeworksEntity{" +
                    "id=" + id +
                    ", type=" + type +
                    ", title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", readnum=" + readnum +
                    ", author='" + author + '\'' +
                    '}';
        }
    }
}
