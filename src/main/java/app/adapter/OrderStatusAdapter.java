/*
 * Shows one check box per status item and copies each tap into that item. The list passed in
 * therefore holds the current selection for whoever reads it later.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.veldator.design.R;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.CheckBoxBaseBinding;

public class OrderStatusAdapter extends BaseRecyclerAdapter<OrderStatusAdapter.StatusItem, CheckBoxBaseBinding> {

    /**
     * Only label and checked reach the view; title is carried but not shown here.
     */
    public static class StatusItem {

        public String title;
        public boolean checked;
        public String label;
    }

    public OrderStatusAdapter(List<StatusItem> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_status;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<CheckBoxBaseBinding> holder, StatusItem item) {

        holder.binding.checkBox.setText(item.label);
        holder.binding.checkBox.setChecked(item.checked);
        holder.binding.checkBox.setOnClickListener(v -> onCheckChanged(item, v));
    }

    /**
     * Reads the box after the click has toggled it, so item.checked matches what is on screen.
     */
    public static void onCheckChanged(StatusItem item, View view) {
        CheckBox checkBox = (CheckBox) view;
        item.checked = checkBox.isChecked();
    }
}
