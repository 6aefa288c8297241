/*
 * Pays for a booking from the balance and cancels it to get a refund, then opens the statement
 * from the balance screen and checks that both movements are listed with the newest first.
 * myBalance is also used by WithdrawTest to open the balance screen for an Account.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.mypet.OrderDetailActivity;

import org.junit.Test;

import localapi.Account;

import static org.junit.Assert.assertEquals;

public class StatementTest extends BookingJobTestCase {

    /** VIPActivity as the balance on the My tab opens it. */
    static VIPActivity myBalance(Account me) {
        // Builds the Intent directly with the extras the My tab sets, so no navigation is needed:
        // the stored value goes in as "balance" and giveBanlance as the withdrawal amount.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VIPActivity.class);
        intent.putExtra("isFromWhere", true);
        intent.putExtra("balance", me.storedvalue);
        intent.putExtra(VIPActivity.WITHDRAWAL_AMOUNT, me.giveBanlance);
        return open(VIPActivity.class, intent);
    }

    @Test
    public void theStatementListsWhatTheBalanceRecorded() {
        Account me = bookingUser("13800001711", "100");
        BookingPayActivity pay = payScreen(2);
        payFromBalance(pay);
        OrderDetailActivity detail = follow(pay);
        // Waits until the order detail shows its refund action, and the same button is then
        // clicked to cancel.
        waitFor(() -> text(detail, R.id.cancel_order).equals("申请退款"));
        detail.findViewById(R.id.cancel_order).performClick();
        expectToast("取消订单成功");

        VIPActivity vip = myBalance(me);
        vip.findViewById(R.id.titleRight_tv).performClick();
        ConsumerDetails statement = follow(vip);
        ListView list = (ListView) statement.findViewById(R.id.lv_refresh);
        // The adapter is set asynchronously, so the test waits for both the adapter and a count of
        // exactly two rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is the refund (+35.00) and row 1 the earlier payment (-35.00), so the newer entry
        // comes first.
        assertEquals("预约退款-萌宠美容会所", rowText(list, 0, R.id.name_tv));
        assertEquals("+35.00", rowText(list, 0, R.id.price_tv));
        assertEquals("预约消费-萌宠美容会所", rowText(list, 1, R.id.name_tv));
        assertEquals("-35.00", rowText(list, 1, R.id.price_tv));
    }

    /**
     * getChildAt counts only views that are laid out, so row must be the index of a row that is
     * visible on screen.
     */
    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
