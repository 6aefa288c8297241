/*
 * Wraps three unread counters in a nested object. The outer field is null until assigned, so check
 * unReadnum before reading its counts.
 */
package com.talnolin.vo;

public class UnreadMsgNumBean {

    public UnReadNum unReadnum;

    public static class UnReadNum {

        public int commentnum;
        public int sysmsgnum;
        public int sysinformnum;

        @Override
        public String toString() {
            return "UnReadNum{" +
                    "commentnum=" + commentnum +
                    ", sysmsgnum=" + sysmsgnum +
                    ", sysinformnum=" + sysinformnum +
                    '}';
        }
    }
}
