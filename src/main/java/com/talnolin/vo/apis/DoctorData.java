/*
 * Mutable bean that pairs a Doctor with a QuestionData answer and an int count. It has only
 * getters and setters with no checks, so either object may be null and the count stays 0 until
 * set.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.Doctor;

public class DoctorData{

    private Doctor doctor;

    private QuestionData currentAnswer;

    private int answerNum;


    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }

    public QuestionData getCurrentAnswer() {
        return currentAnswer;
    }

    public void setCurrentAnswer(QuestionData currentAnswer) {
        this.currentAnswer = currentAnswer;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }
}
