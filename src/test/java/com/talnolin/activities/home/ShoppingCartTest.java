/*
 * Tests the store cart end to end against the local server. Each test logs in a user, opens a
 * goods details screen or the cart, and clicks views. It then checks both what the screen shows
 * and what the server keeps, read back through call. goods waits until the details screen shows
 * the expected title before returning. attributePopup returns the content of the latest popup
 * window, which holds the attribute choices, the plus and minus buttons, the count and the add
 * button. The counts asserted here follow from the server's stock for goods 1, 2 and 3.
 */
package com.talnolin.activities.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.vo.ShoppingCartBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test logs in with its own mobile number, so it starts from that user's cart and not from
 * rows another test left behind.
 */
public class ShoppingCartTest extends StoreTestCase {

    /**
     * Opens the details screen for goods id and returns only once the title equals name, so the
     * clicks that follow act on that goods' loaded data rather than on an empty screen.
     */
    private StoreDetailsActivtiy goods(int id, String name) {
        Intent intent = new Intent(app, StoreDetailsActivtiy.class);
        intent.putExtra("id", id);
        StoreDetailsActivtiy details = open(StoreDetailsActivtiy.class, intent);
        waitFor(() -> name.equals(text(details, R.id.good_title_tv)));
        return details;
    }

    /**
     * Clicking the attribute selector shows a popup window, and the shadow application records the
     * latest one, so the sheet just opened is returned.
     */
    private View attributePopup(StoreDetailsActivtiy details) {
        details.findViewById(R.id.selection_sort_tv).performClick();
        return shadowOf((Application) app).getLatestPopupWindow().getContentView();
    }

    /**
     * Reads the row count from the server rather than from the list, so it also shows what a
     * refused or cleared action left behind.
     */
    private static int cartSize() {
        return call("app/petstore/getmeshoppingcart").getAsJsonArray("storeShoppingCartDetailVos").size();
    }

