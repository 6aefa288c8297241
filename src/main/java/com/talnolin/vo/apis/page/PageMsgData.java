package com.talnolin.vo.apis.page;

import com.talnolin.vo.apis.MsgData;

import java.util.List;

/**
 * One page of messages (msg/read). The next page is asked for with the mid of the last message.
 */
public class PageMsgData {

    private List<MsgData> list;
    private boolean hasmore;

    public PageMsgData() {
    }

    @Override
    public String toString() {
        return "PageMsgData{" +
                "list=" + list +
                ", hasmore=" + hasmore +
                '}';
    }

    public List<MsgData> getList() {
        return list;
    }

    public boolean isHasmore() {
        return hasmore;
    }
}
