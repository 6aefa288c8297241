/*
 * Wraps the doctor list of one answer as an ArrayList. getDoctors returns the stored list itself,
 * which is null if it was never filled.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.Doctor;

import java.util.ArrayList;

/**
 * Answer of the doctor list (DOCTOR_LIST).
 */
public class QuestionIndexData {

    private ArrayList<Doctor> doctors;

    @Override
    public String toString() {
        return "QuestionIndexData{" +
                "doctors=" + doctors +
                '}';
    }

    public ArrayList<Doctor> getDoctors() {
        return doctors;
    }
}
