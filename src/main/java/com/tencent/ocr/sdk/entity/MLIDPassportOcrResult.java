/*
 * Models a passport recognition response that Gson fills through the @SerializedName keys, with
 * requestId inherited from OcrResult. Each text field starts as an empty string, so a missing key
 * leaves "" when Gson builds the object through the implicit no-arg constructor. The warn list has
 * no initializer and stays null. Getters and setters give direct access to the public fields, and
 * toString prints all of them for inspection.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 说明：护照识别结果
 */
public class MLIDPassportOcrResult extends OcrResult {
    /**
     * 识别结果的文本字段
     */
    @SerializedName("ID")
    public String id = "";

    @SerializedName("Name")
    public String name = "";

    @SerializedName("IssuingCountry")
    public String issuingCountry = "";

    @SerializedName("Nationality")
    public String nationality = "";

    @SerializedName("DateOfBirth")
    public String dateOfBirth = "";

    @SerializedName("Sex")
    public String sex = "";

    @SerializedName("DateOfExpiration")
    public String dateOfExpiration = "";

    /**
     * The image arrives as a plain string and is stored unchanged; nothing in this class decodes
     * it.
     */
    @SerializedName("Image")
    public String image = "";

    /**
     * Also kept as a raw string; any structure inside it is not parsed here.
     */
    @SerializedName("AdvancedInfo")
    public String advancedInfo = "";

    @SerializedName("CodeSet")
    public String codeSet = "";

    @SerializedName("CodeCrc")
    public String codeCrc = "";

    /**
     * 识别警告码
     */
    @SerializedName("Warn")
    public List<Integer> warn;

    public String getAdvancedInfo() {
        return advancedInfo;
    }

    public String getCodeCrc() {
        return codeCrc;
    }

    public String getCodeSet() {
        return codeSet;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfExpiration() {
        return dateOfExpiration;
    }

    /**
     * Reads the field bound to the all-uppercase JSON key ID, which Gson matches exactly by name.
     */
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns null when the response had no Warn key. Otherwise it returns the stored list itself
     * rather than a copy, so edits through it change this result.
     */
    public List<Integer> getWarn() {
        return warn;
    }

    public void setAdvancedInfo(String advancedInfo) {
        this.advancedInfo = advancedInfo;
    }

    public void setCodeCrc(String codeCrc) {
        this.codeCrc = codeCrc;
    }

    public void setCodeSet(String codeSet) {
        this.codeSet = codeSet;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfExpiration(String dateOfExpiration) {
        this.dateOfExpiration = dateOfExpiration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Stores the list by reference without copying or checking for null.
     */
    public void setWarn(List<Integer> warn) {
        this.warn = warn;
    }

    @Override
    public String toString() {
        // Follows declaration order except that warn is printed before image, and ends with the
        // inherited requestId. A missing warn list prints as null.
        return "MLIDPassportOcrResult{" +
                "iD='" + id + '\'' +
                ", name='" + name + '\'' +
                ", issuingCountry='" + issuingCountry + '\'' +
                ", nationality='" + nationality + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", sex='" + sex + '\'' +
                ", dateOfExpiration='" + dateOfExpiration + '\'' +
                ", warn=" + warn +
                ", image='" + image + '\'' +
                ", advancedInfo='" + advancedInfo + '\'' +
                ", codeSet='" + codeSet + '\'' +
                ", codeCrc='" + codeCrc + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }
}
