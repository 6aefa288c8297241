/*
 * Buys a VIP card from the profile tab against the local API server. The user's stored and
 * giveBanlance balances are set in the server's store, and both the profile's balance line and the
 * VIP screen must show them. The second of three cards must show a price and an offer. Paying for
 * it on VIPPayActivity must end with the failure toast and leave the stored balance at 300.
 */
package com.talnolin.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.booking.BookingJobTestCase;
import com.talnolin.activities.booking.VIPActivity;
import com.talnolin.activities.booking.VIPPayActivity;

import org.junit.Test;

import java.math.BigDecimal;

import localapi.Account;
import localapi.Store;

import static org.junit.Assert.assertEquals;

public class VipCardsTest extends BookingJobTestCase {

    @Test
    public void buyAVipCardFromMyBalance() {
        Global.setFirstOpenSoftware(false);
        loggedInUser("13800001701");
        Account me = Store.userByMobile("13800001701");
        me.storedvalue = new BigDecimal("300");
        me.giveBanlance = new BigDecimal("120.5");
        IndexActivity index = open(IndexActivity.class);
        // Page 4 is the tab of MyPetFragment, whose loading view the wait below watches.
        IndexActivity.gotoPage(4);
        // the index screen's own balance request may fill the balance before the profile has come
        waitFor(() -> MyPetFragment.petFragment.getActivity() == index
                && MyPetFragment.petFragment.getView().findViewById(R.id.common_loading).getVisibility() != View.VISIBLE);
        assertEquals("300", text(index, R.id.my_balance_tv));
        index.findViewById(R.id.my_balance_layout).performClick();
        VIPActivity vip = follow(index);
        // The VIP screen shows two decimals where the profile shows the plain value: 300 becomes
        // 300.00, and 120.5 becomes 120.50 in the withdrawal line.
        assertEquals("300.00", text(vip, R.id.balance_tv));
        assertEquals("可提现金额:  120.50元", text(vip, R.id.withdrawal_amount_tv));
        ListView cards = (ListView) vip.findViewById(R.id.vip_lv);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
        assertEquals("500", ((TextView) cards.getChildAt(1).findViewById(R.id.vip_price_tv)).getText().toString());
        assertEquals("充500送50", ((TextView) cards.getChildAt(1).findViewById(R.id.vip_favorable_tv)).getText().toString());

        cards.getChildAt(1).findViewById(R.id.item_parent_layout).performClick();
        VIPPayActivity pay = follow(vip);
        assertEquals("500.00", text(pay, R.id.balance_tv));
        pay.findViewById(R.id.pay_btn).performClick();
        expectToast("正在跳转支付页", "充值失败,请重试");
        // compareTo is used because BigDecimal equals also compares scale; 0 means the failed
        // payment took nothing from the stored balance.
        assertEquals(0, new BigDecimal("300").compareTo(me.storedvalue));
    }
}
