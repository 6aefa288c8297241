package com.talnolin.vo.apis;

import com.talnolin.vo.User;

/**
 * One answer (评论) under a question, with its writer. Also the answer of QUESTION_ANSWER_WRITE,
 * where comment.addcredit is the credit earned by answering.
 */
public class CommentData {

    private Comment comment;
    private User user;

    @Override
    public String toString() {
        return "CommentData{" +
                "comment=" + comment +
                ", user=" + user +
                '}';
    }

    public Comment getComment() {
        return comment;
    }

    public User getUser() {
        return user;
    }

    /**
     * isme is 1 when the signed-in user wrote the comment, 0 otherwise.
     */
    public static class Comment {
        private String cid; // 评论id
        private String content; // 内容
        private long timestamp; // 时间 (ms)
        private int isme; // 是否本人
        public int addcredit; // 获得积分

        @Override
        public String toString() {
            return "Comment{" +
                    "cid='" + cid + '\'' +
                    ", content='" + content + '\'' +
                    ", timestamp=" + timestamp +
                    ", isme=" + isme +
                    ", addcredit=" + addcredit +
                    '}';
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getIsme() {
            return isme;
        }
    }
}
