/*
 * Wraps one tag string behind a getter and setter, with a toString for logging.
 */
package com.talnolin.vo;

public class FAQTag {
    private String tag;

    @Override
    public String toString() {
        return "FAQTag{" +
                "tag='" + tag + '\'' +
                '}';
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
