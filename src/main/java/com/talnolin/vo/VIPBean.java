/*
 * Pairs a display flag with a list of stored-value card entries. The card amounts are BigDecimal,
 * so they keep exact decimal values.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VIPBean {

    /**
     * Defaults to false when never assigned.
     */
    public boolean isshowConsumption;
    public List<StoredvalueCardVosEntity> storedvalueCardVos;

    public static class StoredvalueCardVosEntity implements Serializable {

        public int id;
        /**
         * There are three BigDecimal amounts. toString prints them with BigDecimal.toString, which
         * can use exponent form such as 1E+2.
         */
        public BigDecimal denomination;
        public BigDecimal money;
        public BigDecimal givemoney;
        public String instructions;
        public String directions;
        /**
         * validdata and sort are plain ints; no unit or ordering is applied to them here.
         */
        public int validdata;
        public int sort;
        public int status;

        @Override
        public String toString() {
            return "StoredvalueCardVosEntity{" +
                    "id=" + id +
                    ", denomination=" + denomination +
                    ", money=" + money +
                    ", givemoney=" + givemoney +
                    ", instructions='" + instructions + '\'' +
                    ", directions='" + directions + '\'' +
                    ", validdata=" + validdata +
                    ", sort=" + sort +
                    ", status=" + status +
                    '}';
        }
    }
}
