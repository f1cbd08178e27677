/*
 * Lists output settings, one row per BaotaoSet, with name, description, one or two parameters,
 * count and a print switch. Turning a switch copies the new state to the other rows of its fixed
 * group by position (0 and 1, 2 to 4, 5 and 6), posts notifyItemChanged for those partner rows on
 * a Handler, and reports the turned row to the listener. A tap fires both the switch's
 * checked-change and click listeners, and each one does this work.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Switch;

import com.veldator.design.R;
import com.veldator.design.dto.BaotaoSet;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.OutputSettingBinding;

public class PrintSetAdapter extends BaseRecyclerAdapter<BaotaoSet, OutputSettingBinding> {

    public PrintChangeListener listener;

    public interface PrintChangeListener {
        public void onPrintChanged(BaotaoSet set, boolean newVal);
    }

    public PrintSetAdapter(List<BaotaoSet> list) {
        super(list);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_series_wrap;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<OutputSettingBinding> holder, BaotaoSet item) {
        holder.binding.tvName.setText(item.ProfileName);
        holder.binding.tvOtherName.setText(item.CalDiscribe);
        // The old checked-change listener is removed before setChecked, so setting the state of a
        // recycled view does not run the previous row's handler and rewrite its group.
        holder.binding.swOutput.setOnCheckedChangeListener(null);
        holder.binding.swOutput.setChecked(item.IsPrint);
        holder.binding.tvParam1.setText(item.Param + "");
        // Rows whose ProfileName contains 竖 also show ParamYT and its title; other rows clear that
        // text and hide the title. ProfileName must be non-null here.
        if (item.ProfileName.contains("竖")) {
            holder.binding.tvParam2.setText(item.ParamYT + "");
            holder.binding.tvParam2Title.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvParam2.setText("");
            holder.binding.tvParam2Title.setVisibility(View.GONE);
        }
        holder.binding.tvCount.setText(item.Count + "");
        holder.binding.swOutput.setOnClickListener(v -> {
            item.IsPrint = ((Switch) v).isChecked();
            // The position comes from indexOf on the data list rather than from the holder, so it
            // relies on each entry being distinct; equal entries all resolve to the first match,
            // and -1 links to no other row. The list must hold the partner rows, e.g. turning row
            // 2 reads rows 3 and 4.
            int index = data.indexOf(item);
            if (index == 0) {
                data.get(1).IsPrint = item.IsPrint;
                // Posting puts the refresh on a later pass of this thread's looper, after the
                // current callback has returned.
                new Handler().post(this::refreshRowOneAfterClick);
            } else if (index == 1) {
                data.get(0).IsPrint = item.IsPrint;
                new Handler().post(this::refreshRowZeroAfterClick);
            } else if (index == 2) {
                data.get(3).IsPrint = item.IsPrint;
                data.get(4).IsPrint = item.IsPrint;
                new Handler().post(this::refreshRowThreeAfterClick);
                new Handler().post(this::refreshRowFourAfterClick);
            } else if (index == 3) {
                data.get(2).IsPrint = item.IsPrint;
                data.get(4).IsPrint = item.IsPrint;
                new Handler().post(this::refreshRowTwoAfterClick);
                new Handler().post(this::refreshRowFourAfterClickAlt);
            } else if (index == 4) {
                data.get(2).IsPrint = item.IsPrint;
                data.get(3).IsPrint = item.IsPrint;
                new Handler().post(this::refreshRowTwoAfterClickAlt);
                new Handler().post(this::refreshRowThreeAfterClickAlt);
            } else if (index == 5) {
                data.get(6).IsPrint = item.IsPrint;
                new Handler().post(this::refreshRowSixAfterClick);
            } else if (index == 6) {
                data.get(5).IsPrint = item.IsPrint;
                new Handler().post(this::refreshRowFiveAfterClick);
            }
            // Only the turned row is reported; its partners were updated in place.
            if (listener != null) {
                listener.onPrintChanged(item, item.IsPrint);
            }
        });
        // Same group copying as the click handler, driven by the checked state passed in.
        holder.binding.swOutput.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.IsPrint = isChecked;
            int index = data.indexOf(item);
            if (index == 0) {
                data.get(1).IsPrint = isChecked;
                new Handler().post(this::refreshRowOneAfterToggle);
            } else if (index == 1) {
                data.get(0).IsPrint = isChecked;
                new Handler().post(this::refreshRowZeroAfterToggle);
            } else if (index == 2) {
                data.get(3).IsPrint = isChecked;
                data.get(4).IsPrint = isChecked;
                new Handler().post(this::refreshRowThreeAfterToggle);
                new Handler().post(this::refreshRowFourAfterToggle);
            } else if (index == 3) {
                data.get(2).IsPrint = isChecked;
                data.get(4).IsPrint = isChecked;
                new Handler().post(this::refreshRowTwoAfterToggle);
                new Handler().post(this::refreshRowFourAfterToggleAlt);
            } else if (index == 4) {
                data.get(2).IsPrint = isChecked;
                data.get(3).IsPrint = isChecked;
                new Handler().post(this::refreshRowTwoAfterToggleAlt);
                new Handler().post(this::refreshRowThreeAfterToggleAlt);
            } else if (index == 5) {
                data.get(6).IsPrint = isChecked;
                new Handler().post(this::refreshRowSixAfterToggle);
            } else if (index == 6) {
                data.get(5).IsPrint = isChecked;
                new Handler().post(this::refreshRowFiveAfterToggle);
            }
            if (listener != null) {
                listener.onPrintChanged(item, isChecked);
            }
        });

    }

    public void setPrintChangeListener(PrintChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Each helper below only calls notifyItemChanged for one fixed position, serving as a method
     * reference for the posted Runnables; helpers with the same position do the same thing.
     */
    private void refreshRowOneAfterClick() {
        notifyItemChanged(1);
    }

    private void refreshRowZeroAfterClick() {
        notifyItemChanged(0);
    }

    private void refreshRowThreeAfterClick() {
        notifyItemChanged(3);
    }

    private void refreshRowFourAfterClick() {
        notifyItemChanged(4);
    }

    private void refreshRowTwoAfterClick() {
        notifyItemChanged(2);
    }

    private void refreshRowFourAfterClickAlt() {
        notifyItemChanged(4);
    }

    private void refreshRowTwoAfterClickAlt() {
        notifyItemChanged(2);
    }

    private void refreshRowThreeAfterClickAlt() {
        notifyItemChanged(3);
    }

    private void refreshRowSixAfterClick() {
        notifyItemChanged(6);
    }

    private void refreshRowFiveAfterClick() {
        notifyItemChanged(5);
    }

    private void refreshRowOneAfterToggle() {
        notifyItemChanged(1);
    }

    private void refreshRowZeroAfterToggle() {
        notifyItemChanged(0);
    }

    private void refreshRowThreeAfterToggle() {
        notifyItemChanged(3);
    }

    private void refreshRowFourAfterToggle() {
        notifyItemChanged(4);
    }

    private void refreshRowTwoAfterToggle() {
        notifyItemChanged(2);
    }

    private void refreshRowFourAfterToggleAlt() {
        notifyItemChanged(4);
    }

    private void refreshRowTwoAfterToggleAlt() {
        notifyItemChanged(2);
    }

    private void refreshRowThreeAfterToggleAlt() {
        notifyItemChanged(3);
    }

    private void refreshRowSixAfterToggle() {
        notifyItemChanged(6);
    }

    private void refreshRowFiveAfterToggle() {
        notifyItemChanged(5);
    }
}
