/*
 * Lists saved window drafts with name and remark, width, height, count, area and time added, and
 * forwards taps and long presses to listeners registered through the base class.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.veldator.design.R;
import com.veldator.design.dto.Window;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.SixTextBinding;
import app.format.MiscUtils;

public class WindowDraftAdapter extends BaseRecyclerAdapter<Window, SixTextBinding> {

    public WindowDraftAdapter(List<Window> list) {
        super(list);
    }

    public void setOnWindowClickListener(ItemClickListener<Window> listener) {
        setOnItemClickListener(listener);
    }

    public void setOnWindowLongClickListener(ItemClickListener<Window> listener) {
        setOnItemLongClickListener(listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_window_draft;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<SixTextBinding> holder, Window window) {
        holder.binding.fifthText.setText(window.Name);
        // A non-empty Remark is appended in parentheses, e.g. Name A and Remark B show A(B).
        if (!TextUtils.isEmpty(window.Remark)) {
            holder.binding.fifthText.append("(" + window.Remark + ")");
        }
        // Width and height are cast to float and formatted to scale 0, area to scale 3.
        holder.binding.sixthText.setText(MiscUtils.formatFloatScale((float) window.WidthStr, 0));
        holder.binding.fourthText.setText(MiscUtils.formatFloatScale((float) window.HeightStr, 0));
        holder.binding.secondText.setText(window.Count + "");
        holder.binding.firstText.setText(MiscUtils.formatFloatScale((float) window.AllArea, 3));
        // AddDate is shown like the message time: T becomes a space and only the first 16
        // characters remain, enough for the date plus hours and minutes; null shows nothing.
        String time = window.AddDate == null ? "" : window.AddDate.replace("T", " ");
        time = time.length() > 16 ? time.substring(0, 16) : time;
        holder.binding.thirdText.setText(time);
    }
}
