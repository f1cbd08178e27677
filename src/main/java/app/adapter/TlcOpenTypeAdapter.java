/*
 * Presents the TLC opening types as icon-and-name tiles and keeps one selected, drawn on a darker
 * background. Taps routed through setItemClickListener select the tapped type before the caller's
 * listener runs.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.IconNameBinding;

public class TlcOpenTypeAdapter extends BaseRecyclerAdapter<CommonData.TLCOpenType, IconNameBinding> {

    public TlcOpenTypeAdapter(List<CommonData.TLCOpenType> list) {
        super(list);
    }


    /**
     * Matched by identity against each bound item; while null, no tile is highlighted.
     */
    public CommonData.TLCOpenType selectedType;

    @Override
    public int getLayoutId() {
        return R.layout.item_component_settings_sash;
    }

    @Override
    public void setItemClickListener(ItemClickListener<CommonData.TLCOpenType> listener) {
        super.setItemClickListener((item, position) -> {
            if (item != selectedType) {
                setSelectedType(item);
            }
            // Runs on every tap, even when the type was already selected; the caller's listener
            // must not be null.
            listener.onItemClick(item, position);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<IconNameBinding> holder, CommonData.TLCOpenType item) {
        holder.binding.tvName.setText(item.name());
        holder.binding.ivIcon.setImageResource(item.resId);
        if (item == selectedType) {
            holder.itemView.setBackgroundResource(R.color.trans_blue2);
        } else {
            holder.itemView.setBackgroundResource(R.color.trans_blue);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedType(CommonData.TLCOpenType selectedType) {
        if (this.selectedType == selectedType) return;
        this.selectedType = selectedType;
        // Setting the same type again returns early; a change redraws all rows so old and new
        // tiles both swap background.
        notifyDataSetChanged();
    }

}
