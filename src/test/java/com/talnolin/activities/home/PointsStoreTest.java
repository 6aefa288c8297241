/*
 * Checks exchanges in the points store against the user's credit held in Store. pointsStore builds
 * the screen with Robolectric and returns its controller, so a test can pause and resume it later.
 * exchange walks from a goods tile through its details to the commit screen. saveAddressForm saves
 * an address form and returns its result to the screen that asked for it. After each commit the
 * tests read the credit and exchange records back.
 */
package com.talnolin.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.melviren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PointsStoreTest extends StoreTestCase {

    private static ActivityController<JiFenStoreActivity> pointsStore() {
        // setup carries the screen from create through visible, and the controller is kept so
        // pause and resume can be driven later.
        ActivityController<JiFenStoreActivity> screen = Robolectric.buildActivity(JiFenStoreActivity.class).setup();
        GridView goods = (GridView) screen.get().findViewById(R.id.gv_jifen_store);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        return screen;
    }

    /** From the points store to the exchange screen of the goods at that position. */
    private static JiFenStoreCommitActivity exchange(JiFenStoreActivity store, int position, String name) {
        ((GridView) store.findViewById(R.id.gv_jifen_store)).performItemClick(null, position, position);
        JiFenStoreDetailsActivity details = follow(store);
        // Waiting for the details' name confirms that the tile at that position loaded before
        // commit is clicked.
        waitFor(() -> name.equals(text(details, R.id.name_tv)));
        details.findViewById(R.id.commit_btn).performClick();
        return follow(details);
    }

    /** Saves the points-store address form the screen opened and hands its answer back. */
    private static void saveAddressForm(Activity from, NewShippingAddressActivity form) {
        form.getRight_tv().performClick();
        expectToast("收货地址保存成功");
        // The form was opened from peekNextStartedActivityForResult, which leaves the request
        // queued. getNext here takes that request and delivers the form's result to it.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    private static int credit(String mobile) {
        return Store.userByMobile(mobile).credit;
    }

    @Test
    public void pointsBuyGoodsAndACashPartStaysUnpaid() {
        loggedInUser("13811600041");
        // 500 credit covers both exchanges: 500 − 100 = 400 after the cup, then 400 − 200 = 200
        // after the leash.
        Store.userByMobile("13811600041").credit = 500;
        ActivityController<JiFenStoreActivity> screen = pointsStore();
        JiFenStoreActivity store = screen.get();
        assertEquals("我的积分 500", text(store, R.id.my_jifen_tv));
        assertEquals("默认地址: 暂无", text(store, R.id.defalt_address_tv));

        store.findViewById(R.id.defalt_address_tv).performClick();
        NewShippingAddressActivity form = open(NewShippingAddressActivity.class, shadowOf(store).peekNextStartedActivityForResult().intent);
        type(form, R.id.consignee_et, "陈一");
        pickDistrict(form, 0, 0, 0);
        type(form, R.id.detailed_address_et, "回龙观路1号");
        saveAddressForm(store, form);
        // The default address label is checked only after a pause and resume cycle.
        screen.pause().resume();
        assertEquals("默认地址: 北京 北京市 昌平区回龙观路1号", text(store, R.id.defalt_address_tv));

        JiFenStoreCommitActivity cup = exchange(store, 0, "宠物饮水杯");
        assertEquals("北京 北京市 昌平区回龙观路1号", text(cup, R.id.address_tv));
        cup.findViewById(R.id.ok_btn).performClick();
        expectToast("已兑换成功,我们将尽快寄出兑换商品");
        assertEquals(400, credit("13811600041"));

        JiFenStoreCommitActivity leash = exchange(store, 1, "宠物牵引绳");
        leash.findViewById(R.id.address_tv).performClick();
        NewShippingAddressActivity change = open(NewShippingAddressActivity.class, shadowOf(leash).peekNextStartedActivityForResult().intent);
        // The change form opens with the saved address filled in, so only the detailed line is
        // retyped.
        assertEquals("陈一", text(change, R.id.consignee_et));
        type(change, R.id.detailed_address_et, "回龙观路2号");
        saveAddressForm(leash, change);
        assertEquals("北京 北京市 昌平区回龙观路2号", text(leash, R.id.address_tv));
        leash.findViewById(R.id.ok_btn).performClick();
        expectToast("支付失败");   // the ¥9.9 part goes through the Alipay stand-in
        // Credit still drops by 200 even though the cash part failed.
        assertEquals(200, credit("13811600041"));
        // Two records, one for each exchange.
        assertEquals(2, call("app/creditstore/record", "page", 1, "count", 20).getAsJsonArray("creditRecordVos").size());
    }

    @Test
    public void tooFewPointsOrNoAddressExchangeNothing() {
        loggedInUser("13811600042");
        // 150 covers the cup's 100 but not the leash's 200.
        Store.userByMobile("13811600042").credit = 150;
        JiFenStoreActivity store = pointsStore().get();
        JiFenStoreCommitActivity cup = exchange(store, 0, "宠物饮水杯");
        cup.findViewById(R.id.ok_btn).performClick();
        // The cup is refused for the missing address, even though 150 would pay for it.
        expectToast("请输入收货地址");

        JiFenStoreCommitActivity leash = exchange(store, 1, "宠物牵引绳");
        leash.findViewById(R.id.ok_btn).performClick();
        expectToast("您的积分不足");
        assertEquals(150, credit("13811600042"));
        // Neither attempt spent points or wrote a record.
        assertEquals(0, call("app/creditstore/record", "page", 1, "count", 20).getAsJsonArray("creditRecordVos").size());
    }
}