    @Test
    public void goodsGoIntoTheCartWithTheirAttributeAndCount() {
        loggedInUser("13811500031");
        StoreDetailsActivtiy catFood = goods(3, "成猫粮 2kg");
        View popup = attributePopup(catFood);
        ((ViewGroup) popup.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        // Child 1 of the flow layout selects the second attribute, and plus raises the count from
        // 1 to 2, so the cart row is expected to read that attribute with number 2.
        popup.findViewById(R.id.plus_iv).performClick();
        popup.findViewById(R.id.pop_add_to_shopping_cart_btn).performClick();
        expectToast("添加购物车成功");
        // The badge counts cart rows, not units: two units of one attribute still show 1, and
        // adding the puppy food later makes it 2.
        assertEquals("1", text(catFood, R.id.amount_shopping_tv));

        StoreDetailsActivtiy puppyFood = goods(2, "幼犬粮 1.5kg");
        puppyFood.findViewById(R.id.add_to_shopping_cart_btn).performClick();
        waitFor(() -> "2".equals(text(puppyFood, R.id.amount_shopping_tv)));

        puppyFood.findViewById(R.id.rightLayout).performClick();
        ShoppingCartActivtiy cart = follow(puppyFood);
        ListView rows = (ListView) cart.findViewById(R.id.lv_refresh);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 0 is expected to be the cat food, the first goods added, with the attribute and
        // count chosen in the popup.
        ShoppingCartBean.StoreShoppingCartDetailVosEntity first = (ShoppingCartBean.StoreShoppingCartDetailVosEntity) rows.getAdapter().getItem(0);
        assertEquals("金枪鱼味", first.classifiedname);
        assertEquals(2, first.number);

        // Builds the row view for position 1, the puppy food, outside the list; its plus and minus
        // still send the change, which is read back from the server's second row.
        View puppyRow = rows.getAdapter().getView(1, null, rows);
        puppyRow.findViewById(R.id.plus_iv).performClick();
        // The server's number goes from 1 to 2 after plus, then back to 1 after minus; polling
        // covers the time the request takes.
        waitFor(() -> call("app/petstore/getmeshoppingcart").getAsJsonArray("storeShoppingCartDetailVos")
                .get(1).getAsJsonObject().get("number").getAsInt() == 2);
        puppyRow.findViewById(R.id.minus_iv).performClick();
        waitFor(() -> call("app/petstore/getmeshoppingcart").getAsJsonArray("storeShoppingCartDetailVos")
                .get(1).getAsJsonObject().get("number").getAsInt() == 1);
        // Deleting row 0 asks for confirmation first; only after confirming is it removed, leaving
        // one row both on screen and on the server.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.del_iv).performClick();
        confirmDialog();
        expectToast("删除商品成功");
        waitFor(() -> rows.getAdapter().getCount() == 1 && cartSize() == 1);
    }

    @Test
    public void aCountTheServerRefusesLeavesTheRowAndTheTotal() {
        loggedInUser("13811500935");
        StoreDetailsActivtiy puppyFood = goods(2, "幼犬粮 1.5kg");
        puppyFood.findViewById(R.id.add_to_shopping_cart_btn).performClick();
        expectToast("添加购物车成功");
        puppyFood.findViewById(R.id.rightLayout).performClick();
        ShoppingCartActivtiy cart = follow(puppyFood);
        ListView rows = (ListView) cart.findViewById(R.id.lv_refresh);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // Checking the row adds it to the total: one unit at 69.0.
        row.findViewById(R.id.checked_rbtn).performClick();
        assertEquals(cart.getString(R.string.rmb) + "69.0", text(cart, R.id.total_price_tv));

        call("app/petstore/addgoodstoshoppingcart", "goodsid", 2, "number", 2);   // the rest of the stock, from another phone
        // With the stock used up, plus asks for 2 and the server refuses; the row must keep number
        // 1 and the total 69.0, so the screen may not change before the server agrees.
        row.findViewById(R.id.plus_iv).performClick();
        expectToast("修改失败");
        assertEquals(1, ((ShoppingCartBean.StoreShoppingCartDetailVosEntity) rows.getAdapter().getItem(0)).number);
        assertEquals(cart.getString(R.string.rmb) + "69.0", text(cart, R.id.total_price_tv));
    }

    @Test
    public void anAttributeOutOfStockIsNotAdded() {
        loggedInUser("13811500032");
        StoreDetailsActivtiy dogFood = goods(1, "成犬粮 2kg");
        View popup = attributePopup(dogFood);
        ((ViewGroup) popup.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        // The second attribute of goods 1 is out of stock, so adding is refused with a toast and
        // the server's cart stays empty.
        popup.findViewById(R.id.pop_add_to_shopping_cart_btn).performClick();
        expectToast("库存不足,请重新选择");
        assertEquals(0, cartSize());
    }

    @Test
    public void aClearedCartHasNothingToSettle() {
        loggedInUser("13811500034");
        // Both rows are put in through the server directly, with classifiedid 0, before the cart
        // screen opens and loads them.
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 2, "classifiedid", 0, "number", 1);
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 4, "classifiedid", 0, "number", 1);
        ShoppingCartActivtiy cart = open(ShoppingCartActivtiy.class);
        ListView rows = (ListView) cart.findViewById(R.id.lv_refresh);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Check-all selects both rows, so the settle button shows a count of 2.
        cart.findViewById(R.id.check_all_rbtn).performClick();
        assertEquals("去结算( 2 )", text(cart, R.id.to_settle_accounts_tv));

        cart.getRight_tv().performClick();   // 清空购物车
        confirmDialog();
        expectToast("清空购物车成功");
        assertEquals(0, cartSize());
        // After clearing, settling only shows a prompt; started returning null proves no screen
        // was launched.
        cart.findViewById(R.id.to_settle_accounts_tv).performClick();
        expectToast("您还没有选择要结算的商品");
        assertNull(started(cart));
    }

    @Test
    public void theDefaultAttributeCountsUpToItsOwnStock() {
        loggedInUser("13811500035");
        StoreDetailsActivtiy catFood = goods(3, "成猫粮 2kg");   // 13 in stock, 三文鱼味 8 of them
        View popup = attributePopup(catFood);
        // The popup opens on the attribute with 8 in stock and shows that figure, not the goods
        // total of 13.
        assertEquals("库存8件", ((TextView) popup.findViewById(R.id.repertory_tv)).getText().toString());
        // The count starts at 1, so seven presses reach 8 and the eighth, which would make 9, is
        // refused with a toast while the field stays at 8.
        for (int i = 0; i < 8; i++) {
            popup.findViewById(R.id.plus_iv).performClick();
        }
        expectToast("超出库存数量");
        assertEquals("8", ((TextView) popup.findViewById(R.id.count_et)).getText().toString());
    }

    @Test
    public void theServerKeepsTheCartWithinTheStock() {
        loggedInUser("13811500033");
        StoreDetailsActivtiy puppyFood = goods(2, "幼犬粮 1.5kg");
        // Three single adds succeed and the fourth is refused, so the server keeps number at 3
        // rather than 4, the whole stock of goods 2.
        for (int i = 1; i <= 3; i++) {
            puppyFood.findViewById(R.id.add_to_shopping_cart_btn).performClick();
            expectToast("添加购物车成功");
        }
        puppyFood.findViewById(R.id.add_to_shopping_cart_btn).performClick();
        expectToast("库存不足");
        assertEquals(3, call("app/petstore/getmeshoppingcart").getAsJsonArray("storeShoppingCartDetailVos")
                .get(0).getAsJsonObject().get("number").getAsInt());
    }
}
