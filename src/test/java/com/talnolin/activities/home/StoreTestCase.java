package com.talnolin.activities.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.hardcore.URLS;
import com.talnolin.vo.StoreOrderListBean;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;


/**
 * What the store tests share: the logged-in user's calls to the local server (to look at what it
 * keeps, or to set up what the user did before), the order list's tabs, texts and fields of
 * screens, and the app's yes/no dialogs.
 */
public abstract class StoreTestCase extends AppTestCase {

    /**
     * The "data" of the server's answer to a call of the logged-in user, sent as the app sends it:
     * path, then parameter names and values (token added).
     */
    protected static JsonObject call(String path, Object... params) {
        try {
            StringBuilder body = new StringBuilder("token=").append(Global.getAccessToken());
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.append('&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(URLS.server() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (answer.get("code").getAsInt() != 0) {
                    throw new AssertionError(path + ": " + answer);
                }
                return answer.getAsJsonObject("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A shipping address of the logged-in user; answers its id. */
    protected static int address(String name, String phone) {
        call("app/petstore/adduseraddress", "id", 0, "name", name, "phone", phone,
                "provinceid", 2, "cityid", 6, "areaid", 61, "address", "科技园1号");
        JsonArray list = call("app/petstore/getuseraddress").getAsJsonArray("userAddressVos");
        return list.get(list.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** An order the logged-in user made earlier, as the checkout sends it; answers its order number. */
    protected static String order(int addressId, int paytype, int goodsId, int number) {
        String id = call("app/petstore/neworder/createorder", "addressid", addressId, "paytype", paytype,
                "goods", "[{\"gid\":" + goodsId + ",\"number\":" + number + ",\"classifyid\":0}]").get("orderID").getAsString();
        return order(id).get("ordernumber").getAsString();
    }

    /** The order (by id or number) as the server has it. */
    protected static JsonObject order(String key) {
        return call("app/petstore/neworder/orderdetail", "id", key).getAsJsonObject("storeNewOrderVo");
    }

    /** The store's order list at the tab of that position, as the profile's order buttons open it. */
    protected static StoreOrderListActivity orderList(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreOrderListActivity.class);
        intent.putExtra("index", index);
        return open(StoreOrderListActivity.class, intent);
    }

    /** The list of the tab at that position, once it shows count orders. */
    protected static ListView tab(FragmentActivity screen, int position, int count) {
        ListView[] rows = new ListView[1];
        waitFor(() -> {
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position);
            if (page == null || page.getView() == null) {
                return false;
            }
            rows[0] = (ListView) page.getView().findViewById(R.id.lv);
            return rows[0].getAdapter() != null && rows[0].getAdapter().getCount() == count;
        });
        return rows[0];
    }

    protected static StoreOrderListBean.MyNewOrderVosBean item(ListView rows, int position) {
        return (StoreOrderListBean.MyNewOrderVosBean) rows.getAdapter().getItem(position);
    }

    /** Presses the left or right button of a row. */
    protected static void press(ListView rows, int position, int button) {
        rows.getAdapter().getView(position, null, rows).findViewById(button).performClick();
    }

    /** Picks province, city and area in the district sheet, by their positions. */
    protected static void pickDistrict(NewShippingAddressActivity form, int... positions) {
        waitFor(() -> !form.districtVos.isEmpty());
        form.findViewById(R.id.select_city_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView districts = (ListView) sheet.findViewById(R.id.citylv);
        for (int position : positions) {
            districts.getAdapter().getView(position, null, districts).findViewById(R.id.item_tv).performClick();
        }
        sheet.findViewById(R.id.ok_btn).performClick();
    }

    /**
     * The intent of the screen that the action starts, as a device hands it over: copied when the
     * screen starts (Robolectric keeps the sender's objects, which the sender may change right
     * after; StoreDetailsActivtiy clears the list it sent).
     */
    protected static Intent startedBy(Runnable action) {
        Intent[] copy = new Intent[1];
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                copy[0] = Intent.CREATOR.createFromParcel(parcel);
                copy[0].setExtrasClassLoader(StoreTestCase.class.getClassLoader());
                parcel.recycle();
                return null;
            }
        };
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.addMonitor(monitor);
        try {
            action.run();
        } finally {
            instrumentation.removeMonitor(monitor);
        }
        return copy[0];
    }

    /** Presses "yes" on the dialog the app shows last. */
    protected static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
