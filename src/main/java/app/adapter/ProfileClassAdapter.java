/*
 * Binds profile rows with a separate flag, length, type, weight, custom name, name plus code and
 * price, beside a print switch. A tap stores the switch's new state in the item's IsPrint and then
 * notifies the optional listener, so rebinding the row shows the same state.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Switch;

import com.veldator.design.R;
import com.veldator.design.base.dto.ProfileClassU;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.SwitchInfoBinding;

public class ProfileClassAdapter extends BaseRecyclerAdapter<ProfileClassU, SwitchInfoBinding> {

    public interface OnPrintChangeListener {
        void onPrintChanged(ProfileClassU profileClassU, boolean checked);
    }

    public OnPrintChangeListener listener;

    public ProfileClassAdapter(List<ProfileClassU> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_series_material;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<SwitchInfoBinding> holder, ProfileClassU item) {
        holder.binding.fifthText.setText(item.CostomName);
        holder.binding.sixthText.setText(item.Name + "(" + item.CodeName + ")");
        // The switch reports only clicks, so setting its state here never reaches the listener.
        holder.binding.switchView.setChecked(item.IsPrint);

        holder.binding.secondText.setText(item.Length);
        // Concatenating an empty string sends text, not a number, to setText.
        holder.binding.fourthText.setText(item.Weight + "");
        holder.binding.seventhText.setText(item.Price + "");
        holder.binding.thirdText.setText(item.Type);
        // Separate is shown as yes (是) or no (否).
        holder.binding.firstText.setText(item.Separate ? "是" : "否");

        holder.binding.switchView.setOnClickListener(v -> onPrintToggled(item, v));
    }

    private void onPrintToggled(ProfileClassU profileClassU, View view) {
        Switch toggle = (Switch) view;
        profileClassU.IsPrint = toggle.isChecked();

        if (listener != null) {
            listener.onPrintChanged(profileClassU, profileClassU.IsPrint);
        }
    }

    public void setListener(OnPrintChangeListener listener) {
        this.listener = listener;
    }
}
