// Local stand-in for the app's backend: balance, stored-value cards, statement, withdrawals.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The balance is the user's Account.storedvalue; Account.giveBanlance is the part of it that may
 * be withdrawn (never more than the balance). Every change of the balance is recorded in the
 * user's statement: type 1 money in, type 2 money out. A card bought through WeChat or Alipay
 * stays an unpaid order and adds nothing. A withdrawal leaves the balance at once and stays
 * "processing" (status 2) in the withdrawal records.
 */
public class WalletApi implements ApiGroup {

    static final int IN = 1;
    static final int OUT = 2;
    static final int PROCESSING = 2;

    private static final Map<Integer, List<Map<String, Object>>> sRecords = new HashMap<Integer, List<Map<String, Object>>>();
    private static final Map<Integer, Map<String, Object>> sAccounts = new HashMap<Integer, Map<String, Object>>();
    private static final List<Map<String, Object>> sWithdrawals = new ArrayList<Map<String, Object>>();
    private static final Map<String, Map<String, Object>> sCardOrders = new LinkedHashMap<String, Map<String, Object>>();
    private static final Random sRandom = new Random();
    private static int sNextRecord = 1;
    private static int sNextAccount = 1;
    private static int sNextCardOrder = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/storedvlue/getmestorerdvalue", WalletApi::balance);   // GET_BALANCE
        server.route("app/storedvlue/cards", WalletApi::cards);                 // GET_RECHARGEABLE_CARD
        server.route("app/storedvlue/buycard", WalletApi::buyCard);             // MEMBER_CARD
        server.route("app/storedvlue/getmerecord", WalletApi::statement);       // GET_STATEMENT
        server.route("app/withdrawals/getaccount", WalletApi::account);         // GET_WITHDRAW_ACCOUNT
        server.route("app/withdrawals/declare", WalletApi::declare);            // WITHDRAW_DECLARE
        server.route("app/withdrawals/saveaccount", WalletApi::saveAccount);    // WITHDRAW_IFNO_COMMINT
        server.route("app/withdrawals", WalletApi::withdraw);                   // WITHDRAW_CONFIRM
        server.route("app/withdrawals/record", WalletApi::withdrawals);         // WITHDRAW_RECORD
    }

    /* ---------- the balance, for every group that pays from it ---------- */

    /** Takes money from the balance (the caller has checked that it is enough) and records it. */
    public static void spend(Account a, BigDecimal money, String instructions) {
        a.storedvalue = a.storedvalue.subtract(money);
        if (a.giveBanlance.compareTo(a.storedvalue) > 0) {
            a.giveBanlance = a.storedvalue;
        }
        record(a, OUT, money, instructions);
    }

    /** Puts money back on the balance and records it. */
    public static void refund(Account a, BigDecimal money, String instructions) {
        a.storedvalue = a.storedvalue.add(money);
        record(a, IN, money, instructions);
    }

    private static void record(Account a, int type, BigDecimal money, String instructions) {
        List<Map<String, Object>> list = sRecords.get(a.uid);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            sRecords.put(a.uid, list);
        }
        list.add(0, obj("id", sNextRecord++, "uid", a.uid, "type", type, "instructions", instructions,
                "createdate", System.currentTimeMillis(), "money", money));
    }

    /**
     * The pay string of an unpaid order as the payment channel would hand it out: for WeChat
     * (paytype 1) the query string of the app's pay request, for Alipay the signed order text.
     */
    public static String payAction(int paytype, String orderID, String subject, BigDecimal yuan) {
        String nonce = Long.toHexString(sRandom.nextLong());
        if (paytype == 1) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepayid = "wx" + orderID;
            String sign = BookingApi.md5("appid=wxlocal&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=local"
                    + "&prepayid=" + prepayid + "&timestamp=" + timestamp).toUpperCase();
            return "appid=wxlocal&partnerid=local&prepayid=" + prepayid + "&package=Sign%3DWXPay&noncestr=" + nonce
                    + "&timestamp=" + timestamp + "&sign=" + sign;
        }
        String order = "out_trade_no=\"" + orderID + "\"&subject=\"" + subject + "\"&total_fee=\""
                + yuan.setScale(2, RoundingMode.HALF_UP).toPlainString() + "\"";
        return order + "&sign=\"" + BookingApi.md5(order + nonce) + "\"&sign_type=\"MD5\"";
    }

    /* ---------- endpoints ---------- */

    /** app/storedvlue/getmestorerdvalue?token */
    static Reply balance(Req req) {
        Account me = req.requireUser();
        return Reply.ok(obj("userStoredvalue", me.storedvalue,
                "storedvalueActivity", Store.seed("storedvalueActivity").getAsString()));
    }

    /** app/storedvlue/cards?token */
    static Reply cards(Req req) {
        req.requireUser();
        return Reply.ok(obj("storedvalueCardVos", Store.seedArray("storedvalueCards")));
    }

    /** app/storedvlue/buycard?token,id,paytype — an unpaid order for the card (1 WeChat, 2 Alipay). */
    static Reply buyCard(Req req) {
        Account me = req.requireUser();
        int id = req.intParam("id", 0);
        int paytype = req.intParam("paytype", 0);
        if (paytype != 1 && paytype != 2) {
            return Reply.fail(Reply.FIELD_INCORRECT, "paytype");
        }
        JsonObject card = Store.seedItem("storedvalueCards", id);
        if (card == null) {
            return Reply.fail(Reply.REFUSED, "充值卡不存在");
        }
        String orderID = "CZ" + (100000 + sNextCardOrder++);
        BigDecimal money = card.get("money").getAsBigDecimal();
        String action = payAction(paytype, orderID, card.get("directions").getAsString(), money);
        sCardOrders.put(orderID, obj("orderID", orderID, "uid", me.uid, "card", id, "paytype", paytype));
        return Reply.ok(obj("orderID", orderID, "payAction", obj("action", action)));
    }

    /** app/storedvlue/getmerecord?token,page,count — newest first; page starts at 1. */
    static Reply statement(Req req) {
        Account me = req.requireUser();
        List<Map<String, Object>> all = sRecords.get(me.uid);
        return Reply.ok(obj("storedvalueRecordVos", page(all, req.intParam("page", 1), req.intParam("count", 30))));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int count) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (all != null) {
            int from = Math.max(0, (page - 1) * count);
            for (int i = from; i < all.size() && i < from + count; i++) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    /** app/withdrawals/getaccount?token — the saved account; name and account are empty when none was saved. */
    static Reply account(Req req) {
        Account me = req.requireUser();
        Map<String, Object> account = sAccounts.get(me.uid);
        if (account == null) {
            account = obj("id", 0, "uid", me.uid, "name", "", "account", "", "createdate", 0, "updatedate", 0);
        }
        return Reply.ok(obj("withdrawalsAccount", account));
    }

    /** app/withdrawals/declare */
    static Reply declare(Req req) {
        return Reply.ok(obj("withdrawalsDeclare", Store.seed("withdrawalsDeclare")));
    }

    /** app/withdrawals/saveaccount?token,name,account — the Alipay account withdrawals go to. */
    static Reply saveAccount(Req req) {
        Account me = req.requireUser();
        String name = req.require("name");
        String accountNo = req.require("account");
        long now = System.currentTimeMillis();
        Map<String, Object> account = sAccounts.get(me.uid);
        if (account == null) {
            account = obj("id", sNextAccount++, "uid", me.uid, "name", name, "account", accountNo, "createdate", now, "updatedate", now);
            sAccounts.put(me.uid, account);
        } else {
            account.put("name", name);
            account.put("account", accountNo);
            account.put("updatedate", now);
        }
        return Reply.ok(obj());
    }

    /**
     * app/withdrawals?token,money — a whole number of yuan, at least 100 and not more than the
     * withdrawable amount, to the saved account.
     */
    static Reply withdraw(Req req) {
        Account me = req.requireUser();
        String text = req.require("money");
        Map<String, Object> account = sAccounts.get(me.uid);
        if (account == null) {
            return Reply.fail(Reply.REFUSED, "请先填写提现信息");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return Reply.fail(Reply.FIELD_INCORRECT, "money");
        }
        if (money.signum() <= 0 || money.stripTrailingZeros().scale() > 0 || money.compareTo(BigDecimal.valueOf(100)) < 0) {
            return Reply.fail(Reply.REFUSED, "大于100的整数起提");
        }
        if (money.compareTo(me.giveBanlance) > 0) {
            return Reply.fail(Reply.REFUSED, "您的提现金额不足");
        }
        me.giveBanlance = me.giveBanlance.subtract(money);
        me.storedvalue = me.storedvalue.subtract(money);
        record(me, OUT, money, "余额提现");
        sWithdrawals.add(0, obj("id", sWithdrawals.size() + 1, "uid", me.uid, "name", account.get("name"),
                "account", account.get("account"), "money", money, "createdate", System.currentTimeMillis(),
                "sucessdate", 0, "status", PROCESSING));
        return Reply.ok(obj());
    }

    /** app/withdrawals/record?token,page — the caller's withdrawals, newest first, 20 a page. */
    static Reply withdrawals(Req req) {
        Account me = req.requireUser();
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : sWithdrawals) {
            if (w.get("uid").equals(me.uid)) {
                mine.add(w);
            }
        }
        return Reply.ok(obj("withdrawalsRecords", page(mine, req.intParam("page", 1), 20)));
    }
}
