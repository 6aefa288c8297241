/*
 * Search result summary: searchVo carries a shop count, an article count and two lists of
 * title-and-link entries, one for expert articles and one for questions. Both lists use the same
 * nested entity type.
 */
package com.talnolin.vo;

import java.util.List;

public class HomeSearchBean {


    public SearchVoEntity searchVo;

    @Override
    public String toString() {
        return "HomeSearchBean{" +
                "searchVo=" + searchVo +
                '}';
    }

    public static class SearchVoEntity {
        /**
         * shopNumber : 12
         * articleNumber : 2
         * expertssayVos : [{"title":"方面的发生的说法地方","link":"http://www.baidu.com"}]
         * questionVos : [{"title":"宠物问答","link":"http://www.baidu.com"}]
         */

        public int shopNumber;
        public int articleNumber;
        public List<ExpertssayVosEntity> expertssayVos;
        /**
         * Reuses the nested ExpertssayVosEntity, not the one in ExpertsSayObj, so these entries
         * hold only a title and a link.
         */
        public List<ExpertssayVosEntity> questionVos;

        @Override
        public String toString() {
            return "SearchVoEntity{" +
                    "shopNumber=" + shopNumber +
                    ", articleNumber=" + articleNumber +
                    ", expertssayVos=" + expertssayVos +
                    ", questionVos=" + questionVos +
                    '}';
        }

        /**
         * Minimal entry of a title and a link, used by both lists; toString quotes both values.
         */
        public static class ExpertssayVosEntity {
            /**
             * title : 方面的发生的说法地方
             * link : http://www.baidu.com
             */

            public String title;
            public String link;

            @Override
            public String toString() {
                return "ExpertssayVosEntity{" +
                        "title='" + title + '\'' +
                        ", link='" + link + '\'' +
                        '}';
            }
        }
    }
}
