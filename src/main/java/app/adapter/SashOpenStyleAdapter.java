/*
 * Shows the sash opening styles as icon-and-name tiles and tracks one selected style, drawn with a
 * different background. A listener passed to setItemClickListener is wrapped, so a tap first
 * selects the tapped style and then reaches the caller.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.IconNameBinding;

public class SashOpenStyleAdapter extends BaseRecyclerAdapter<CommonData.SashOpenStyle, IconNameBinding> {

    public SashOpenStyleAdapter(List<CommonData.SashOpenStyle> list) {
        super(list);
    }


    /**
     * Compared by identity with each bound item; when null, no style is highlighted.
     */
    public CommonData.SashOpenStyle selectedStyle;

    @Override
    public int getLayoutId() {
        return R.layout.item_component_settings_sash;
    }

    @Override
    public void setItemClickListener(ItemClickListener<CommonData.SashOpenStyle> listener) {
        super.setItemClickListener((item, position) -> {
            if (item != selectedStyle) {
                setSelectedStyle(item);
            }
            // The caller's listener must be non-null; it runs after the redraw is requested, and
            // also when the tapped style was already selected.
            listener.onItemClick(item, position);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<IconNameBinding> holder, CommonData.SashOpenStyle item) {
        holder.binding.tvName.setText(item.name());
        holder.binding.ivIcon.setImageResource(item.resId);
        if (item == selectedStyle) {
            holder.itemView.setBackgroundResource(R.color.trans_blue2);
        } else {
            holder.itemView.setBackgroundResource(R.color.trans_blue);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedStyle(CommonData.SashOpenStyle selectedStyle) {
        if (this.selectedStyle == selectedStyle) return;
        this.selectedStyle = selectedStyle;
        // The whole list is redrawn because both the old and the new tile change background.
        notifyDataSetChanged();
    }

}
