/*
 * Holds a permit recognition response that Gson fills through the @SerializedName keys, with
 * requestId inherited from OcrResult. Text fields default to empty strings and the card type to
 * -1, so keys absent from the response leave those values instead of null or 0, provided Gson
 * builds the object through the implicit no-arg constructor. Accessors read and write the public
 * fields directly, and toString prints them all.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 说明：港澳台居住证正面识别结果
 */
public class HmtResidentPermitOcrResult extends OcrResult {


    @SerializedName("Name")
    public String name = "";

    @SerializedName("Sex")
    public String sex = "";

    @SerializedName("Birth")
    public String birth = "";

    @SerializedName("Address")
    public String address = "";

    @SerializedName("IdCardNo")
    public String idCardNo = "";

    /**
     * A primitive int with a -1 initializer, so a missing CardType key reads as -1 rather than the
     * 0 an uninitialized int would give.
     */
    @SerializedName("CardType")
    public int cardType = -1;


    /**
     * The validity period is kept as the raw response string and is not split or parsed into
     * dates.
     */
    @SerializedName("ValidDate")
    public String validDate = "";

    @SerializedName("Authority")
    public String authority = "";

    @SerializedName("VisaNum")
    public String visaNum = "";

    @SerializedName("PassNo")
    public String passNo = "";


    public String getAddress() {
        return address;
    }

    public String getAuthority() {
        return authority;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * A result of -1 equals the initializer, which is what remains when the response carried no
     * CardType.
     */
    public int getCardType() {
        return cardType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getName() {
        return name;
    }

    public String getPassNo() {
        return passNo;
    }

    public String getSex() {
        return sex;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getVisaNum() {
        return visaNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * Any int is accepted, including -1, which then looks the same as a missing value.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassNo(String passNo) {
        this.passNo = passNo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setVisaNum(String visaNum) {
        this.visaNum = visaNum;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order with the inherited requestId last. cardType appears
        // as a bare number and the text fields are quoted.
        return "HmtResidentPermitOcrResult{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", CardType=" + cardType +
                ", validDate='" + validDate + '\'' +
                ", authority='" + authority + '\'' +
                ", visaNum='" + visaNum + '\'' +
                ", passNo='" + passNo + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
