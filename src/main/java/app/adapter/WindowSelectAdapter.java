/*
 * Lists windows with name, width, height, count, total area and remark beside a check box, and
 * keeps each window's checked flag in step with its box. Row taps and long presses go to the base
 * class listeners as edit and delete; check changes go to an optional listener. The RxJava
 * pipelines run on the calling thread over a plain iterable, so the blocking calls return straight
 * away.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;

import com.veldator.design.R;
import com.veldator.design.dto.Window;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.CheckItemBaseBinding;
import app.format.MiscUtils;
import io.reactivex.rxjava3.core.Observable;

public class WindowSelectAdapter extends BaseRecyclerAdapter<Window, CheckItemBaseBinding> {

    public OnCheckChangeListener listener;

    public WindowSelectAdapter(List<Window> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_window;
    }

    public void setListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    /** A tap on a row edits the window, a long press deletes it; the check box reports through listener. */
    public void setOnEditListener(ItemClickListener<Window> listener) {
        setOnItemClickListener(listener);
    }

    public void setOnDeleteListener(ItemClickListener<Window> listener) {
        setOnItemLongClickListener(listener);
    }

    public void setOnCheckChangedListener(OnCheckChangeListener listener) {
        setListener(listener);
    }

    private void onItemCheckChanged(Window window, CompoundButton buttonView, boolean isChecked) {
        window.checked = isChecked;

        if (listener != null) {
            listener.onCheckChanged(window, isChecked);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<CheckItemBaseBinding> holder, Window item) {
        holder.binding.tvMemo.setText(item.Name);
        // Width and height are cast to float and shown at scale 0; the area below is shown at
        // scale 3.
        holder.binding.tvTag.setText(MiscUtils.formatFloatScale((float)item.WidthStr,0));
        holder.binding.tvPrice.setText(MiscUtils.formatFloatScale((float)item.HeightStr,0));
        holder.binding.tvOtherName.setText(item.Count + "");
        holder.binding.tvName.setText(MiscUtils.formatFloatScale((float)item.AllArea,3));
        holder.binding.tvUnit.setText(item.Remark);
        // The old listener is removed before setChecked. Otherwise, restoring a recycled box would
        // fire the listener of the item bound there before and overwrite that item's flag.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(item.checked);

        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(item, buttonView, isChecked));
    }

    /**
     * Keeps the items whose checked flag is true, in list order.
     */
    public List<Window> getCheckedItems() {
        return Observable.fromIterable(getData()).filter(WindowSelectAdapter::isChecked).toList().blockingGet();
    }

    /**
     * True for a null or empty list. Otherwise true only when no item is unchecked: three items
     * with one unchecked give a count of 1 and return false.
     */
    public boolean isNoneChecked() {
        if (data == null || data.size() == 0) return true;

        return Observable.fromIterable(data).filter(WindowSelectAdapter::isUnchecked).count().blockingGet() == 0;
    }

    /**
     * The throws clause matches RxJava's Predicate, so this method can be passed to filter as a
     * method reference.
     */
    public static boolean isChecked(Window window) throws Throwable {
        return window.checked;
    }

    public static boolean isUnchecked(Window window) throws Throwable {
        return !window.checked;
    }


    public static void setChecked(boolean b, Window window) throws Throwable {
        window.checked = b;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void selectAll(boolean checked) {
        if (data == null || data.size() == 0) return;

        // doOnNext sets each flag and subscribe drives the loop; the notify then rebinds every row
        // so the boxes show the new state.
        Observable.fromIterable(data).doOnNext(item -> WindowSelectAdapter.setChecked(checked, item)).subscribe();
        notifyDataSetChanged();
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(Window window, boolean checked);
    }
}
