/*
 * Shows each factory as a row with its name and a line giving how many series it contains.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.base.dto.Factory;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.ItemInfoBinding;

public class FactoryAdapter extends BaseRecyclerAdapter<Factory, ItemInfoBinding> {

    public FactoryAdapter(List<Factory> list) {
        super(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_factory;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ItemInfoBinding> holder, Factory item) {
        holder.binding.tvName.setText(item.Name);
        // The count sits between two fixed text pieces; for SeriesCnt 3 it reads 包含3个系列.
        holder.binding.tvInfo.setText("包含" + item.SeriesCnt + "个系列");
    }
}
