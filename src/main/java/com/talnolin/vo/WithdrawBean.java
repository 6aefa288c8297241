/*
 * Pairs an account record with a text declaration, each a nested class with public fields and a
 * toString for logging. Neither type is Serializable, unlike the record entries in
 * WithdrawaRecordBean.
 */
package com.talnolin.vo;

public class WithdrawBean {

    public WithdrawalsAccountBean withdrawalsAccount;
    public WithdrawalsDeclareBean withdrawalsDeclare;

    public static class WithdrawalsDeclareBean {

        public String content;

        @Override
        public String toString() {
            return "WithdrawalsDeclareBean{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }

    public static class WithdrawalsAccountBean {

        public int id;
        public int uid;
        public String name;
        public String account;
        /**
         * createdate and updatedate are longs printed as raw numbers, and nothing here checks
         * their order.
         */
        public long createdate;
        public long updatedate;

        @Override
        public String toString() {
            return "WithdrawalsAccountBean{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", name='" + name + '\'' +
                    ", account='" + account + '\'' +
                    ", createdate=" + createdate +
                    ", updatedate=" + updatedate +
                    '}';
        }
    }
}
