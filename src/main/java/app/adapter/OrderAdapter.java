/*
 * Binds order rows with title, number, state name from the app cache, deposit and unpaid amounts
 * to two decimals, signing time, a lock icon and a report-status label. The label shows only when
 * a user is logged in, that user's SubType is 1 and the order's AppearStatus is not 0.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.veldator.design.R;
import com.veldator.design.dto.Order;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.cache.AppCache;
import app.databinding.OrderItemBinding;
import app.format.MiscUtils;
import app.session.UserSession;

public class OrderAdapter extends BaseRecyclerAdapter<Order, OrderItemBinding> {

    public OrderAdapter(List<Order> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<OrderItemBinding> holder, Order item) {

        holder.binding.tvName.setText(item.Title);
        holder.binding.tvOrderNo.setText("订单编号：" + item.Number);
        holder.binding.tvOrderStatus.setText(AppCache.getStateName(item.State));

        holder.binding.tvPayCash.setText("¥" + MiscUtils.formatDoubleScale(item.FrontMoney, 2));
        holder.binding.tvTotalCash.setText("¥" + MiscUtils.formatDoubleScale(item.NonPayment, 2));
        //处理时间格式
        String date = item.Time.replace("T", " ");
        // After the replace, date and time are joined by a space instead of the letter T.
        holder.binding.tvDate.setText("签订时间：" + date);

        // Only a Lock value of 1 shows the icon; any other value hides it, which also clears it on
        // a recycled row.
        holder.binding.ivLock.setVisibility(item.Lock == 1 ? View.VISIBLE : View.GONE);

        // The checks run left to right and stop early, so getUser is called only when the session
        // is not empty.
        if (UserSession.isEmpty() || UserSession.getUser().SubType != 1 || item.AppearStatus == 0) {
            holder.binding.tvSubmit.setVisibility(View.GONE);
        } else {
            holder.binding.tvSubmit.setVisibility(View.VISIBLE);
            // Statuses 1 and 2 read reported and approved in the theme blue; 3 reads rejected in
            // red.
            if (item.AppearStatus == 1) {
                holder.binding.tvSubmit.setText("已上报");
                holder.binding.tvSubmit.setTextColor(context.getColor(R.color.main_blue));
            } else if (item.AppearStatus == 2) {
                holder.binding.tvSubmit.setText("已通过");
                holder.binding.tvSubmit.setTextColor(context.getColor(R.color.main_blue));
            } else if (item.AppearStatus == 3) {
                holder.binding.tvSubmit.setText("已拒绝");
                holder.binding.tvSubmit.setTextColor(Color.RED);
            }
        }
    }
}
