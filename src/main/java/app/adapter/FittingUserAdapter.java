/*
 * Binds fitting rows with style, custom name, name plus code, price, unit and a print switch, and
 * keeps each item's IsPrint in step with the switch. A tap writes the new switch state into the
 * item first and then tells the optional listener, so a later rebind shows what the user chose.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Switch;

import com.veldator.design.R;
import com.veldator.design.dto.FittingAUser;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.SwitchTextBinding;

public class FittingUserAdapter extends BaseRecyclerAdapter<FittingAUser, SwitchTextBinding> {

    public interface OnPrintChangeListener {
        void onPrintChanged(FittingAUser fitting, boolean checked);
    }

    public OnPrintChangeListener listener;

    public FittingUserAdapter(List<FittingAUser> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_series_fitting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<SwitchTextBinding> holder, FittingAUser item) {

        holder.binding.secondText.setText(item.CustomName);
        holder.binding.thirdText.setText(item.Name + "(" + item.CodeName + ")");
        holder.binding.toggle.setChecked(item.IsPrint);
        holder.binding.fifthText.setText(item.Unit);
        // Appending an empty string passes text rather than a number to setText.
        holder.binding.fourthText.setText(item.Price + "");
        holder.binding.firstText.setText(item.Style);

        // This is a click listener, not a checked-change one, so the setChecked call above never
        // reaches the listener during binding.
        holder.binding.toggle.setOnClickListener(v -> onPrintToggled(item, v));
    }


    public void setListener(OnPrintChangeListener listener) {
        this.listener = listener;
    }

    private void onPrintToggled(FittingAUser fitting, View view) {
        Switch toggle = (Switch) view;
        fitting.IsPrint = toggle.isChecked();

        if (listener != null) {
            listener.onPrintChanged(fitting, fitting.IsPrint);
        }
    }
}
