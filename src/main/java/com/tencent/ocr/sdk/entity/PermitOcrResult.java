/*
 * Models a travel-permit recognition response that Gson fills through the @SerializedName keys,
 * with requestId inherited from OcrResult. All eight text fields start as empty strings, so keys
 * missing from the response read as "" rather than null when Gson uses the implicit no-arg
 * constructor. Accessors read and write the public fields directly, and toString prints them.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 说明：港澳台通行证识别结果
 */
public class PermitOcrResult extends OcrResult {
    /**
     * 识别结果的文本字段
     */
    @SerializedName("Name")
    public String name = "";

    @SerializedName("EnglishName")
    public String englishName = "";

    @SerializedName("Number")
    public String number = "";

    @SerializedName("Sex")
    public String sex = "";

    @SerializedName("ValidDate")
    public String validDate = "";

    @SerializedName("IssueAuthority")
    public String issueAuthority = "";

    @SerializedName("IssueAddress")
    public String issueAddress = "";

    /**
     * Gson matches fields by key name, so the declaration order here has no effect on parsing; it
     * only sets the order toString prints.
     */
    @SerializedName("Birthday")
    public String birthday = "";

    /**
     * Returns the birthday exactly as the response gave it, with no date parsing.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getIssueAddress() {
        return issueAddress;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSex() {
        return sex;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * Setters accept null, which replaces the empty-string default and later prints as null in
     * toString.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, then the inherited requestId, each quoted, so an
        // empty default shows as ''.
        return "PermitOcrResult{" +
                "name='" + name + '\'' +
                ", englishName='" + englishName + '\'' +
                ", number='" + number + '\'' +
                ", sex='" + sex + '\'' +
                ", validDate='" + validDate + '\'' +
                ", issueAuthority='" + issueAuthority + '\'' +
                ", issueAddress='" + issueAddress + '\'' +
                ", birthday='" + birthday + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
