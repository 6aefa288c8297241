/*
 * Wrapper for a list of stored-value records, each with an id, a user id, a type, a text note, a
 * creation time and a money amount.
 */
package com.talnolin.vo;

import java.math.BigDecimal;
import java.util.List;

public class ExpenseCalendarBean {

    public List<StoredvalueRecordVosEntity> storedvalueRecordVos;

    public static class StoredvalueRecordVosEntity {

        /**
         * id : 1
         * uid : 47
         * type : 1
         * instructions : 订单电子卷项目，充值6000。
         * createdate : 1503565183714
         */

        public int id;
        public int uid;
        public int type;
        public String instructions;
        public long createdate;
        /**
         * BigDecimal keeps the decimal amount exact, which double would not. When the data has no
         * money value, the field stays null and toString prints money=null.
         */
        public BigDecimal money;

        @Override
        public String toString() {
            return "StoredvalueRecordVosEntity{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", type=" + type +
                    ", instructions='" + instructions + '\'' +
                    ", createdate=" + createdate +
                    ", money=" + money +
                    '}';
        }
    }
}
