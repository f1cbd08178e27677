/*
 * Renders settlement fitting rows showing name, quantity with unit, unit price and a line total.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.dto.Fitting;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.PriceBaseBinding;
import app.format.MiscUtils;

public class FittingAdapter extends BaseRecyclerAdapter<Fitting, PriceBaseBinding> {

    public FittingAdapter(List<Fitting> list) {
        super(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settlement_fitting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<PriceBaseBinding> holder, Fitting item) {
        holder.binding.tvName.setText(item.Name);
        // Count is followed directly by Unit, with no separator.
        holder.binding.tvCount.setText(item.Count + item.Unit);
        holder.binding.tvUnitPrice.setText(item.Price + "");
        // The total is Price times Count, formatted by MiscUtils to scale 2 and prefixed with ¥;
        // the unit price is shown as plain concatenated text.
        holder.binding.tvTotalPrice.setText("¥" + MiscUtils.formatDoubleScale(item.Price * item.Count, 2));
    }
}
