package com.talnolin.vo.apis;

import com.talnolin.vo.Shop;

import java.math.BigDecimal;
import java.util.List;

/**
 * Answer of the shop list (BOOKING_LIST) and of the balance request (GET_BALANCE), which fills
 * only userStoredvalue. storedvalueActivity is the recharge promotion text shown on the shop page.
 */
public class ShopData {

    private List<Shop> shops;
    public BigDecimal userStoredvalue; // 用户余额
    public String storedvalueActivity; // 充值活动说明

    @Override
    public String toString() {
        return "ShopData{" +
                "shops=" + shops +
                ", userStoredvalue=" + userStoredvalue +
                ", storedvalueActivity='" + storedvalueActivity + '\'' +
                '}';
    }

    public List<Shop> getShops() {
        return shops;
    }
}
