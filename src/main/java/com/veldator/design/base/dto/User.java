/*
 * Holds one user account and the records attached to it as plain data: public fields, each mostly
 * mirrored by a getter and setter, plus nested types for company membership, glass colours,
 * membership level and system settings. CompanyUser links a user to a Company both by id and by
 * object, and Company lists its CompanyUsers in return, so filled-in objects can form cycles. Only
 * two accessors compute anything: getSimplePhone strips a country prefix, and getSystemSets
 * replaces a missing or empty settings list with one default SystemSet. Nothing is checked on set,
 * and getters hand back the stored references as they are.
 */
package com.veldator.design.base.dto;

import android.text.TextUtils;

import com.veldator.design.base.base.BaseDto;

import java.util.List;

import app.list.ObjectList;

/**
 * Fields are public and also reachable through setters, so a direct write and a setter call land
 * in the same place; SystemSets is the only field kept private.
 */
public class User extends BaseDto {
    public String     Email;
    public String     Level;
    public String     MainBtns;
    public String     MemberLevelId;
    /**
     * Starts as an empty string, as does IsAgent, so these two read as non-null until something
     * assigns null; every other String field here starts as null.
     */
    public String     MobileBtns   = "";
    /**
     * Forzen, LoadMould, SubMax and SubType have no initialiser and read 0 until set; SubMax and
     * SubType have no accessors and are reached only through the fields.
     */
    public int        Forzen;
    public int        LoadMould;
    public int        SubMax;
    public int        SubType;
    /**
     * Private so that reads go through getSystemSets and its default.
     */
    private List<SystemSet>   SystemSets;
    public List<GlassColor>   GlassColors;
    public List<CompanyUser>  CompanyUsers;
    public String     FreeEndTime;
    public String     IsAgent      = "";
    public String     Name;
    public String     Password;
    public String     PhoneNumber;
    public String     QQ;
    public String     Remark;
    public String     ShowJSZC;
    public String     SubBtns;
    public String     SubBtnsDefault;
    public String     UserId;
    public String     UserName;
    /**
     * Full membership-level object, kept apart from the MemberLevelId string; nothing here keeps
     * the two consistent.
     */
    public MemberLevel mMemberLevel;
    /**
     * Has no accessor and reads false until assigned.
     */
    public boolean     checked;

    /**
     * CompanyId and UserId carry the link as ids, while mCompany and mUser may carry the full
     * objects; Type is an int whose values are not interpreted here.
     */
    public static class CompanyUser extends BaseDto {
        public String   CompanyId;
        public int      Type;
        public String   UserId;
        public Company  mCompany;
        public User     mUser;

        public String getCompanyId() { return CompanyId; }
        public int getType() { return Type; }
        public String getUserId() { return UserId; }
        public Company getmCompany() { return mCompany; }
        public User getmUser() { return mUser; }
        public void setCompanyId(String companyId) { CompanyId = companyId; }
        public void setType(int type) { Type = type; }
        public void setUserId(String userId) { UserId = userId; }
        public void setmCompany(Company mCompany) { this.mCompany = mCompany; }
        public void setmUser(User mUser) { this.mUser = mUser; }

        /**
         * Every field starts as an empty string except CompanyUsers, which starts null, so the
         * text fields read non-null until overwritten.
         */
        public static class Company extends BaseDto {
            public String   Address        = "";
            /**
             * Together with CompanyUser.mCompany this can point back to the same Company, so a
             * recursive walk that follows both links can loop.
             */
            public List<CompanyUser> CompanyUsers;
            public String   LogoImg64      = "";
            public String   MainUser       = "";
            public String   Name           = "";
            public String   PhoneNumber    = "";

            public String getAddress() { return Address; }
            public List<CompanyUser> getCompanyUsers() { return CompanyUsers; }
            public String getLogoImg64() { return LogoImg64; }
            public String getMainUser() { return MainUser; }
            public String getName() { return Name; }
            public String getPhoneNumber() { return PhoneNumber; }
            public void setAddress(String address) { Address = address; }
            public void setCompanyUsers(List<CompanyUser> companyUsers) { CompanyUsers = companyUsers; }
            public void setLogoImg64(String logoImg64) { LogoImg64 = logoImg64; }
            public void setMainUser(String mainUser) { MainUser = mainUser; }
            public void setName(String name) { Name = name; }
            public void setPhoneNumber(String phoneNumber) { PhoneNumber = phoneNumber; }

        }
    }

