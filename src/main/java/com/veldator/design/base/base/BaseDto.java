/*
 * Base record with an identity and audit fields, filled with defaults when an instance is
 * constructed. It supports Java serialization and copying. clone relies on Object.clone, so field
 * initializers do not run again. A copy therefore keeps the original Id and dates rather than
 * getting new ones.
 */
package com.veldator.design.base.base;

import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * Each new instance gets a fresh random Id, the nil UUID for both user ids, and dates from
 * TimeUtils.getNowString().
 */
public class BaseDto implements Serializable,Cloneable {

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getAddUserId() {
        return AddUserId;
    }

    public void setAddUserId(String addUserId) {
        AddUserId = addUserId;
    }

    public boolean isDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(boolean delFlag) {
        DelFlag = delFlag;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getUpdateUserID() {
        return UpdateUserID;
    }

    public void setUpdateUserID(String updateUserID) {
        UpdateUserID = updateUserID;
    }

    //编号
    public String Id = UUID.randomUUID().toString();

    //创建者的用户uuid
    public String AddUserId = getEmptyUuid();

    //创建时间
    public String AddDate = TimeUtils.getNowString();

    //更新者的用户uuid
    public String UpdateUserID = getEmptyUuid();

    /**
     * Read by a call separate from AddDate's, so the two strings can differ if the clock string
     * changes between the two initializers.
     */
    public String UpdateDate = TimeUtils.getNowString();
    //删除标记
    private boolean DelFlag;

    /**
     * Returns a new random value on each call and leaves Id unchanged.
     */
    public String getNewUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * The nil UUID, used as the "no user" default for both user-id fields.
     */
    public String getEmptyUuid() {
        return "00000000-0000-0000-0000-000000000000";
    }

    @Override
    public BaseDto clone() {
        BaseDto o = null;
        try {
            // Succeeds because the class implements Cloneable, which makes the catch below
            // unreachable.
            o = (BaseDto) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
        return o;
    }
}
