/*
 * Customer record with private contact, address, company, phone, remark, level and user-id fields
 * behind plain getters and setters, plus public MasterId and SubList that callers reach directly.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class Customer extends BaseDto {
    /***
     * 联系人
     */
    private String Contact;

    /***
     * 客户地址
     */
    private String Address;

    /***
     * 公司名称
     */
    private String Company = "";

    /***
     * 电话号码
     */
    private String PhoneNumber;

    /***
     * 备注
     */
    private String Remark = "";

    /***
     * 客户等级
     */
    private int LevelName = 0;

    public String MasterId;

    /**
     * Set during construction from getEmptyUuid, which comes from BaseDto, so getUserId returns
     * that value rather than null until setUserId runs.
     */
    private String UserId = getEmptyUuid();

    public String SubList;

    public String getAddress() {
        return Address;
    }

    /**
     * Company and Remark start as empty strings, so their getters return "" rather than null
     * before any setter runs; Contact, Address and PhoneNumber start null.
     */
    public String getCompany() {
        return Company;
    }

    public String getContact() {
        return Contact;
    }

    /**
     * The level is an int that stays 0 until setLevelName is called.
     */
    public int getLevelName() {
        return LevelName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getRemark() {
        return Remark;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setLevelName(int levelName) {
        LevelName = levelName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
