/*
 * Three checks on screens reached from the "my" tab: the invite screen shows the account's invite
 * code, feedback sent from the about page is kept by the local server with the user's id, text and
 * contact, and the coupon screen lists the store coupons the home tab loaded.
 */
package com.talnolin.activities.mypet;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.fragment.HomeFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import localapi.Account;
import localapi.Store;

import static com.talnolin.activities.login.LogInTest.toasted;
import static com.talnolin.activities.mypet.ProfileTest.myTab;
import static org.junit.Assert.assertEquals;

public class InviteFeedbackCouponsTest extends AppTestCase {

    @Test
    public void inviteFriendsShowsMyInviteCode() {
        loggedInUser("13977770001");
        IndexActivity index = myTab();
        GridView grid = (GridView) index.findViewById(R.id.gridview);
        // Item 7 of the "my" grid opens the invite screen; settings sits at item 6.
        grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
        InviteActivity invite = follow(index);
        Account account = Store.userByMobile("13977770001");
        TextView code = (TextView) invite.findViewById(R.id.invite_imageview);
        // The code arrives asynchronously, so the test waits until the text equals the stored
        // account's code.
        waitFor(() -> account.inviteCode.equals(code.getText().toString()));
    }

    @Test
    public void feedbackIsKeptByTheServer() {
        // The stored account is fetched by uid so its id can be compared with the saved
        // suggestion.
        Account account = Store.userById(loggedInUser("13977770002").getUid());
        SettingsActivity settings = AccountSettingsTest.settings();
        settings.findViewById(R.id.about_us_layout).performClick();
        AboutActivity about = follow(settings);
        about.findViewById(R.id.about_feedback_tv).performClick();
        ConcactActivity contact = follow(about);
        // The contact field is prefilled with the logged-in mobile and sent as the contact.
        assertEquals("13977770002", ((TextView) contact.findViewById(R.id.contact_mobile)).getText().toString());
        type(contact, R.id.contact_content, "希望增加猫粮品牌");
        contact.findViewById(R.id.commit_btn).performClick();
        waitFor(contact::isFinishing);
        toasted("反馈已提交");
        List<Map<String, Object>> kept = Store.suggestions();
        // The last entry in the store's list is taken as this submission.
        Map<String, Object> last = kept.get(kept.size() - 1);
        assertEquals(account.uid, last.get("uid"));
        assertEquals("希望增加猫粮品牌", last.get("question"));
        assertEquals("13977770002", last.get("contact"));
    }

    @Test
    public void couponsOfTheStoreAreListed() {
        loggedInUser("13977770003");
        IndexActivity index = myTab();
        // the home tab asked for the coupons when it opened
        waitFor(() -> HomeFragment.petstoreCoupons.size() == 2);
        index.findViewById(R.id.my_discount_coupon_layout).performClick();
        CouponAct coupons = follow(index);
        ListView list = (ListView) coupons.findViewById(R.id.lv_refresh);
        assertEquals(2, list.getAdapter().getCount());
        // The second coupon's price text is expected to read 30.
        TextView price = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_price_tv);
        assertEquals("30", price.getText().toString());
    }
}
