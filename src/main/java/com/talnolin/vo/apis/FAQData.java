/*
 * Wraps the FAQ list of one answer. getFaqs returns the stored list itself, which is null if it
 * was never filled.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.FAQ;

import java.util.List;

/**
 * Answer of the FAQ search (FAQ_SEARCH).
 */
public class FAQData {

    private List<FAQ> faqs;

    @Override
    public String toString() {
        return "FAQData{" +
                "faqs=" + faqs +
                '}';
    }

    public List<FAQ> getFaqs() {
        return faqs;
    }
}
