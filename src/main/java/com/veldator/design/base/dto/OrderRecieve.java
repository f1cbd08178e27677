/*
 * Holds one receivable order record: a title, the amount due, the deposit and the unpaid balance
 * as doubles, dates and number as strings, customer fields, and AppearStatus.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.base.BaseDto;

public class OrderRecieve extends BaseDto {
    public String Title;//订单标题

    public double Amount;//应收金额
    public double FrontMoney;//已收定金
    public double NonPayment; //未收款金额

    public String Time;
    public String FinishDate;//完成日期

    public String Number;//单号

    public String CustomerId;
    public String CustomerName;// 客户名称
    public String Detail;
    public int AppearStatus;//0正常，-1删除 (删除单据时候用)
}
