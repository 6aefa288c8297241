/*
 * Carries one page of answer comments and a further-page flag; the class never assigns either
 * field, so they are only read, through the getters and toString.
 */
package com.talnolin.vo.apis.page;

import com.talnolin.vo.apis.CommentData;

import java.util.List;

/**
 * One page of answers to a question (QUESTION_ANSWER_GET).
 */
public class PageCommentData {

    private List<CommentData> list;
    private boolean hasmore;

    @Override
    public String toString() {
        return "PageCommentData{" +
                "list=" + list +
                ", hasmore=" + hasmore +
                '}';
    }

    public List<CommentData> getList() {
        return list;
    }

    public boolean isHasmore() {
        return hasmore;
    }
}
