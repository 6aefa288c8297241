/*
 * Holds a list of store categories, each with an id, a name and a long createtime, and prints them
 * through nested toString calls.
 */
package com.talnolin.vo;

import java.util.List;

public class StoreCategoryBean {

    public List<StoreTypesEntity> storeTypes;

    @Override
    public String toString() {
        return "StoreCategoryBean{" +
                "storeTypes=" + storeTypes +
                '}';
    }

    public static class StoreTypesEntity {

        public int id;
        public String name;
        /**
         * A long, so values beyond 2147483647 fit.
         */
        public long createtime;

        @Override
        public String toString() {
            return "StoreTypesEntity{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", createtime=" + createtime +
                    '}';
        }
    }
}
