/*
 * Groups expert articles: a hot list, a regular list and one separate entry share the same entity
 * type, alongside a single string value. toString prints both lists through each element's own
 * toString.
 */
package com.talnolin.vo;

import java.util.List;

public class ExpertsSayObj {

    public List<ExpertssayVosEntity> hotexpertssayVos;
    public List<ExpertssayVosEntity> expertssayVos;
    public ExpertssayVosEntity expertssayproejct;
    public String expertssayEamil;

    @Override
    public String toString() {
        return "ExpertsSayObj{" +
                "hotexpertssayVos=" + hotexpertssayVos +
                ", expertssayVos=" + expertssayVos +
                ", expertssayproejct=" + expertssayproejct +
                ", expertssayEamil='" + expertssayEamil + '\'' +
                '}';
    }

    /**
     * Entry shared by both lists and the single field. link and tags are not in the sample above
     * and stay null when the data omits them.
     */
    public static class ExpertssayVosEntity {
        /**
         * id : 1
         * title : 专家说标题
         * smallimage : 专家说小图
         * images : 专家说大图
         */
        public int id;
        public String title;
        public String smallimage;
        public String images;
        public String link;
        public String tags;

        @Override
        public String toString() {
            return "ExpertssayVosEntity{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", smallimage='" + smallimage + '\'' +
                    ", images='" + images + '\'' +
                    ", link='" + link + '\'' +
                    ", tags='" + tags + '\'' +
                    '}';
        }
    }
}