    public static class GlassColor extends BaseDto {
        public String Code;
        public String Name;
        public String UserId;

        public String getCode() { return Code; }
        public String getName() { return Name; }
        public String getUserId() { return UserId; }
        public void setCode(String code) { Code = code; }
        public void setName(String name) { Name = name; }
        public void setUserId(String userId) { UserId = userId; }
    }

    /**
     * Prices are doubles, so sums or comparisons of them carry floating-point rounding;
     * MemberLBtns rows point back to a level only through their MemberLevelId string.
     */
    public static class MemberLevel extends BaseDto {
        public String Btns;
        public String Code;
        public String Describe;
        public int    FreeM2;
        public int    MaxLevel;
        public List<MemberLBtn> MemberLBtns;
        public String Name;
        public double PriceForever;
        public double PriceMonth;
        public double PriceYear;
        public String ShortDescribe;

        public String getBtns() { return Btns; }
        public String getCode() { return Code; }
        public String getDescribe() { return Describe; }
        public int getFreeM2() { return FreeM2; }
        public int getMaxLevel() { return MaxLevel; }
        public List<MemberLBtn> getMemberLBtns() { return MemberLBtns; }
        public String getName() { return Name; }
        public double getPriceForever() { return PriceForever; }
        public double getPriceMonth() { return PriceMonth; }
        public double getPriceYear() { return PriceYear; }
        public String getShortDescribe() { return ShortDescribe; }
        public void setBtns(String btns) { Btns = btns; }
        public void setCode(String code) { Code = code; }
        public void setDescribe(String describe) { Describe = describe; }
        public void setFreeM2(int freeM2) { FreeM2 = freeM2; }
        public void setMaxLevel(int maxLevel) { MaxLevel = maxLevel; }
        public void setMemberLBtns(List<MemberLBtn> memberLBtns) { MemberLBtns = memberLBtns; }
        public void setName(String name) { Name = name; }
        public void setPriceForever(double priceForever) { PriceForever = priceForever; }
        public void setPriceMonth(double priceMonth) { PriceMonth = priceMonth; }
        public void setPriceYear(double priceYear) { PriceYear = priceYear; }
        public void setShortDescribe(String shortDescribe) { ShortDescribe = shortDescribe; }

        /**
         * Links an int BtnName to a level by id string only, with no object reference.
         */
        public static class MemberLBtn extends BaseDto {
            public int    BtnName;
            public String MemberLevelId;

            public int getBtnName() { return BtnName; }
            public String getMemberLevelId() { return MemberLevelId; }
            public void setBtnName(int btnName) { BtnName = btnName; }
            public void setMemberLevelId(String memberLevelId) { MemberLevelId = memberLevelId; }
        }
    }

    /**
     * AllWCorCnt starts at 1, every other number at 0, both booleans at false and UserId at null,
     * which is exactly what the default SystemSet from getSystemSets carries.
     */
    public static class SystemSet extends BaseDto {
        public int     AllWCorCnt = 1;
        public int     Neikong;
        public int     NeikongS;
        /**
         * ShowWholeNet has no accessor and is reached only through the field.
         */
        public boolean AllWCor;
        public boolean ShowWholeNet;
        public int     GlassColorShow;
        public int     GlassStyleShow;
        public int     IsLineFrame;
        public float   MinArea;
        public int     SashBarShowNum;
        public int     SplicingCnt;
        public int     YXArea;
        public String  UserId;

