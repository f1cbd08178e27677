/*
 * Models a Hong Kong identity card recognition response that Gson fills through the
 * @SerializedName keys, with requestId inherited from OcrResult and printed by toString. Every
 * text field starts as an empty string, so a key missing from the response leaves "" rather than
 * null when Gson builds the object through the implicit no-arg constructor. The warning code list
 * has no default and stays null in that case. Getters and setters read and write the public fields
 * directly, with no validation or copying.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 说明：香港身份证识别结果
 */
public class HKIDCardOcrResult extends OcrResult {

    /**
     * 识别结果的文本字段
     */
    @SerializedName("CnName")
    public String cnName = "";

    @SerializedName("EnName")
    public String enName = "";

    @SerializedName("TelexCode")
    public String telexCode = "";

    @SerializedName("Sex")
    public String sex = "";

    @SerializedName("Birthday")
    public String birthday = "";

    @SerializedName("Permanent")
    public String permanent = "";

    @SerializedName("IdNum")
    public String idNum = "";

    @SerializedName("Symbol")
    public String symbol = "";

    /**
     * The issue dates, like the birthday, are held as the raw strings from the response; nothing
     * here parses or checks them.
     */
    @SerializedName("FirstIssueDate")
    public String firstIssueDate = "";

    @SerializedName("CurrentIssueDate")
    public String currentIssueDate = "";

    /**
     * Kept as text, exactly as returned, with no mapping into another type.
     */
    @SerializedName("FakeDetectResult")
    public String fakeDetectResult = "";

    /**
     * 识别警告码
     */
    @SerializedName("WarningCode")
    public List<Integer> warningCode;

    public String getBirthday() {
        return birthday;
    }

    public String getCnName() {
        return cnName;
    }

    public String getCurrentIssueDate() {
        return currentIssueDate;
    }

    public String getEnName() {
        return enName;
    }

    public String getFakeDetectResult() {
        return fakeDetectResult;
    }

    public String getFirstIssueDate() {
        return firstIssueDate;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getPermanent() {
        return permanent;
    }

    public String getSex() {
        return sex;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTelexCode() {
        return telexCode;
    }

    /**
     * Returns null when the response had no WarningCode key, since the field has no default.
     * Otherwise it returns the stored list itself, so changes made through it change this result.
     */
    public List<Integer> getWarningCode() {
        return warningCode;
    }

    /**
     * Setters accept null and overwrite the empty-string default, so a field set to null later
     * prints as null in toString instead of ''.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCurrentIssueDate(String currentIssueDate) {
        this.currentIssueDate = currentIssueDate;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFakeDetectResult(String fakeDetectResult) {
        this.fakeDetectResult = fakeDetectResult;
    }

    public void setFirstIssueDate(String firstIssueDate) {
        this.firstIssueDate = firstIssueDate;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setPermanent(String permanent) {
        this.permanent = permanent;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTelexCode(String telexCode) {
        this.telexCode = telexCode;
    }

    /**
     * Stores the given list by reference, with no copy and no null check.
     */
    public void setWarningCode(List<Integer> warningCode) {
        this.warningCode = warningCode;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, then the inherited requestId. Empty-string
        // defaults show as '' and a missing warning list shows as null.
        return "HKIDCardOcrResult{" +
                "cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", telexCode='" + telexCode + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", permanent='" + permanent + '\'' +
                ", idNum='" + idNum + '\'' +
                ", symbol='" + symbol + '\'' +
                ", firstIssueDate='" + firstIssueDate + '\'' +
                ", currentIssueDate='" + currentIssueDate + '\'' +
                ", fakeDetectResult='" + fakeDetectResult + '\'' +
                ", warningCode=" + warningCode +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
