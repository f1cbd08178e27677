/*
 * Order record with amount, number, dates, customer links, state text, int status codes, payment
 * figures and an attached Customer. Most accessors return fields as stored. A few helpers convert
 * status codes, reformat the finish date and choose which id identifies the order.
 */
package com.veldator.design.base.dto;

import com.blankj.utilcode.util.TimeUtils;
import com.veldator.design.base.base.BaseDto;

import app.session.UserSession;

public class Order extends BaseDto {

    /***
     * 总金额
     */
    public double Amount;

    /***
     * 订单号
     */
    public String Number;

    /***
     * 计划完成时间
     */

    public String FinishDate;

    public String CustomerId;

    public String MasterId;

    /***
     * 详情
     */
    public String Detail;

    /***
     * 状态："未报备","待发货","已完成"
     */
    public String State;

    /***
     * 备注
     */
    public String Remark;

    /***
     * 工单标识：“普通”，“特急”
     */
    public int Sstatus;

    /***
     * 打包状态:"未打包","已打包"
     */
    public int Bstatus;

    /***
     * 开料状态："未开料","已开料"
     */
    public int Kstatus;

    /***
     * 定金比例
     */
    public double FrontMoney;

    /***
     * 未付款
     */
    public double NonPayment;

    /***
     * 订单标题
     */
    public String Title;

    /***
     * 创建时间
     */
    public String Time;

    /***
     * 回复
     */
    public String Opinion;

    public int Lock;

    public int AppearStatus;

    public String ResponseTime;

    public Customer customer;

    /**
     * Stamps Time and ResponseTime with the current time text from TimeUtils.getNowString and sets
     * Opinion to an empty string, so these three are non-null on every new order; the other
     * strings stay null.
     */
    public Order() {
        Time = TimeUtils.getNowString();
        Opinion = "";
        ResponseTime = TimeUtils.getNowString();
    }

    public double getAmount() {
        return Amount;
    }

    public int getBstatus() {
        return Bstatus;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getDetail() {
        return Detail;
    }

    public String getFinishDate() {
        // Turns every T into a space, so a date-T-time value comes back with a space between its
        // parts; FinishDate must be set first, because calling replace on null throws
        // NullPointerException.
        return FinishDate.replace("T", " ");
    }

    public double getFrontMoney() {
        return FrontMoney;
    }

    public int getKstatus() {
        return Kstatus;
    }

    public double getNonPayment() {
        return NonPayment;
    }

    public String getNumber() {
        return Number;
    }

    public String getOpinion() {
        return Opinion;
    }

    /**
     * Uses MasterId only when all three conditions hold: a logged-in user, with SubType 1, and
     * AppearStatus 2 (as in com.veldator.design.dto.Order). Otherwise it uses the order's own Id.
     */
    public String getRealOrderId() {
        String id;
        // The && chain short-circuits left to right, so getUser is reached only when isEmpty
        // returned false, and AppearStatus is checked last.
        if (!UserSession.isEmpty() && UserSession.getUser().SubType == 1 && AppearStatus == 2) {
            id = MasterId;
        } else {
            id = Id;
        }
        return id;
    }

    public String getRemark() {
        return Remark;
    }

    public String getResponseTime() {
        return ResponseTime;
    }

    public int getSstatus() {
        return Sstatus;
    }

    public String getState() {
        return State;
    }

    /**
     * The parameter State hides the String field, so only the argument is read: 1 gives 未加工, 2
     * gives 加工中, and any other value, including 0, gives 已完成.
     */
    public String getStatusWithInt(int State) {
        String StateStr;
        if (State == 1) {
            StateStr = "未加工";
        } else if (State == 2) {
            StateStr = "加工中";
        } else {
            StateStr = "已完成";
        }
        return StateStr;
    }

    public String getTime() {
        return Time;
    }

    public String getTitle() {
        return Title;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBstatus(int bstatus) {
        Bstatus = bstatus;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }

    public void setFrontMoney(double frontMoney) {
        FrontMoney = frontMoney;
    }

    public void setKstatus(int kstatus) {
        Kstatus = kstatus;
    }

    public void setNonPayment(double nonPayment) {
        NonPayment = nonPayment;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setOpinion(String opinion) {
        Opinion = opinion;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setResponseTime(String responseTime) {
        ResponseTime = responseTime;
    }

    public void setSstatus(int sstatus) {
        Sstatus = sstatus;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * Reverses getStatusWithInt and changes no field: 未加工 gives 1, 加工中 gives 2, and anything else
     * gives 3. Because the literal is the receiver of equals, null input yields 3 instead of
     * throwing. For example, setStatusInt("加工中") returns 2, and getStatusWithInt(2) returns 加工中.
     */
    public int setStatusInt(String State) {
        int StateStr;
        if ("未加工".equals(State)) {
            StateStr = 1;
        } else if ("加工中".equals(State)) {
            StateStr = 2;
        } else {
            StateStr = 3;
        }
        return StateStr;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
