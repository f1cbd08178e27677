/*
 * Lists series parameters in numbered rows that show both the value and the cutting value, each
 * tappable; a tap reports the item and which figure was tapped to the listener. The cutting column
 * can be hidden for all rows via setCuttingVisible.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.veldator.design.R;
import com.veldator.design.dto.SeriesParam;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.ThreeTextBinding;
import app.format.MiscUtils;

public class SeriesParamTlAdapter extends BaseRecyclerAdapter<SeriesParam, ThreeTextBinding> {

    public SeriesParamTlAdapter(List<SeriesParam> list) {
        super(list);
    }

    public ParamClickListener<SeriesParam> listener;

    /**
     * Read on each bind, so a change shows only in rows bound afterwards.
     */
    public boolean cuttingVisible = true;

    public interface ParamClickListener<T> {
        void onParamClicked(T item, boolean isValue);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_series_param_tl;
    }

    public boolean getCuttingVisible() {
        return cuttingVisible;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ThreeTextBinding> holder, SeriesParam item) {
        // Numbering is indexOf plus one, so the first entry reads 1.Name; equal entries share the
        // first match's number.
        holder.binding.tvParam.setText(data.indexOf(item) + 1 + "." + item.Name);
        holder.binding.tvTitle.setText(MiscUtils.formatFloat(item.Value));
        holder.binding.tvSize.setText(MiscUtils.formatFloat(item.CuttingValue));
        holder.binding.tvSize.setVisibility(getCuttingVisible() ? View.VISIBLE : View.GONE);
        // A tap on the value reports isValue true, a tap on the cutting value false; with no
        // listener the tap is ignored.
        holder.binding.tvTitle.setOnClickListener(v -> {
            if (listener != null) {
                listener.onParamClicked(item, true);
            }
        });
        holder.binding.tvSize.setOnClickListener(v -> {
            if (listener != null) {
                listener.onParamClicked(item, false);
            }
        });
    }

    public void setListener(ParamClickListener<SeriesParam> listener) {
        this.listener = listener;
    }

    public void setCuttingVisible(boolean showCutting) {
        // The adapter is not notified here; rows already on screen keep their old visibility until
        // they are rebound.
        this.cuttingVisible = showCutting;
    }
}
