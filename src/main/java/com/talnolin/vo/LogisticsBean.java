/*
 * Shipment tracking payload: a date string, a status text and a list of timed entries, each
 * holding a time string and a text.
 */
package com.talnolin.vo;

import java.util.List;

public class LogisticsBean {

    /**
     * date : 2017-07-23 20:38:23
     * expressInfo : 美团配送中心圆通维护中，已派件至，请保持手机畅通以方便骑手配送。
     * logisticsDetailVos : [{"time":"2017-07-23 21:00:17","conetent":"已揽件"},{"time":"2017-07-23 22:20:27","conetent":"【浦东三林】已发出，准备送往下一站"},{"time":"2017-07-24 22:38:35","conetent":"【苏州昆山】到达网点，正在分拨"},{"time":"2017-07-25 13:25:33","conetent":"美团配送中心圆通维护中，已派件至，请保持手机畅通以方便骑手配送。"}]
     */

    public String date;
    public String expressInfo;
    public List<LogisticsDetailVosBean> logisticsDetailVos;

    /**
     * Prints only date and expressInfo, so log output does not show the tracking entries.
     */
    @Override
    public String toString() {
        return "LogisticsBean{" +
                "date='" + date + '\'' +
                ", expressInfo='" + expressInfo + '\'' +
                '}';
    }

    public static class LogisticsDetailVosBean {
        /**
         * time : 2017-07-23 21:00:17
         * conetent : 已揽件
         */

        public String time;
        public String conetent;

        @Override
        public String toString() {
            return "LogisticsDetailVosBean{" +
                    "time='" + time + '\'' +
                    ", conetent='" + conetent + '\'' +
                    '}';
        }
    }
}
