/*
 * Holds one customer's company, contact details, level and owning user ID behind getter/setter
 * pairs, while MasterId and SubList are public fields with no accessors. Setters store the given
 * value as is, so a null can replace the empty-string defaults.
 */
package com.veldator.design.dto;

import com.veldator.design.base.base.BaseDto;

public class Customer extends BaseDto {

    private String Company = "";
    /**
     * Contact, PhoneNumber and Address have no initialiser and stay null until set, unlike Company
     * and Remark.
     */
    private String Contact;

    private String PhoneNumber;


    private String Address;//地址

    private String Remark = ""; //备注

    private int LevelName = 0;//客户级别
    /**
     * Starts as whatever getEmptyUuid() returns, so a new Customer already has a user ID value
     * before setUserId is called.
     */
    private String UserId = getEmptyUuid();//用户ID

    public String MasterId;//主账号关联id
    public String SubList;//子账号级别配置


    public String getAddress() {
        return Address;
    }

    public String getCompany() {
        return Company;
    }

    public String getContact() {
        return Contact;
    }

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
