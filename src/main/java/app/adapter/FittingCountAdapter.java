/*
 * Binds fitting rows that show a custom name, a formula text and a rounded first parameter, and
 * turns taps into a yes/no action for one optional listener. A tap on the row root reports true.
 * When the adapter is built with showSecondCount, a second block shows the rounded second
 * parameter, and a tap on that block reports false.
 */
package app.adapter;

import android.view.View;

import com.veldator.design.R;
import com.veldator.design.dto.FittingAUser;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.OutputItemBaseBinding;
import app.format.MiscUtils;

public class FittingCountAdapter extends BaseRecyclerAdapter<FittingAUser, OutputItemBaseBinding> {

    /**
     * Fixed at construction, so every row of one adapter shows or hides the second count alike.
     */
    public final boolean showSecondCount;

    public interface OnItemActionListener<T> {
        void onItemAction(T item, boolean isPositive);
    }

    public OnItemActionListener<FittingAUser> listener;

    public FittingCountAdapter(List<FittingAUser> data, boolean showSecondCount) {
        super(data);
        this.showSecondCount = showSecondCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_series_fitting_count;
    }

    @Override
    public void bindItem(ViewHolder<OutputItemBaseBinding> holder, FittingAUser item) {
        holder.binding.tvPrice.setText(item.CustomName);
        holder.binding.tvUnit.setText(item.GongShi);
        holder.binding.tvName.setText(MiscUtils.roundToIntString(item.Param1));

        holder.binding.llRoot.setOnClickListener(v -> onPositiveClick(item, v));
        if(showSecondCount){
            holder.binding.llItem.setVisibility(View.VISIBLE);
            holder.binding.tvOtherName.setText(MiscUtils.roundToIntString(item.Param2));
            // This tap handler is attached only in this branch; in the other branch the block is
            // GONE and takes no touches.
            holder.binding.llItem.setOnClickListener(v -> onNegativeClick(item, v));
        }else{
            holder.binding.llItem.setVisibility(View.GONE);
        }
    }

    public void setListener(OnItemActionListener<FittingAUser> listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while no listener is set, so rows can be tapped before setListener is called.
     */
    private void onPositiveClick(FittingAUser fitting, View view) {
        if (listener != null) {
            listener.onItemAction(fitting, true);
        }
    }

    private void onNegativeClick(FittingAUser fitting, View view) {

        if (listener != null) {
            listener.onItemAction(fitting, false);
        }
    }
}
