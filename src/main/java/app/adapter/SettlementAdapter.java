/*
 * Shows one settlement card per window price entry and picks one of four layouts from the entry's
 * PriceType: area, sash, count or weight. Each view holder maps its binding's shared fields to
 * common TextView slots, so bindAmont can fill those alike before filling the type-specific
 * fields. A tap reports the entry to an optional listener and makes that row the single selection.
 * The selection is kept in selectedPosition and redrawn on every bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.dto.WindowAmont;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SettlementSashBinding;
import app.databinding.SettlementWeightBinding;
import app.databinding.WindowInfoBinding2;
import app.databinding.WindowInfoBindingBase;
import app.format.MiscUtils;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced or refilled by setData; getItemCount treats null as empty.
     */
    public List<WindowAmont> data;
    public SettlementAdapter.OnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected, so no row gets the highlight background.
     */
    public int selectedPosition = -1;

    public SettlementAdapter(List<WindowAmont> data) {
        this.data = data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<WindowAmont> data) {
        // Null or empty input swaps in a fresh empty list rather than clearing the old one, so a
        // list handed in earlier is left untouched.
        if (data == null || data.size() == 0) {
            this.data = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        if (this.data == null) this.data = new ArrayList<>();
        // The copy comes first because the caller may pass the very list this adapter holds;
        // clearing that list before copying would leave nothing to add back.
        List<WindowAmont> items = new ArrayList<>(data);
        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    public List<WindowAmont> getData() {
        // Returns the live list when one is set, so changes to it affect the adapter.
        if (data == null) return new ArrayList<>();
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values 0 to 3 choose the four layouts in onCreateViewHolder; any other value falls back
        // to the area layout.
        return data.get(position).PriceType;
    }

    public void setOnItemClickListener(SettlementAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The listener hears every tap, even on the row already selected; only a change of selection
     * triggers a redraw.
     */
    private void onItemClick(int position, RecyclerView.ViewHolder holder, View view) {

        if (itemClickListener != null) itemClickListener.onItemClick(data.get(position), position);

        if(position == selectedPosition) return;
        selectedPosition = holder.getAbsoluteAdapterPosition();
        // Rebinding every row clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // For example, PriceType 2 inflates the count layout, while a value of 7 reaches the final
        // return and gets the area layout.
        if (viewType == 0) {
            return new AreaViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_settlement_area, parent, false));
        } else if (viewType == 1) {
            return new SashViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_settlement_sash, parent, false));
        } else if (viewType == 2) {
            return new CountViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_settlement_count, parent, false));
        } else if (viewType == 3) {
            return new WeightViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_settlement_weight, parent, false));
        }

        return new AreaViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_settlement_area, parent, false));
    }

    /**
     * 0.面积计算
     */
    public static class AreaViewHolder extends AmontViewHolder<WindowInfoBindingBase> {
        public AreaViewHolder(WindowInfoBindingBase binding) {
            super(binding);
            nameView = binding.windowNumberText;
            seriesView = binding.seriesText;
            sizeView = binding.areaInfoText;
            colorView = binding.frameColorText;
            glassView = binding.glassInfoText;
            // extraView points at the total price view, but bindAmont writes totals through the
            // typed binding instead.
            extraView = binding.totalPriceText;
        }
    }

    public static class SashViewHolder extends AmontViewHolder<SettlementSashBinding> {

        public SashViewHolder(SettlementSashBinding binding) {
            super(binding);
            nameView = binding.tvWindowNumber;
            seriesView = binding.tvSeries;
            sizeView = binding.tvAreaInfo;
            colorView = binding.tvFrameColor;
            glassView = binding.tvGlassInfo;
            extraView = binding.tvTotalPrice;
        }
    }

    public static class CountViewHolder extends AmontViewHolder<WindowInfoBinding2> {

        public CountViewHolder(WindowInfoBinding2 binding) {
            super(binding);
            nameView = binding.tvWindowNumber;
            seriesView = binding.tvSeries;
            sizeView = binding.tvAreaInfo;
            colorView = binding.tvFrameColor;
            glassView = binding.tvGlassInfo;
            extraView = binding.tvTotalPrice;
        }

    }

    public static class WeightViewHolder extends AmontViewHolder<SettlementWeightBinding> {
        public WeightViewHolder(SettlementWeightBinding binding) {
            super(binding);
            nameView = binding.tvWindowNumber;
            seriesView = binding.tvSeries;
            sizeView = binding.tvAreaInfo;
            colorView = binding.tvFrameColor;
            glassView = binding.tvGlassInfo;
            extraView = binding.tvTotalPrice;
        }
    }

    /**
     * Base for the four holders: each subclass constructor points the six shared TextView slots at
     * its own binding's views, and binding keeps the typed binding for the fields only that layout
     * has.
     */
    public static abstract class AmontViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

        public TextView nameView, seriesView, sizeView, colorView, glassView, extraView;

        public T binding;

        public AmontViewHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Fills the six shared slots the same way for every holder, then checks the holder's class to
     * fill the fields only its layout has. The size line reads width times height times count
     * equals area, with width and height at scale 0 and the area rounded to two places.
     */
    @SuppressLint("SetTextI18n")
    public final <T extends AmontViewHolder<?>> void bindAmont(T holder, WindowAmont item) {

        holder.nameView.setText(item.WindowName);
        holder.seriesView.setText(item.SeriesFullName);
        holder.colorView.setText(item.WindowColor);
        holder.glassView.setText(item.GlassColor);
        String size = MiscUtils.formatDoubleScale(item.WindowWidth, 0) + "(宽) * " + MiscUtils.formatDoubleScale(item.WindowHeight, 0) + "(高) * " + item.Type1Area + " (樘) = " + MiscUtils.roundToFloat(item.Type0Area, 2) + "㎡";
        holder.sizeView.setText(size);

        if (holder instanceof AreaViewHolder) {

            AreaViewHolder viewHolder = (AreaViewHolder) holder;
            viewHolder.binding.totalAreaText.setText(MiscUtils.roundToFloat(item.Type0Area, 2) + "㎡");
            viewHolder.binding.unitPriceText.setText(MiscUtils.formatDoubleScale(item.Type0Price, 2));
            viewHolder.binding.totalPriceText.setText("￥" + MiscUtils.formatDoubleScale(item.Amount, 2));

        } else if (holder instanceof SashViewHolder) {

            SashViewHolder viewHolder = (SashViewHolder) holder;

            // Type3SType 0 prices window sashes by area and any other value by count; both
            // subtract the door part. For example, SashArea 5 and DoorArea 2 show 3㎡ here and,
            // when Type3DType is 0, 2㎡ on the door line.
            if (item.Type3SType == 0) {
                viewHolder.binding.tvType2.setText("按面积");
                viewHolder.binding.tvSashTitle.setText("窗扇面积：");
                viewHolder.binding.tvTotalArea2.setText(MiscUtils.formatDoubleScale(item.SashArea - item.DoorArea, 2) + "㎡");
            } else {
                viewHolder.binding.tvType2.setText("按个数");
                viewHolder.binding.tvSashTitle.setText("窗扇数量：");
                viewHolder.binding.tvTotalArea2.setText(MiscUtils.formatDoubleScale(item.SashCount - item.DoorCount, 2) + "个");
            }

            // 门扇
            if (item.Type3DType == 0) {
                viewHolder.binding.tvDoorType2.setText("按面积");
                viewHolder.binding.tvDoorTitle.setText("门扇面积：");
                viewHolder.binding.tvDoorTotalArea2.setText(MiscUtils.formatDoubleScale(item.DoorArea, 2) + "㎡");
            } else {
                viewHolder.binding.tvDoorType2.setText("按个数");
                viewHolder.binding.tvDoorTitle.setText("门扇数量：");
                viewHolder.binding.tvDoorTotalArea2.setText(MiscUtils.formatDoubleScale(item.DoorCount, 2) + "个");
            }

            // The frame line shows Type3Area1 and labels Type3GType 0 as total area and any other
            // value as area left after sashes.
            viewHolder.binding.tvTotalArea.setText(MiscUtils.formatDoubleScale(item.Type3Area1, 2) + "㎡");
            viewHolder.binding.tvType1.setText(item.Type3GType == 0 ? "按总面积" : "按减扇剩余面积");
            // Three unit prices are shown: frame from Type0Price, window sash from Type3Price3 and
            // door sash from Type3Price4.
            viewHolder.binding.tvUnitPrice.setText(MiscUtils.formatDoubleScale(item.Type0Price, 2));
            viewHolder.binding.tvUnitPrice2.setText(MiscUtils.formatDoubleScale(item.Type3Price3, 2));
            viewHolder.binding.tvDoorUnitPrice2.setText(MiscUtils.formatDoubleScale(item.Type3Price4, 2));
            viewHolder.binding.tvTotalPrice.setText("￥" + MiscUtils.formatDoubleScale(item.Amount, 2));

        } else if (holder instanceof CountViewHolder) {

            CountViewHolder viewHolder = (CountViewHolder) holder;
            // Type1Area serves here as the window count, the same value shown with 樘 in the size
            // line.
            viewHolder.binding.tvCount.setText(item.Type1Area + "樘");
            viewHolder.binding.tvUnitPrice.setText(MiscUtils.formatDoubleScale(item.Type0Price, 2));
            viewHolder.binding.tvTotalPrice.setText("￥" + MiscUtils.formatDoubleScale(item.Amount, 2));

        } else if (holder instanceof WeightViewHolder) {

            WeightViewHolder viewHolder = (WeightViewHolder) holder;

            // WeightType 0 shows the real weight in kg and the amount; any other type shows dashes
            // in both, while the unit price below is still filled.
            if (item.WeightType == 0) {
                viewHolder.binding.tvType.setText("按重量");
                viewHolder.binding.tvWeight.setText(MiscUtils.formatDoubleScale(item.RealWeight, 2) + "kg");
                viewHolder.binding.tvTotalPrice.setText("￥" + MiscUtils.formatDoubleScale(item.Amount, 2));
            } else {
                viewHolder.binding.tvType.setText("按总重");
                viewHolder.binding.tvWeight.setText("---");
                viewHolder.binding.tvTotalPrice.setText("---");
            }

            viewHolder.binding.tvUnitPrice.setText(MiscUtils.formatDoubleScale(item.Type0Price, 2));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both branches set the background on every bind, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.bg_corner_trans_blue);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_corner_white);
        }

        // The lambda keeps the position this bind was given.
        holder.itemView.setOnClickListener(v -> onItemClick(position, holder, v));


        // The cast holds because onCreateViewHolder returns only AmontViewHolder subclasses.
        AmontViewHolder<?> viewHolder = (AmontViewHolder<?>) holder;

        WindowAmont window = data.get(position);
        bindAmont(viewHolder, window);
    }

    public interface OnItemClickListener {
        void onItemClick(WindowAmont window, int position);
    }
}
