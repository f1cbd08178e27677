/*
 * Builds a confirmation dialog for advancing an order: a workflow hint above a checkbox for
 * syncing to the customer-management system. The constructor lays out the views and starts in the
 * shipping wording; setMode can then switch the hint and button label. On confirm, the checkbox
 * state is passed to the result listener as a flag string.
 */
package app.checkout.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import app.dialog2.DialogBuilder;
import app.res.IconIds;

public class OrderFlowView extends DialogBuilder {
    public CheckBox syncCheckBox;
    public TextView hintView;
    /**
     * Used for mode 1 (ship); says the order then shows as awaiting receipt on the WeChat side,
     * with logistics visible.
     */
    public final String workflowHint =
            "建议流程：客户下单 -> 确认规格樘数 -> 接收订单 -> 制作图纸(主系统)  -> 确认金额 -> 排产-> 发货(库存系统)\n"
                    + "确认发货后微信端将显示为【待收货】，并可查询物流信息，代表商家此时已经发货。发货前请确认发货人及物流信息。同步到【客户管理】系统，则将主系统订单状态改为【已发货】";
    /**
     * Used for every mode other than 1 (accept order); says the customer can no longer edit the
     * order once it is accepted.
     */
    public final String alternateWorkflowHint =
            "建议流程：客户下单 -> 确认规格樘数 -> 接收订单 -> 制作图纸(主系统)  -> 确认金额 -> 排产-> 发货(库存系统)\n"
                    + "接收订单后微信端将显示为【待发货】，代表商家已经收到订单或开始准备商品，接收前请确认系列、颜色、规格，并确认是否符合您的接收条件，接收后客户将不能再进行修改。同步到【客户管理】系统，则将此客户、订单同步到主系统，可以进行制作效果图及后续操作";

    public OrderFlowView(Context context) {
        super(context);
        buildContent(context);
    }

    private void buildContent(Context context) {
        hintView = new TextView(context);
        hintView.setPadding(ConvertUtils.dp2px(4.0F), 0, ConvertUtils.dp2px(4.0F), 0);

        hintView.setText(workflowHint);

        syncCheckBox = new CheckBox(context);
        syncCheckBox.setText("同步到【客户管理】");

        syncCheckBox.setButtonDrawable(IconIds.iconDisabledId);

        // Sync starts enabled, so confirming without touching the box reports "1".
        syncCheckBox.setChecked(true);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.topMargin=10;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rootParam);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        root.addView(hintView);
        root.addView(syncCheckBox, param);
        setCustomView(root);
        showTitle();
        setPositiveText("确认发货");
    }

    public OrderFlowView setMode(int type){
        // Only 1 picks the shipping text; any other value, such as 0 or 2, picks the accept-order
        // text and button.
        hintView.setText(type==1? workflowHint :alternateWorkflowHint);
        setPositiveText(type==1?"确认发货":"接收订单");
        return this;
    }

    @Override
    public void notifyConfirmed() {
        if (resultListener != null) {
            // Always reports true; the sync choice is sent as "1" when checked and "0" otherwise.
            resultListener.onResult(true, syncCheckBox.isChecked()?"1":"0");
        }
    }

}
