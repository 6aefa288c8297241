package com.talnolin.vo;

/**
 * One FAQ search result: the question text and an answer object that carries the page url.
 */
public class FAQ {

    private String question; // 问题
    private Answer answer; // 答案

    @Override
    public String toString() {
        return "FAQ{" +
                "question='" + question + '\'' +
                ", answer=" + answer +
                '}';
    }

    public String getQuestion() {
        return question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public static class Answer {
        private String answerurl; // 答案页面地址

        @Override
        public String toString() {
            return "Answer{" +
                    "answerurl='" + answerurl + '\'' +
                    '}';
        }

        public String getAnswerurl() {
            return answerurl;
        }
    }
}
