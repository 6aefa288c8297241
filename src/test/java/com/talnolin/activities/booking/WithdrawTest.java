/*
 * Covers withdrawals from the balance screen. A user with 500 stored and 300 withdrawable opens
 * the withdrawal screen, saves an account on the info screen and withdraws. The test checks the
 * Account amounts on the server side, the refusal of requests that are too large or incomplete,
 * and the record and progress screens. The helpers are called in a fixed order: user,
 * StatementTest.myBalance, applyScreen, saveAccount, withdraw. saveAccount needs an info screen
 * started from the apply screen, so that the pending request can be answered.
 */
package com.talnolin.activities.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melviren.R;

import org.junit.Test;

import java.math.BigDecimal;

import localapi.Account;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends BookingJobTestCase {

    /**
     * Both amounts are set on the Store's Account directly, so the balance screen Intent built
     * from this Account carries 500 and 300.
     */
    private static Account user(String mobile) {
        loggedInUser(mobile);
        Account me = Store.userByMobile(mobile);
        me.storedvalue = new BigDecimal("500");
        me.giveBanlance = new BigDecimal("300");
        return me;
    }

    /** The withdrawal screen from the balance screen, once the saved account has come. */
    private static ApplyWithdrawAct applyScreen(VIPActivity vip, String name) {
        vip.findViewById(R.id.apply_withdrawals_tv).performClick();
        ApplyWithdrawAct apply = follow(vip);
        // The name field matching the expected name shows that the saved account has loaded; an
        // empty name is expected when no account has been saved yet.
        waitFor(() -> text(apply, R.id.name_tv).equals(name));
        return apply;
    }

    /** The info screen the withdrawal screen opened: fills it in, saves it and hands the result back. */
    private static void saveAccount(ApplyWithdrawAct apply, CompleteWithdrawInfoAct info, String account, String name) {
        // The started Intent is taken before saving so that receiveResult can pair the result with
        // it. getNextStartedActivity removes it from the queue, so each call needs a new start
        // from the apply screen.
        Intent request = shadowOf(apply).getNextStartedActivity();
        ((EditText) info.findViewById(R.id.apply_account_tv)).setText(account);
        ((EditText) info.findViewById(R.id.apply_name_tv)).setText(name);
        info.findViewById(R.id.commint_info_tv).performClick();
        expectToast("提交成功");
        // Delivers the info screen's result Intent to the apply screen, as happens on a real
        // return.
        shadowOf(apply).receiveResult(request, Activity.RESULT_OK, shadowOf(info).getResultIntent());
    }

    private static void withdraw(ApplyWithdrawAct apply, String amount) {
        ((EditText) apply.findViewById(R.id.withdrawal_amount_et)).setText(amount);
        apply.findViewById(R.id.confirm_withdrawal_tv).performClick();
    }

    @Test
    public void withdrawToASavedAccountAndFollowItsProgress() {
        Account me = user("13800001721");
        VIPActivity vip = StatementTest.myBalance(me);
        ApplyWithdrawAct apply = applyScreen(vip, "");
        // The amount field is prefilled with the whole withdrawable amount of 300.
        assertEquals("300", text(apply, R.id.withdrawal_amount_et));
        apply.findViewById(R.id.change_info_tv).performClick();
        // peekNextStartedActivity leaves the Intent queued, so saveAccount can still take it.
        CompleteWithdrawInfoAct info = open(CompleteWithdrawInfoAct.class, shadowOf(apply).peekNextStartedActivity());
        saveAccount(apply, info, "wxm@example.com", "王小明");
        withdraw(apply, "200");
        expectToast("提现成功");
        // Both amounts fall by the 200 withdrawn: 300 - 200 leaves 100 withdrawable, and 500 - 200
        // leaves 300 stored.
        assertEquals(0, new BigDecimal("100").compareTo(me.giveBanlance));
        assertEquals(0, new BigDecimal("300").compareTo(me.storedvalue));

        // The balance screen still offers 300; the server checks what is left.
        ApplyWithdrawAct again = applyScreen(vip, "王小明");
        assertEquals("wxm@example.com", text(again, R.id.alipay_account_tv));
        // 150 is more than the 100 left, so the request is refused and the screen stays open for
        // another try.
        withdraw(again, "150");
        expectToast("您的提现金额不足");
        assertFalse(again.isFinishing());
        // Exactly the 100 left is accepted.
        withdraw(again, "100");
        expectToast("提现成功");

        ApplyWithdrawAct third = applyScreen(vip, "王小明");
        third.findViewById(R.id.titleRight_tv).performClick();
        WithdrawalRecordAct records = follow(third);
        ListView list = (ListView) records.findViewById(R.id.lv_refresh);
        // Two records are listed with the newest first: 100, then the older 200, which is still
        // 处理中.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("- 100", StatementTest.rowText(list, 0, R.id.amount_tv));
        assertEquals("- 200", StatementTest.rowText(list, 1, R.id.amount_tv));
        assertEquals("处理中", StatementTest.rowText(list, 1, R.id.state_tv));

        // Clicking the older record opens its progress screen, whose steps list has two rows.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        WithdrawalProgressAct progress = follow(records);
        ListView steps = (ListView) progress.findViewById(R.id.lv_public);
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("余额提现申请处理中...", StatementTest.rowText(steps, 1, R.id.withdrawal_progress_title_tv));
    }

    @Test
    public void withdrawalRefusesAnIncompleteForm() {
        Account me = user("13800001722");
        VIPActivity vip = StatementTest.myBalance(me);
        ApplyWithdrawAct apply = applyScreen(vip, "");
        // Confirming before any account has been saved is refused.
        apply.findViewById(R.id.confirm_withdrawal_tv).performClick();
        expectToast("请输入提现信息");
        CompleteWithdrawInfoAct info = open(CompleteWithdrawInfoAct.class, shadowOf(apply).peekNextStartedActivity());
        ((EditText) info.findViewById(R.id.apply_account_tv)).setText("zs@example.com");
        info.findViewById(R.id.commint_info_tv).performClick();
        expectToast("姓名不能为空");

        saveAccount(apply, info, "zs@example.com", "张三");
        withdraw(apply, "");
        expectToast("请输入提现金额");
        // 301 is one above the 300 withdrawable, so the request is refused and neither amount
        // changes.
        withdraw(apply, "301");
        expectToast("您的提现金额不足");
        assertEquals(0, new BigDecimal("300").compareTo(me.giveBanlance));
        assertEquals(0, new BigDecimal("500").compareTo(me.storedvalue));
    }
}
