/*
 * Holds the settings for the order amount summary page: a title, an image, one show flag per
 * printed field (all on by default except ShowLogo), remark text, and the body width and height.
 */
package com.veldator.design.base.dto;

import android.text.TextUtils;

import com.veldator.design.base.base.BaseDto;

//订单金额汇总页设置
public class OrderPricePageSet extends BaseDto {
    public String UserId;
    public String Title = "default";
    public String Img;
    public boolean ShowLogo;//显示品牌logo

    public boolean ShowOrderNum=true;//显示订单号
    public boolean ShowOrderTitle=true;//显示订单标题
    public boolean ShowCustomerName=true;//显示客户名称
    public boolean ShowCustomerTel=true;//显示电话
    public boolean ShowOrderTime=true;//显示时间
    public boolean ShowFrontMoney=true;//显示定金
    public boolean ShowNonPay=true;//显示未收款
    public boolean ShowArea=true;//显示面积
    public boolean ShowWeight=true;//显示重量
    public boolean ShowAmount=true;//显示金额
    public boolean ShowToday=true;//显示日期
    public boolean ShowRemark=true;//显示备注
    public String Remark = "";//备注
    public float BodyHeight = 29.7f;
    public float BodyWidth = 21.0f;

    /**
     * Null, empty or "default" all count as the default title.
     */
    public boolean isDefaultTitle() {
        return TextUtils.isEmpty(Title) || Title.equals("default");
    }

    /**
     * Height 14 with width 21 gives 1, height 14 with any other width gives 2, and any other
     * height gives 0. The exact float comparisons match the values setPageSize stores.
     */
    public int getPageSize(){
        if(BodyHeight==14){
            if(BodyWidth==21){
               return 1;//half
            }else{
               return 2;//pos
            }
        }else{
            return 0;
        }
    }

    /**
     * Index 0 sets 21×29.7, 1 sets 21×14 and 2 sets 24.1×14; any other value changes nothing.
     */
    public void setPageSize(int i){
        if(i==0){
            BodyWidth=21.0f;
            BodyHeight=29.7f;
        }else if(i==1){
            BodyWidth=21.0f;
            BodyHeight=14.0f;
        }else if(i==2){//pos纸
            BodyWidth=24.1f;
            BodyHeight=14.0f;
        }
    }
}
