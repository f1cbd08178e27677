/*
 * Base for shop records such as Category and Goods, carrying user-id and date audit fields, a
 * delete flag, and a shallow clone that subclasses inherit.
 */
package com.veldator.design.base.dto;

import java.io.Serializable;

public class BaseShopDto implements Serializable, Cloneable {
    public String add_userid = getEmptyUuid();
    /**
     * 更新人
     */
    public String update_userid = getEmptyUuid();
    /**
     * 添加日期
     */
    public String add_date;
    /**
     * 修改日期
     */
    public String update_date;
    /**
     * 是否删除
     */
    public boolean del_flag;

    public String getEmptyUuid() {
        return "{00000000-0000-0000-0000-000000000000}";
    }
    @Override
    public BaseShopDto clone() {
        try {
            // Object.clone makes a field-by-field copy of the runtime subclass, and because this
            // class is Cloneable the catch is never reached.
            return (BaseShopDto) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
