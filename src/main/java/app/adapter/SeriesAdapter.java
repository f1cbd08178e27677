/*
 * Binds series rows with the name and a category line, and routes two kinds of tap. A tap on the
 * row goes through the base item listener, and a tap on the settings icon goes through its own
 * listener.
 */
package app.adapter;

import android.annotation.SuppressLint;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.ImageTextBaseBinding;

public class SeriesAdapter extends BaseRecyclerAdapter<Series, ImageTextBaseBinding> {

    public SeriesAdapter(List<Series> data) {
        super(data);
    }

    /** The row's settings icon goes to this listener; a tap elsewhere on the row to the item listener. */
    public ItemClickListener<Series> settingsClickListener;

    public void setOnSettingsClickListener(ItemClickListener<Series> listener) {
        this.settingsClickListener = listener;
    }

    public void setOnSeriesClickListener(ItemClickListener<Series> listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_series;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ImageTextBaseBinding> holder, Series item) {

        holder.binding.subtitleText.setText(item.Name);
        // The category label is the name of the constant that WindowClass.search returns for the
        // item's class value.
        holder.binding.titleText.setText("类别：" + CommonData.WindowClass.search(item.WindowClass).name());
        holder.binding.rightIcon.setOnClickListener(v -> {
            // The position is read when the icon is tapped, not when the row is bound, so it
            // follows later moves of the row.
            if (settingsClickListener != null) settingsClickListener.onItemClick(item, holder.getAdapterPosition());
        });
    }
}