        public int getAllWCorCnt() { return AllWCorCnt; }
        public int getGlassColorShow() { return GlassColorShow; }
        public int getGlassStyleShow() { return GlassStyleShow; }
        public int getIsLineFrame() { return IsLineFrame; }
        public float getMinArea() { return MinArea; }
        public int getNeikong() { return Neikong; }
        public int getNeikongS() { return NeikongS; }
        public int getSashBarShowNum() { return SashBarShowNum; }
        public int getSplicingCnt() { return SplicingCnt; }
        public String getUserId() { return UserId; }
        public boolean isAllWCor() { return AllWCor; }
        public void setAllWCor(boolean allWCor) { AllWCor = allWCor; }
        public void setAllWCorCnt(int allWCorCnt) { AllWCorCnt = allWCorCnt; }
        public void setGlassColorShow(int glassColorShow) { GlassColorShow = glassColorShow; }
        public void setGlassStyleShow(int glassStyleShow) { GlassStyleShow = glassStyleShow; }
        public void setIsLineFrame(int isLineFrame) { IsLineFrame = isLineFrame; }
        public void setMinArea(float minArea) { MinArea = minArea; }
        public void setNeikong(int neikong) { Neikong = neikong; }
        public void setNeikongS(int neikongS) { NeikongS = neikongS; }
        public void setSashBarShowNum(int sashBarShowNum) { SashBarShowNum = sashBarShowNum; }
        public void setSplicingCnt(int splicingCnt) { SplicingCnt = splicingCnt; }
        public void setUserId(String userId) { UserId = userId; }

    }

    public List<CompanyUser> getCompanyUsers() { return CompanyUsers; }
    public String getEmail() { return Email; }
    public int getForzen() { return Forzen; }
    public String getFreeEndTime() { return FreeEndTime; }
    public List<GlassColor> getGlassColors() { return GlassColors; }
    public String getIsAgent() { return IsAgent; }
    public String getLevel() { return Level; }
    public int getLoadMould() { return LoadMould; }
    public String getMemberLevelId() { return MemberLevelId; }
    public String getName() { return Name; }
    public String getPassword() { return Password; }
    public String getPhoneNumber() { return PhoneNumber; }
    public String getQQ() { return QQ; }
    public String getRemark() { return Remark; }
    public String getShowJSZC() { return ShowJSZC; }
    /**
     * Returns "" for a null or empty PhoneNumber; otherwise String.replace removes every
     * occurrence of "+86", so "+86123" gives "123" and a number without that text comes back
     * unchanged. The stored PhoneNumber is not modified.
     */
    public String getSimplePhone() {
        if (TextUtils.isEmpty(PhoneNumber)) return "";
        return PhoneNumber.replace("+86", "");
    }


    /**
     * A null or empty list is replaced and stored back with a list built from one fresh SystemSet,
     * so later calls return that same defaulted list rather than a new one each time. A non-empty
     * list is returned as stored, and the caller shares the field's reference.
     */
    public List<SystemSet> getSystemSets() {
        if (SystemSets == null || SystemSets.size() == 0) SystemSets = (List) ObjectList.listOf(new SystemSet());
        return SystemSets;
    }

    public String getUserId() { return UserId; }
    public String getUserName() { return UserName; }
    public MemberLevel getmMemberLevel() { return mMemberLevel; }
    public void setCompanyUsers(List<CompanyUser> companyUsers) { CompanyUsers = companyUsers; }
    public void setEmail(String email) { Email = email; }
    public void setForzen(int forzen) { Forzen = forzen; }
    public void setFreeEndTime(String freeEndTime) { FreeEndTime = freeEndTime; }
    public void setGlassColors(List<GlassColor> glassColors) { GlassColors = glassColors; }
    public void setIsAgent(String isAgent) { IsAgent = isAgent; }
    public void setLevel(String level) { Level = level; }
    public void setLoadMould(int loadMould) { LoadMould = loadMould; }
    public void setMemberLevelId(String memberLevelId) { MemberLevelId = memberLevelId; }
    public void setName(String name) { Name = name; }
    public void setPassword(String password) { Password = password; }
    public void setPhoneNumber(String phoneNumber) { PhoneNumber = phoneNumber; }
    public void setQQ(String QQ) { this.QQ = QQ; }
    public void setRemark(String remark) { Remark = remark; }
    public void setShowJSZC(String showJSZC) { ShowJSZC = showJSZC; }
    /**
     * Stores the list as given, including null or empty; the default is applied only when
     * getSystemSets is next called.
     */
    public void setSystemSets(List<SystemSet> systemSets) { SystemSets = systemSets; }
    public void setUserId(String userId) { UserId = userId; }
    public void setUserName(String userName) { UserName = userName; }
    public void setmMemberLevel(MemberLevel mMemberLevel) { this.mMemberLevel = mMemberLevel; }

}
