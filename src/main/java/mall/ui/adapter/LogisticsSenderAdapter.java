/*
 * RecyclerView adapter for sender-address rows: name, phone, full address, logistics company with
 * its code, and a marker shown only for the default sender.
 */
package mall.ui.adapter;

import app.binding.TextViewsBinding;

import android.annotation.SuppressLint;
import android.view.View;

import com.veldator.design.mall.dto.LogisticsSenderQ;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import com.veldator.design.R;
public class LogisticsSenderAdapter extends BaseRecyclerAdapter<LogisticsSenderQ, TextViewsBinding> {

    public LogisticsSenderAdapter(List<LogisticsSenderQ> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_express_sender;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<TextViewsBinding> viewHolder, LogisticsSenderQ item) {
        viewHolder.binding.hintText.setText(item.senderName);
        // Visibility is set both ways because recycled rows keep the previous state.
        viewHolder.binding.valueText.setVisibility(item.isDefault ? View.VISIBLE : View.GONE);
        viewHolder.binding.statusText.setText(item.senderPhone);
        // The parts are joined with no separator, and a null part prints as "null".
        viewHolder.binding.nameText.setText(item.provinceName + item.cityName + item.senderAddress);
        // Company name A with code B shows as "A(B)".
        viewHolder.binding.labelText.setText(item.logisticsCompanyName + "(" + item.logisticsCompanyCode + ")");
    }
}
