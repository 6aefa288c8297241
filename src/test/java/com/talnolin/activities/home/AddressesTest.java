/*
 * Exercises the saved-address list: adding an address through the form, editing it, deleting it
 * with a long press, and refusing a phone number that is too short. The form is started for a
 * result from the list, so save hands the form's result back to the list by hand, and the list
 * then reloads. The server is queried directly to check what was stored.
 */
package com.talnolin.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.vo.UserAddressListBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AddressesTest extends StoreTestCase {

    /** Saves the form and hands its answer back to the list, as the app does on return. */
    private static void save(NewShippingAddressActivity form, CommonlyUsedAddressListActivity list) {
        // The right title button saves the form.
        form.getRight_tv().performClick();
        expectToast("收货地址保存成功");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // getNextStartedActivityForResult removes the pending request, so each save must match
        // exactly one form started from the list. The request's Intent is passed with the result
        // so that the list's result handler runs.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    private static UserAddressListBean.UserAddressVosBean row(ListView rows, int position) {
        return (UserAddressListBean.UserAddressVosBean) rows.getAdapter().getItem(position);
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        loggedInUser("13811500041");
        CommonlyUsedAddressListActivity list = open(CommonlyUsedAddressListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.swipeMenuLv);
        // Waits for the adapter before the title click.
        waitFor(() -> rows.getAdapter() != null);

        list.getRight_tv().performClick();
        // Peeking leaves the request queued for save to take.
        Intent next = shadowOf(list).peekNextStartedActivityForResult().intent;
        NewShippingAddressActivity form = open(NewShippingAddressActivity.class, next);
        type(form, R.id.consignee_et, "张三");
        // Picks entries by index in the three district pickers; these indices give 广东 广州市 天河区, and
        // the text is trimmed before it is compared.
        pickDistrict(form, 1, 0, 0);
        assertEquals("广东 广州市 天河区", text(form, R.id.select_city_tv).trim());
        type(form, R.id.detailed_address_et, "体育西路1号");
        save(form, list);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // showaddress joins the region and the detail with a space, and the phone is the login
        // mobile because none was typed.
        assertEquals("广东 广州市 天河区 体育西路1号", row(rows, 0).showaddress);
        assertEquals("13811500041", row(rows, 0).phone);

        // Tapping a row opens the form again, prefilled for editing.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        NewShippingAddressActivity edit = open(NewShippingAddressActivity.class,
                shadowOf(list).peekNextStartedActivityForResult().intent);
        assertEquals("张三", text(edit, R.id.consignee_et));
        type(edit, R.id.detailed_address_et, "体育西路2号");
        save(edit, list);
        // The test waits on the address field rather than the count, because an edit replaces the
        // row and the count stays 1.
        waitFor(() -> "体育西路2号".equals(row(rows, 0).address));
        assertEquals(1, rows.getAdapter().getCount());

        // The long-press listener is called directly, and confirming the dialog deletes the
        // address.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        confirmDialog();
        expectToast("删除收货地址成功");
        // The server's list is checked as well as the screen.
        assertEquals(0, call("app/petstore/getuseraddress").getAsJsonArray("userAddressVos").size());
    }

    @Test
    public void anAddressWithAWrongPhoneIsNotSaved() {
        loggedInUser("13811500042");
        NewShippingAddressActivity form = open(NewShippingAddressActivity.class);
        type(form, R.id.consignee_et, "李四");
        // A 7-digit phone is refused and nothing is stored.
        type(form, R.id.phone_et, "1381150");
        pickDistrict(form, 0, 0, 0);
        type(form, R.id.detailed_address_et, "回龙观路1号");
        form.getRight_tv().performClick();
        expectToast("请正确填写您的收货人电话");
        assertEquals(0, call("app/petstore/getuseraddress").getAsJsonArray("userAddressVos").size());
    }
}
