/*
 * Serializable wrapper around one nested DoctorVoEntity, whose profile, status and account fields
 * are public and set directly, with no accessors or checks. Both classes implement Serializable,
 * so the outer bean can be serialized only because the nested type can be too.
 */
package com.talnolin.vo.apis;

import java.io.Serializable;

public class DoctorsAuthBean implements Serializable{

    public DoctorVoEntity doctorVo;



    /**
     * The String fields default to null and the int fields to 0 until assigned.
     */
    public static class DoctorVoEntity implements Serializable{
        public String name;
        public String desc;
        public String skill;
        public String phone;
        public String worktime;
        public String certificate;
        public String location;
        public String hospital;

        public int status;
        public int accountType;
        public String uname;
        public String bankname;
        public String account;

        /**
         * Prints every field, including phone and account, so logging it writes those values out;
         * account is printed without the quotes the other strings get.
         */
        @Override
        public String toString() {
            return "DoctorVoEntity{" +
                    "name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", skill='" + skill + '\'' +
                    ", phone='" + phone + '\'' +
                    ", worktime='" + worktime + '\'' +
                    ", certificate='" + certificate + '\'' +
                    ", location='" + location + '\'' +
                    ", hospital='" + hospital + '\'' +
                    ", status=" + status +
                    ", accountType=" + accountType +
                    ", uname='" + uname + '\'' +
                    ", bankname='" + bankname + '\'' +
                    ", account=" + account +
                    '}';
        }
    }
}
