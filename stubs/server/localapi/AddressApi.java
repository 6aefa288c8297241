// Local stand-in for the app's backend: shipping addresses and the district list.
package localapi;

import static localapi.Reply.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's shipping addresses. An address names its province, city and area by the ids of the
 * district list (stubs/server/seed-store.json "districts"); the server writes the names out as
 * "district" and, with the street, as "showaddress".
 */
public class AddressApi implements ApiGroup {

    static class Address {
        int id;
        int uid;
        String name;
        String phone;
        int provinceId;
        int cityId;
        int areaId;
        String address;
        String district;

        String showaddress() {
            return district + " " + address;
        }
    }

    private static final Map<Integer, Address> sAddresses = new LinkedHashMap<Integer, Address>();
    private static int sNextId = 1;

    @Override
    public void register(LocalApiServer server) {
        server.route("app/petstore/adduseraddress", AddressApi::save);     // ADD_SHIPPING_ADDRESS_LIST
        server.route("app/petstore/deluseraddress", AddressApi::delete);   // DEL_SHIPPING_ADDRESS_LIST
        server.route("app/petstore/getuseraddress", AddressApi::list);     // GET_SHIPPING_ADDRESS_LIST
        server.route("app/petstore/getdistrict", AddressApi::districts);   // GET_CITY_LIST
    }

    /** The user's address of that id, or null. */
    static Address address(Account user, int id) {
        Address a = sAddresses.get(id);
        return a != null && a.uid == user.uid ? a : null;
    }

    /** The district of that id in the list, or null. */
    private static JsonObject child(JsonArray list, int id) {
        if (list != null) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** app/petstore/adduseraddress?token,@id,name,phone,provinceid,cityid,areaid,address — id 0 or absent: a new one. */
    static Reply save(Req req) {
        Account user = req.requireUser();
        int id = req.intParam("id", 0);
        Address a;
        if (id == 0) {
            a = new Address();
            a.uid = user.uid;
        } else {
            a = address(user, id);
            if (a == null) {
                return Reply.fail(Reply.REFUSED, "收货地址不存在");
            }
        }
        String name = req.require("name");
        String phone = req.require("phone");
        String street = req.require("address");
        int provinceId = req.intParam("provinceid", 0);
        int cityId = req.intParam("cityid", 0);
        int areaId = req.intParam("areaid", 0);
        JsonObject province = child(Store.seedArray("districts"), provinceId);
        JsonObject city = province == null ? null : child(province.getAsJsonArray("cityVos"), cityId);
        JsonObject area = city == null ? null : child(city.getAsJsonArray("areaVos"), areaId);
        if (area == null) {
            return Reply.fail(Reply.REFUSED, "请选择您的收货城市");
        }
        a.name = name;
        a.phone = phone;
        a.address = street;
        a.provinceId = provinceId;
        a.cityId = cityId;
        a.areaId = areaId;
        a.district = province.get("district").getAsString() + " " + city.get("district").getAsString()
                + " " + area.get("district").getAsString();
        if (a.id == 0) {
            a.id = sNextId++;
            sAddresses.put(a.id, a);
        }
        return Reply.ok(obj());
    }

    /** app/petstore/deluseraddress?token,id */
    static Reply delete(Req req) {
        Account user = req.requireUser();
        Address a = address(user, req.intParam("id", 0));
        if (a == null) {
            return Reply.fail(Reply.REFUSED, "收货地址不存在");
        }
        sAddresses.remove(a.id);
        return Reply.ok(obj());
    }

    /** app/petstore/getuseraddress?token (UserAddressListBean) */
    static Reply list(Req req) {
        Account user = req.requireUser();
        List<Object> list = new ArrayList<Object>();
        for (Address a : sAddresses.values()) {
            if (a.uid == user.uid) {
                list.add(obj("id", a.id, "name", a.name, "phone", a.phone, "provinceId", a.provinceId,
                        "cityId", a.cityId, "areaId", a.areaId, "address", a.address,
                        "district", a.district, "showaddress", a.showaddress()));
            }
        }
        return Reply.ok(obj("userAddressVos", list));
    }

    /** app/petstore/getdistrict — provinces, their cities and areas (CityListBean). */
    static Reply districts(Req req) {
        return Reply.ok(obj("districtVos", Store.seedArray("districts")));
    }
}
