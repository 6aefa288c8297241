/*
 * Smoke tests over the whole app on the Robolectric host that AppTestCase sets up. The first test
 * builds every activity in the manifest with the extras its callers would pass, and the second
 * inflates every layout file of the app; each catches failures one by one and asserts at the end
 * that none occurred, so a single run reports every broken screen or layout in the assertion
 * message.
 */
package com.melviren;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.talnolin.AppTestCase;
import com.talnolin.vo.BookSubItemsBean;
import com.talnolin.vo.Category;
import com.talnolin.vo.ExchangeRecordBean;
import com.talnolin.vo.Goods;
import com.talnolin.vo.OrderRecord;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Shop;
import com.talnolin.vo.StoreOrderListBean;
import com.talnolin.vo.WithdrawaRecordBean;
import com.talnolin.vo.apis.DoctorsAuthBean;
import com.talnolin.vo.apis.MedicalRecordObj;
import com.talnolin.vo.apis.OrderData;
import com.talnolin.vo.apis.QuestionData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every screen in the manifest opens, and every layout inflates, with the app's own resources. */
public class EveryScreenTest extends AppTestCase {

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        // Screens that read the current user find a logged-in one registered on the local server.
        loggedInUser("13800000009");
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<String>();
        for (ActivityInfo info : activities) {
            try {
                // A manifest entry whose class is missing or not an Activity throws here and is
                // recorded like any other failure.
                Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
                Intent intent = new Intent(app, screen);
                extrasFor(info.name, intent);
                // setup runs the activity through create, start, resume and visible, so code in
                // all of these runs.
                Robolectric.buildActivity(screen, intent).setup();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // The message lists each failure on its own line; with none it is empty and the counts
        // match.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /**
     * Gson fills the private fields of beans straight from JSON, giving screens the ids and nested
     * objects they read.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** The extras that the screens which start these give them. */
    private static void extrasFor(String screen, Intent intent) {
        Shop shop = json("{\"sid\":1,\"sname\":\"店\"}", Shop.class);
        OrderRecord order = new OrderRecord();
        order.setDate(new Date());
        order.setHour(10);
        Pet pet = json("{\"pid\":1,\"nickname\":\"球球\"}", Pet.class);
        ArrayList<Pet> pets = new ArrayList<Pet>();
        pets.add(pet);
        StoreOrderListBean.MyNewOrderVosBean mallOrder = json("{\"id\":\"1\",\"goodses\":[]}", StoreOrderListBean.MyNewOrderVosBean.class);
        // Only the simple class name after the last dot is matched, so "com.x.ShopDetailActivity"
        // selects "ShopDetailActivity"; screens sharing a case take the same extras, and unlisted
        // screens open with none.
        switch (screen.substring(screen.lastIndexOf('.') + 1)) {
            case "ApplyWithdrawAct": intent.putExtra("withdrawal_amount", "10"); break;
            case "BookingListActivity": intent.putExtra("order", order).putExtra("pet", pet).putExtra("category", new Category()); break;
            case "BookingPayActivity": intent.putExtra("shop_bean", shop).putExtra("pet_bean", pet).putExtra("order_bean", order)
                    .putExtra("goods", "{\"goodses\":[{\"gid\":1,\"gname\":\"洗澡\",\"gprice\":50}]}").putExtra("balance", BigDecimal.ZERO); break;
            case "BookingSuccessActivity": case "ShopCommentListActivity": intent.putExtra("shop", shop); break;
            case "ShopDetailActivity": intent.putExtra("shop", shop).putExtra("order", order).putExtra("pet", pet)
                    .putExtra("balance", BigDecimal.ZERO).putParcelableArrayListExtra("subItems", new ArrayList<BookSubItemsBean>()); break;
            case "WithdrawalProgressAct": intent.putExtra("WithdrawalsRecordsBean", new WithdrawaRecordBean.WithdrawalsRecordsBean()); break;
            case "ImageViewActivity": intent.putExtra("url", "drawable://" + R.drawable.tianjia_btn); break;
            case "AddBankCardActivity": intent.putExtra("isAddBankCard", true).putExtra("doctorsAuthBean", json("{\"doctorVo\":{}}", DoctorsAuthBean.class)); break;
            case "CommentCommodityActivity": intent.putExtra("obj", new StoreOrderListBean.MyOrderVosEntity()); break;
            case "CompleteOrderActivity": intent.putParcelableArrayListExtra("product_list", new ArrayList<Goods>()); break;
            case "ExchangeRecordDetailsActivity": intent.putExtra("data", new ExchangeRecordBean.CreditRecordVosEntity()); break;
            case "StoreSearchActivity": intent.putExtra("searchContent", "粮"); break;
            case "MallOrderEvaluationAct": intent.putExtra("obj", mallOrder); break;
            case "MallWuLiuAct": intent.putExtra("bean", mallOrder); break;
            case "MallOrderDetailsAct": intent.putExtra("orderId", "1"); break;
            case "CheckRecordsActivity": case "NewRecordsActivity1":
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra("MedicalRecordObj", (Parcelable) new MedicalRecordObj()).putStringArrayListExtra("picURLS", new ArrayList<String>())
                        .putParcelableArrayListExtra("pet_list", pets).putExtra("isNewRecord", true); break;
            case "MedicalRecordManagementDetailsActivity": case "NewMedicalRecordManagementDetailsActivity":
                intent.putExtra("pet", pet).putParcelableArrayListExtra("pet_list", pets); break;
            // Nested empty objects make the shop and order parts non-null.
            case "OrderCommentActivity": intent.putExtra("order", json("{\"shop\":{\"sid\":1},\"order\":{}}", OrderData.class)); break;
            case "HelpDetailActivity": intent.putExtra("data", json("{\"interact\":{},\"question\":{},\"user\":{},\"talk\":{}}", QuestionData.class)); break;
            default:
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // A plain activity gives the inflater a themed context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        List<String> failed = new ArrayList<String>();
        for (Field layout : R.layout.class.getFields()) {
            // The path is relative to the test's working directory; R.layout also holds library
            // layouts, which are skipped.
            if (!new File("src/main/res/layout/" + layout.getName() + ".xml").exists()) {
                continue; // a library's own layout
            }
            try {
                // A fresh parent supplies layout parameters without attaching, so each layout is
                // inflated apart from the others.
                inflater.inflate(layout.getInt(null), new FrameLayout(host), false);
            } catch (Throwable e) {
                failed.add(layout.getName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
