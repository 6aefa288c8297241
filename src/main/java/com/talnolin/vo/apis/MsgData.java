/*
 * Aggregates one user, message, pet, talk, interact record, pet show and FromUser, each private
 * behind a getter and setter with no checks, so any of them may be null. Callers read only the
 * parts they need.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.Interact;
import com.talnolin.vo.Message;
import com.talnolin.vo.Pet;
import com.talnolin.vo.PetShowObj;
import com.talnolin.vo.Talk;
import com.talnolin.vo.User;

public class MsgData {
    private User user;
    private Message msg;
    private Pet pet;
    private Talk talk;
    private Interact interact;
    private PetShowObj show;
    /**
     * FromUser has no import, so it is resolved from this same package.
     */
    private FromUser fromUser;


    public FromUser getFromUser() {
        return fromUser;
    }

    public void setFromUser(FromUser fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Prints user, msg, pet, talk and interact only; show and fromUser are left out of the output.
     */
    @Override
    public String toString() {
        return "MsgData{" +
                "user=" + user +
                ", msg=" + msg +
                ", pet=" + pet +
                ", talk=" + talk +
                ", interact=" + interact +
                '}';
    }



    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public Pet getPet() {
        return pet;
    }

    public void setPet(Pet pet) {
        this.pet = pet;
    }

    public Talk getTalk() {
        return talk;
    }

    public void setTalk(Talk talk) {
        this.talk = talk;
    }

    public Interact getInteract() {
        return interact;
    }

    public void setInteract(Interact interact) {
        this.interact = interact;
    }

    public PetShowObj getShow() {
        return show;
    }

    public void setShow(PetShowObj show) {
        this.show = show;
    }
}
