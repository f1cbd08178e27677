/*
 * Base for the mall data objects. The constructor fills both user-id fields from getEmptyUuid.
 * clone makes a shallow field-by-field copy of whatever subclass it is called on.
 */
package com.veldator.design.mall.dto;

import java.io.Serializable;

public class BaseShopDto implements Serializable, Cloneable
{
    public BaseShopDto()
    {
        this.add_userid = getEmptyUuid();
        this.update_userid = getEmptyUuid();
    }

    public String getEmptyUuid()
    {
        return "{00000000-0000-0000-0000-000000000000}";
    }

    @Override
    public BaseShopDto clone()
    {
        try {
            return (BaseShopDto) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached in practice: the class implements Cloneable, so super.clone cannot throw
            // here.
            throw new AssertionError();
        }
    }

    public String add_userid;
    public String update_userid;
    public boolean del_flag;
    public String add_date;
    public String update_date;
}
