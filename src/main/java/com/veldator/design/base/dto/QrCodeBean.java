/*
 * Plain holder of two strings: the order ID and an extra value.
 */
package com.veldator.design.base.dto;

public class QrCodeBean {

    /**
     * 在线设计订单ID
     */
    public String OID;
    public String extra;
}
