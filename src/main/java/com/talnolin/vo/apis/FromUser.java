package com.talnolin.vo.apis;

/**
 * Sender of a message (MsgData.fromUser): nickname through the getter, icon as a public field.
 */
public class FromUser {

    private String nickname; // 昵称
    public String icon; // 头像

    @Override
    public String toString() {
        return "FromUser{" +
                "nickname='" + nickname + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    public String getNickname() {
        return nickname;
    }
}
