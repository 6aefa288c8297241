/*
 * Covers the points-store exchange records. A user with 500 points and a saved delivery address
 * exchanges goods through the server, and the records screen, opened from the points store's title
 * bar, lists them. The first test ships and tracks one exchange through PointsApi and checks its
 * detail screen. The second checks that loading more past the last page clears the footer and adds
 * no rows.
 */
package com.talnolin.activities.home;

import android.os.Looper;
import android.widget.ListView;

import com.melviren.R;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talnolin.vo.ExchangeRecordBean;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import localapi.PointsApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeRecordsTest extends StoreTestCase {

    /** A logged-in user with 500 points and a delivery address for the points store. */
    private static void exchanger(String mobile) {
        loggedInUser(mobile);
        // 500 points cover the exchanges below: three of goods 1 at 100 each come to 300.
        Store.userByMobile(mobile).credit = 500;
        // The address is saved through the server before any exchange is made.
        call("app/creditstore/saveaddress", "name", "林三", "phone", mobile, "city", "广东 深圳市 南山区", "address", "科技园1号");
    }

    /** The exchange records, opened from the points store's title bar. */
    private static ExchangeRecordActivity records() {
        JiFenStoreActivity store = open(JiFenStoreActivity.class);
        store.getRight_tv().performClick();
        return follow(store);
    }

    @Test
    public void exchangesAreListedAndAShippedOneShowsItsTracking() {
        exchanger("13811600051");
        call("app/creditstore/exchange", "goodsid", 1, "number", 1);
        call("app/creditstore/exchange", "goodsid", 1, "number", 2);
        // get(0) is the first exchange (x1), which the records screen lists second, as row 1.
        List<Long> exchanges = PointsApi.exchangeIds(Store.userByMobile("13811600051").uid);
        PointsApi.ship(exchanges.get(0), "ems", "EMS7007");
        PointsApi.track(exchanges.get(0), "快件已到达深圳");

        ExchangeRecordActivity records = records();
        ListView rows = (ListView) records.findViewById(R.id.lv_refresh);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 0 is the newer x2 exchange, at 2 × 100 = 200 points.
        assertEquals("兑换宠物饮水杯 x2", ((ExchangeRecordBean.CreditRecordVosEntity) rows.getAdapter().getItem(0)).content);
        assertEquals("200 积分", ((android.widget.TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.price_tv)).getText().toString());

        // Clicking the name on the shipped exchange's row opens its details.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.name_tv).performClick();
        ExchangeRecordDetailsActivity details = follow(records);
        waitFor(() -> "宠物饮水杯".equals(text(details, R.id.exchangeRcordNmae)));
        assertEquals("100", text(details, R.id.exchangeRcordCount));
        ListView tracking = (ListView) details.findViewById(R.id.lvForSc);
        // Waits for the tracking list to fill in.
        waitFor(() -> tracking.getAdapter() != null && tracking.getAdapter().getCount() == 2);
        // The carrier is shown as its code followed by 快递.
        assertEquals("快递公司: ems快递", text(details, R.id.express_company_tv));
    }

    @Test
    public void pullingUpPastTheLastRecordLeavesNoFooterLoading() {
        exchanger("13811600052");
        call("app/creditstore/exchange", "goodsid", 1, "number", 1);

        ExchangeRecordActivity records = records();
        ListView rows = (ListView) records.findViewById(R.id.lv_refresh);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        BGARefreshLayout layout = (BGARefreshLayout) records.findViewById(R.id.refreshLayout);
        // the second page is empty: no more is asked for
        layout.beginLoadingMore();
        // isMoreData turns false once the empty page comes back.
        waitFor(() -> !records.isMoreData);
        // the footer goes 300 ms after the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(layout.isLoadingMore());
        // A second pull after there is no more data also ends with the footer cleared and the
        // single row unchanged.
        layout.beginLoadingMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(layout.isLoadingMore());
        assertEquals(1, rows.getAdapter().getCount());
    }
}
