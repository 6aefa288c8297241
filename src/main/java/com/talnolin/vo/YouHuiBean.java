/*
 * Holds a list of entries, each with a string state, an image, two double amounts and three long
 * dates. Only the entry class is Serializable.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.util.List;

public class YouHuiBean {

    public List<PetstoreCouponsBean> petstoreCoupons;

    public static class PetstoreCouponsBean implements Serializable {

        public int id;
        /**
         * state is a String, unlike the int status codes in the other classes.
         */
        public String state;
        public String image;
        /**
         * fullMoney and subMoney are independent doubles that nothing here relates to each other;
         * for example, 100 and 20 are stored exactly as given.
         */
        public double fullMoney;
        public double subMoney;
        public long startdate;
        public long enddate;
        public long createdate;

        @Override
        public String toString() {
            return "PetstoreCouponsBean{" +
                    "id=" + id +
                    ", state='" + state + '\'' +
                    ", image='" + image + '\'' +
                    ", fullMoney=" + fullMoney +
                    ", subMoney=" + subMoney +
                    ", startdate=" + startdate +
                    ", enddate=" + enddate +
                    ", createdate=" + createdate +
                    '}';
        }
    }
}
