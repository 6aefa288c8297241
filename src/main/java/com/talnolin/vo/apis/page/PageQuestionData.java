/*
 * Carries one page of questions and a further-page flag; nothing here assigns them, and hasmore
 * stays false, as Java defaults a boolean field, when no value is put in.
 */
package com.talnolin.vo.apis.page;

import com.talnolin.vo.apis.QuestionData;

import java.util.List;

/**
 * One page of questions (QUESTION_GET, MY_QUESTION_GET, DOC_ANSWERS).
 */
public class PageQuestionData {

    private List<QuestionData> questions;
    private boolean hasmore;

    @Override
    public String toString() {
        return "PageQuestionData{" +
                "questions=" + questions +
                ", hasmore=" + hasmore +
                '}';
    }

    public List<QuestionData> getQuestions() {
        return questions;
    }

    public boolean isHasmore() {
        return hasmore;
    }
}
