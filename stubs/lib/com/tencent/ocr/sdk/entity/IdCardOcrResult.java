/*
 * Stand-in for the Tencent OCR SDK's ID-card result (com.tencent.ocr.sdk.entity.IdCardOcrResult),
 * which no registry serves: the fields of the card's portrait side.
 */
package com.tencent.ocr.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class IdCardOcrResult extends OcrResult {
    @SerializedName("Name")
    public String name = "";

    @SerializedName("Sex")
    public String sex = "";

    @SerializedName("Nation")
    public String nation = "";

    @SerializedName("Birth")
    public String birth = "";

    @SerializedName("Address")
    public String address = "";

    @SerializedName("IdNum")
    public String idNum = "";

    @SerializedName("Authority")
    public String authority = "";

    @SerializedName("ValidDate")
    public String validDate = "";

    public IdCardOcrResult() {
    }

    public IdCardOcrResult(String name, String idNum) {
        this.name = name;
        this.idNum = idNum;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getAuthority() {
        return authority;
    }

    public String getValidDate() {
        return validDate;
    }
}
