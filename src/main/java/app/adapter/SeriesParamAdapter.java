/*
 * Lists series parameters as numbered menu rows, each showing either the parameter's value or its
 * cutting value as info text, as showValue selects.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.dto.SeriesParam;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.PieceMenuBaseBinding;
import app.format.MiscUtils;

public class SeriesParamAdapter extends BaseRecyclerAdapter<SeriesParam, PieceMenuBaseBinding> {

    public SeriesParamAdapter(List<SeriesParam> list) {
        super(list);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_series_param;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<PieceMenuBaseBinding> holder, SeriesParam item) {
        // The number is indexOf plus one, e.g. the third entry named W shows 3.W; entries equal to
        // an earlier one all show that earlier number.
        holder.binding.pieceMenu.setText(data.indexOf(item) + 1 + "." + item.Name);
        if (item.showValue) {
            holder.binding.pieceMenu.setInfoText(MiscUtils.formatFloat(item.Value));
        } else {
            holder.binding.pieceMenu.setInfoText(MiscUtils.formatFloat(item.CuttingValue));
        }
    }
}
