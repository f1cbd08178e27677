/*
 * Shows one order's details and the seller's actions on it. The order id comes from the "orderId"
 * extra, and onResume asks the presenter for the order each time the screen comes to the front.
 * onOrderListOne fills the labels, item list and invoice panel, and sets the action buttons from
 * orderStatus. Amounts are divided by 100f before formatting with scale 2, so 12345 is passed as
 * 123.45. The receive and deliver buttons open an OrderFlowView whose first result value sets the
 * flag sent to the presenter.
 */
package com.veldator.design.mall.ui.activity;

import app.binding.DetailLayoutBinding;
import app.base.ui.BaseActivity;
import app.checkout.view.OrderFlowView;
import app.format.MiscUtils;
import app.mall.callback.MessageStatusView;
import app.mall.callback.OrderListOneCallback;
import app.mall.presenter.OrderDetailPresenter;
import com.veldator.design.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.mall.dto.OrderListOneQ;

import mall.ui.adapter.OrderGoodsAdapter;

public class ShopOrderDetailsActivity extends BaseActivity<MessageStatusView> implements OrderListOneCallback {

    public DetailLayoutBinding binding;

    /**
     * Required: onCreate finishes without it, and every presenter call and the express screen use
     * it.
     */
    public String orderId;

    public OrderGoodsAdapter itemAdapter;

    /**
     * Null until onOrderListOne first runs; showReceiveDialog and showDeliverDialog read
     * orderStatus from it.
     */
    public OrderListOneQ order;

