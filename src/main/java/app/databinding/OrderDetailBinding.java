/*
 * Collects the order-detail screen's views in final fields: a title bar, order number and status,
 * an image, name, cash and size labels, a check box, a remark, a refresh layout with a list, and
 * an operation button. The subclass passes them in already cast, and the constructor stores each
 * one once after initialising ViewDataBinding. Two parameters share the QMUIRoundButton type and
 * nine share TextView, so a swapped argument still compiles.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class OrderDetailBinding extends ViewDataBinding {

    public final QMUIRoundButton btnOperation;
    public final CheckBox checkBox;
    public final ImageView ivOrderImage;
    public final RecyclerView recycler;

    public final SmartRefreshLayout refreshLayout;
    public final TitleBar topBar;
    public final TextView tvArea;
    public final TextView tvCount;
    public final TextView tvHeight;
    public final TextView tvName;
    public final TextView tvOrderNo;
    /**
     * A round button, not a TextView, even though it sits among the text fields. In the
     * constructor's parameter list it comes right after tvOrderNo.
     */
    public final QMUIRoundButton btnOrderStatus;
    public final TextView tvPayCash;
    public final TextView tvRemark;
    public final TextView tvTotalCash;
    public final TextView tvWidth;

    public OrderDetailBinding(Object component, View view, int localFieldCount,
                              QMUIRoundButton btnOperation, CheckBox checkBox,
                              ImageView ivOrderImage, RecyclerView recycler, SmartRefreshLayout refreshLayout,
                              TitleBar topBar, TextView tvArea, TextView tvCount, TextView tvHeight,
                              TextView tvName, TextView tvOrderNo, QMUIRoundButton btnOrderStatus,
                              TextView tvPayCash, TextView tvRemark, TextView tvTotalCash,
                              TextView tvWidth) {
        super(component, view, localFieldCount);
        this.btnOperation = btnOperation;
        this.checkBox = checkBox;
        this.ivOrderImage = ivOrderImage;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.tvArea = tvArea;
        this.tvCount = tvCount;
        this.tvHeight = tvHeight;
        this.tvName = tvName;
        this.tvOrderNo = tvOrderNo;
        this.btnOrderStatus = btnOrderStatus;
        this.tvPayCash = tvPayCash;
        this.tvRemark = tvRemark;
        this.tvTotalCash = tvTotalCash;
        this.tvWidth = tvWidth;
    }
}
