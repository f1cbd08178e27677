/*
 * Holds one order's number, title, money amounts, status codes, timestamps and customer link,
 * mostly behind getter/setter pairs that store values unchanged. Three separate status codes are
 * kept in Sstatus, Bstatus and Kstatus; getStatusWithInt and setStatusInt convert between
 * Sstatus-style codes and their Chinese labels. getRealOrderId consults UserSession to choose
 * between MasterId and this order's own Id.
 */
package com.veldator.design.dto;

import com.blankj.utilcode.util.TimeUtils;
import com.veldator.design.base.base.BaseDto;

import app.session.UserSession;

public class Order extends BaseDto {

    public String Number;
    public String Title;
    public double Amount;
    public String State;
    public double FrontMoney;
    public double NonPayment;
    public int AppearStatus;//状态
    public int Sstatus;//计算状态：1：未加工、2：加工中、3：已完成、4：已出货
    public int Bstatus;//下单状态：0：草稿/暂存、1：已确认（未分配窗区）、2：已分配窗区、3：已下单
    public int Kstatus;//看单状态：0：未拨片、1：已拨片、2已使用智能拨片
    /**
     * Time and ResponseTime take TimeUtils.getNowString() once, when the Order is constructed; the setters replace
     * it.
     */
    public String Time = TimeUtils.getNowString(); //提交时间
    /**
     * Opinion starts as an empty string rather than null.
     */
    public String Opinion = "";
    public String Remark;
    public String FinishDate;
    public String MasterId;
    public String ResponseTime = TimeUtils.getNowString(); //批复时间   订单详情
    /**
     * customer has no accessor, and no code here keeps it in step with CustomerId.
     */
    public Customer customer;

    public int Lock; //1 本地异议订单

    public String CustomerId;


    public String Detail;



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
        // Replaces every "T" with a space, so "12T30" reads "12 30"; FinishDate must be non-null
        // or this throws NullPointerException.
        return FinishDate.replace("T"," ");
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
     * Returns 未加工 for 1 and 加工中 for 2; any other value, 0 and 4 included, returns 已完成.
     */
    public String getStatusWithInt(int status){
        return status==1?"未加工":status==2?"加工中":"已完成";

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
     * Returns a code without storing it: 未加工 gives 1, 加工中 gives 2, and anything else, null
     * included, gives 3, since equals is called on the literal.
     */
    public int setStatusInt(String status) {

        return "未加工".equals(status)?1:
                "加工中".equals(status)?2:3;

    }

    public void setTime(String time) {
        Time = time;
    }

    public void setTitle(String title) {
        Title = title;
    }
    //标准下单 实际获得订单Id
    public String getRealOrderId() {
        // Only a signed-in user with SubType 1 gets MasterId, and only when AppearStatus is 2;
        // with no session, any other SubType or any other status, the order's own Id is returned.
        // The isEmpty test comes first so getUser is never called without a session.
        if (!UserSession.isEmpty() && UserSession.getUser().SubType==1) {
            if(AppearStatus==2){
                return MasterId;
            }
        }
        return Id;
    }

}
