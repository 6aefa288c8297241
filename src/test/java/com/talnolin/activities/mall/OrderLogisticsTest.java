/*
 * Places a paid order, has the local mall API ship it with a courier code and tracking number and
 * add one tracking event, then opens the logistics screen from the order list's button. That
 * screen must show the courier's display name, the tracking number, and the added event as the
 * first of two list rows.
 */
package com.talnolin.activities.mall;

import android.widget.ListView;

import com.melviren.R;
import com.talnolin.activities.home.StoreOrderListActivity;
import com.talnolin.activities.home.StoreTestCase;

import org.junit.Test;

import java.math.BigDecimal;

import localapi.MallOrderApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;

public class OrderLogisticsTest extends StoreTestCase {

    @Test
    public void aShippedOrderShowsItsCourierAndTracking() {
        loggedInUser("13811600011");
        // A stored-value balance is set before ordering; order(...) returns the id that the ship
        // and track calls take.
        Store.userByMobile("13811600011").storedvalue = new BigDecimal("100");
        String paid = order(address("吴九", "13811600011"), 3, 4, 2);
        MallOrderApi.ship(paid, "shunfeng", "SF3003");
        MallOrderApi.track(paid, "快件已到达深圳南山营业点");

        StoreOrderListActivity list = orderList(3);
        // Row 0 of the tab's list is the only order; its left action button opens the logistics
        // screen.
        press(tab(list, 3, 1), 0, R.id.order_event_left_tv);   // 查看物流
        MallWuLiuAct logistics = follow(list);
        ListView tracking = (ListView) logistics.findViewById(R.id.wuliu_lv);
        // The adapter is set and filled asynchronously, so the test waits for it to exist with two
        // rows before reading it.
        waitFor(() -> tracking.getAdapter() != null && tracking.getAdapter().getCount() == 2);
        // The courier code passed to ship comes back as its display name.
        assertEquals("快递公司: 顺丰速运", text(logistics, R.id.express_company_tv));
        assertEquals("物流单号: SF3003", text(logistics, R.id.logistics_num_tv));
        assertEquals("快件已到达深圳南山营业点", ((com.talnolin.vo.LogisticsBean.LogisticsDetailVosBean) tracking.getAdapter().getItem(0)).conetent);
    }
}