    @Override
    public MessageStatusView createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_order_details);
        binding.setLifecycleOwner(this);
        if (!getIntent().hasExtra("orderId")) {
            finish();
            return;
        }
        orderId = getIntent().getStringExtra("orderId");
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.setAdapter(itemAdapter = new OrderGoodsAdapter(null));
        binding.addButton.setOnClickListener(this::onExpressClicked);
        binding.removeButton.setOnClickListener(this::onEmptyActionClicked);
        binding.confirmButton.setOnClickListener(this::onReceiveClicked);
        binding.cancelButton.setOnClickListener(this::onDeliverClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the details every time the screen returns
        // to the front, for example back from the express screen.
        presenter.showMessage(orderId);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onOrderListOne(OrderListOneQ order) {
        this.order = order;
        binding.bottomPanel.setVisibility(View.VISIBLE);
        // 订单状态
        binding.labelTen.setText(order.orderStatusName);
        // 下单时间
        binding.labelTwo.setText(order.add_date);
        // 基本地址
        OrderListOneQ.OrderListLogistics logistics = order.logisticsVO;
        // logisticsVO is read without a null check, so every response passed here must carry it.
        binding.labelEight.setText(logistics.receiverName);// 姓名
        binding.labelEleven.setText(logistics.receiverPhone);// 手机号
        binding.labelOne.setText(logistics.receiverProvince +// 省
                logistics.receiverCity +// 市
                logistics.receiverDistrict +// 区
                logistics.receiverAddress);// 具体地址
        // 商品
        itemAdapter.setData(order.orderItemVOs);
        // 订单号
        binding.labelNine.setText(order.orderNo);
        // 实付款
        binding.labelTwelve.setText("¥" + MiscUtils.formatFloatScale(order.paymentAmount / 100f, 2));
        // 买家备注
        binding.labelThirteen.setText(order.remark);
        // 物流单号
        binding.labelFour.setText(logistics.logisticsNo == null ? "" : logistics.logisticsNo);
        // 运费
        binding.labelSix.setText((logistics.freightFee + logistics.packageFee == 0) ? "" :
                "运费:¥" + MiscUtils.formatFloatScale(logistics.freightFee / 100f, 2) +
                        " 包装费:¥" + MiscUtils.formatFloatScale(logistics.packageFee / 100f, 2));
        // 发货人
        binding.labelFive.setText(logistics.senderName != null && logistics.senderPhone != null ?
                logistics.senderName + " " + logistics.senderPhone : "");
        // A null send time shows as empty text rather than the word null, like the logistics
        // number above. The sender line likewise stays empty unless both name and phone are
        // present.
        binding.labelThree.setText(logistics.sendTime == null ? "" : logistics.sendTime);
        // 发票
        if (order.invoiceVO != null) {
            binding.leftPanel.setVisibility(View.VISIBLE);
            // invoiceType 0 shows the no-invoice label. Any other value shows the full details,
            // laid out by titleType: 0 uses the personal layout with an ID label, and any other
            // value uses the company layout with a taxpayer number label.
            if (order.invoiceVO.invoiceType == 0) {
                binding.labelSeven.setText("不开发票");
            } else {
                binding.labelSeven.setText(order.invoiceVO.titleType == 0 ?
                        "电子普通发票(个人)\n发票抬头:" + order.invoiceVO.buyerName +
                                "\n身份证号:" + order.invoiceVO.buyerTaxNo +
                                "\n电话:" + order.invoiceVO.buyerPhone + "\n" +
                                "邮箱:" + order.invoiceVO.email :
                        "电子普通发票(单位)\n发票抬头:" + order.invoiceVO.buyerName +
                                "\n纳税人识别号:" + order.invoiceVO.buyerTaxNo +
                                "\n电话:" + order.invoiceVO.buyerPhone +
                                "\n邮箱:" + order.invoiceVO.email);
            }
        } else {
            // With no invoice object, the whole invoice panel is hidden rather than left empty.
            binding.leftPanel.setVisibility(View.GONE);
        }
        int status = order.orderStatus;
        // Status ranges choose the buttons: 5..9 shows the receive button, 10..39 shows the
        // deliver button, and 5..39 shows the panel that holds them. For example, status 12 shows
        // only deliver, and status 40 hides the whole panel.
        if (status >= 5 && status < 10) {
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else {
            binding.confirmButton.setVisibility(View.GONE);
        }
        if (status >= 10 && status < 40) {
            binding.cancelButton.setVisibility(View.VISIBLE);
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }
        if (status >= 5 && status < 40) {
            binding.rightPanel.setVisibility(View.VISIBLE);
        } else {
            binding.rightPanel.setVisibility(View.GONE);
        }
    }

    private void onEmptyActionClicked(View view) {
        doNothing();
    }

    private void onReceiveClicked(View view) {
        showReceiveDialog();
    }

    private void onDeliverClicked(View view) {
        showDeliverDialog();
    }

    public final void showReceiveDialog() {
        // Uses the same threshold that hides the receive button; at status 10 or above only a
        // message is shown, not the flow dialog.
        if (order.orderStatus >= 10) {
            showInputDialog("该订单已被接收", null);
            return;
        }
        // Passes mode 2 to OrderFlowView, while the deliver dialog keeps the view's default mode.
        new OrderFlowView(this).setMode(2)
                .setOnResultListener(this::onReceiveConfirmed).show2();
    }

    private void onReceiveConfirmed(boolean ok, String[] data) {
        if (!ok) return;
        // data[0] equal to "1" becomes true and any other value false; a dialog closed with ok
        // false sends nothing.
        presenter.showSwitchResult(orderId, "1".equals(data[0]));
    }

    public final void showDeliverDialog() {
        // 40 is the end of the range that shows the deliver button, so at 40 or above only a
        // message is shown.
        if (order.orderStatus >= 40) {
            showInputDialog("该订单已经发货", null);
            return;
        }
        new OrderFlowView(this)
                .setOnResultListener(this::onDeliverConfirmed).show2();

    }

    private void onDeliverConfirmed(boolean ok, String[] data) {
        if (!ok) return;
        // Maps data[0] the same way as onReceiveConfirmed, but the flag goes to showStatusUpdate.
        presenter.showStatusUpdate(orderId, "1".equals(data[0]));
    }

    public final void openExpress() {
        // Passes the id under the same "orderId" key that this screen reads.
        startActivity(new Intent(ShopOrderDetailsActivity.this, ShopOrderExpressActivity.class)
                .putExtra("orderId", orderId));
    }

    private void onExpressClicked(View view) {
        openExpress();
    }

    public final void doNothing() {
    }
}
