/*
 * Binds received-order cards with the customer source, title, order number, deposit and unpaid
 * amounts, and signing time. The amounts are appended as they are, without the two-decimal
 * formatting used in the order list.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.dto.OrderRecieve;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.ItemCardBinding;

public class OrderReceiveAdapter extends BaseRecyclerAdapter<OrderRecieve, ItemCardBinding> {

    public OrderReceiveAdapter(List<OrderRecieve> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_receive_message;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ItemCardBinding> holder, OrderRecieve item) {
        holder.binding.textLabel1.setText("来源："+item.CustomerName);
        holder.binding.textLabel3.setText(item.Title);
        holder.binding.textLabel4.setText("订单编号："+item.Number);
        holder.binding.textLabel5.setText("¥"+item.FrontMoney);
        holder.binding.textLabel6.setText("¥"+item.NonPayment);
        // The T between date and time is replaced by a space before display.
        holder.binding.textLabel2.setText("签订时间："+item.Time.replace("T"," "));
    }
}
