/*
 * Holds a list of address entries. Each entry keeps a name and phone, three numeric region ids and
 * text fields for the address. Only the entry class is Serializable, so a single address can go
 * through Java serialization but the list holder cannot.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.util.List;

public class UserAddressListBean {
    public List<UserAddressVosBean> userAddressVos;
    public static class UserAddressVosBean implements Serializable {

        public int id;
        public String name;
        public String phone;
        /**
         * The region ids are ints that default to 0 when unset, and nothing here keeps them in
         * step with district or showaddress.
         */
        public int provinceId;
        public int cityId;
        public int areaId;
        public String address;
        public String district;
        public String showaddress;

        @Override
        public String toString() {
            return "UserAddressVosBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", provinceId=" + provinceId +
                    ", cityId=" + cityId +
                    ", areaId=" + areaId +
                    ", address='" + address + '\'' +
                    ", district='" + district + '\'' +
                    ", showaddress='" + showaddress + '\'' +
                    '}';
        }
    }
}
