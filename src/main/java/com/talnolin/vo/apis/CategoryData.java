/*
 * Wraps the category list of one server answer. getCategorys returns the stored list itself, which
 * is null if it was never filled.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.Category;

import java.util.List;

/**
 * Answer of the booking category request (BOOKING_CATEGORY).
 */
public class CategoryData {

    private List<Category> categorys;

    @Override
    public String toString() {
        return "CategoryData{" +
                "categorys=" + categorys +
                '}';
    }

    public List<Category> getCategorys() {
        return categorys;
    }
}
