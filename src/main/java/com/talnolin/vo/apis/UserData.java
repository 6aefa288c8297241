/*
 * Profile summary for one user: the User, a credit value, the user's pets, store order counts,
 * order money and number, and talk, show and coupon counts. The fields are public, and only user
 * and pets also have accessors.
 */
package com.talnolin.vo.apis;

import com.talnolin.vo.Pet;
import com.talnolin.vo.User;

import java.util.ArrayList;
import java.util.List;

public class UserData{

    public User user;
    public int userCredit;
    public ArrayList<Pet>pets;

    public int storeOrderSum; //总订单数量
    public int storeOrderIngSum; //总正在进行中的数量
    public int storeOrderIngShipmentsSum; //进行中等待发货的数量
    public int storeOrderIngCommentSum; //进行中等待评论的数量
    public int storeOrderIngDeliverSum; //进行中正在派送的数量

    /**
     * Kept as a double, unlike the int counts around it.
     */
    public double storeordermoney;
    public int storeordernumber;

    public int talkcount;
    public int showcount;
    public int couponnum;

    /**
     * Prints the user, credit, pets and the five order counts; storeordermoney, storeordernumber,
     * talkcount, showcount and couponnum do not appear.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "userCredit=" + userCredit +
                ", user=" + user +
                ", pets=" + pets +
                ", storeOrderSum=" + storeOrderSum +
                ", storeOrderIngSum=" + storeOrderIngSum +
                ", storeOrderIngShipmentsSum=" + storeOrderIngShipmentsSum +
                ", storeOrderIngCommentSum=" + storeOrderIngCommentSum +
                ", storeOrderIngDeliverSum=" + storeOrderIngDeliverSum +
                '}';
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Pet> getPets() {
        return pets;
    }

    /**
     * The argument must be an ArrayList or null; any other List implementation makes this cast
     * throw ClassCastException.
     */
    public void setPets(List<Pet> pets) {
        this.pets = (ArrayList<Pet>) pets;
    }
}
