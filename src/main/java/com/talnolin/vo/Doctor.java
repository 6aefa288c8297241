package com.talnolin.vo;

/**
 * 医生. The field names are the server's keys, so dName, dIconUrl and dDesc keep their lower-case
 * first letter and their getters read getdName, getdIconUrl and getdDesc.
 */
public class Doctor {

    private String did; // 医生id
    private String dName; // 医生姓名
    private String dIconUrl; // 头像
    private String dDesc; // 简介
    private String hospital; // 医院
    private String location; // 地址
    private String skill; // 擅长
    private String certificate; // 证书图片

    @Override
    public String toString() {
        return "Doctor{" +
                "did='" + did + '\'' +
                ", dName='" + dName + '\'' +
                ", dIconUrl='" + dIconUrl + '\'' +
                ", dDesc='" + dDesc + '\'' +
                ", hospital='" + hospital + '\'' +
                ", location='" + location + '\'' +
                ", skill='" + skill + '\'' +
                ", certificate='" + certificate + '\'' +
                '}';
    }

    public String getDid() {
        return did;
    }

    public String getdName() {
        return dName;
    }

    public String getdIconUrl() {
        return dIconUrl;
    }

    public String getdDesc() {
        return dDesc;
    }

    public String getHospital() {
        return hospital;
    }

    public String getLocation() {
        return location;
    }

    public String getSkill() {
        return skill;
    }

    public String getCertificate() {
        return certificate;
    }
}
