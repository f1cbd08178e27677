/*
 * Shows a reorderable, editable list of FittingAUser entries and records whether the user changed
 * anything. The list from the constructor or setFittings is handed to a FittingUserAdapter. A
 * long-press drag swaps items as they move, and when the drag ends every item's OrderBy is
 * rewritten to its new index. Tapping an item opens SeriesSettingsFittingEditActivity with request
 * code 10, and the returned copy is merged field by field into the item with the same Id. Adapter
 * toggles and returned edits set dataChanged, which the owner reads through isChanged; a drag on
 * its own does not set it.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FittingUserAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.SwipeListBaseBinding;

import com.veldator.design.R;
import com.veldator.design.dto.FittingAUser;
import com.veldator.design.ui.activity.SeriesSettingsFittingEditActivity;

import e8.ActivityResult;

import java.util.Collections;
import java.util.List;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import io.reactivex.rxjava3.core.Observable;

public class SeriesFittingFragment extends BaseFragment<BasePresenter<BaseView>> implements OnItemMoveListener, OnItemStateChangedListener {

    public SwipeListBaseBinding binding;
    public FittingUserAdapter adapter;
    public final int maxItems = 10;
    /**
     * getFittings returns this field, not adapter.getData().
     */
    public List<FittingAUser> fittings;
    /**
     * Set by adapter toggles and by accepted edit results, and never reset within this class.
     */
    public boolean dataChanged;

    public SeriesFittingFragment() {
    }

    public SeriesFittingFragment(List<FittingAUser> fittings) {
        this.fittings = fittings;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    /**
     * Must run after the binding exists; the adapter is created here from the current fittings
     * field.
     */
    public final void initRecyclerView() {
        binding.swipeList.setAdapter(adapter = new FittingUserAdapter(this.fittings));
        binding.swipeList.setOnItemMoveListener(this);
        binding.swipeList.setOnItemStateChangedListener(this);
        binding.swipeList.setLongPressDragEnabled(true);
        adapter.setListener(this::markChanged);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void markChanged(FittingAUser item, boolean checked) {
        dataChanged = true;
    }

    private void onItemClicked(FittingAUser item, int position) {
        openFittingEditor(item);
    }

    /**
     * Raw List because adapter.getData() is used untyped here; idx 3 sets the fourth item's
     * OrderBy to 3.
     */
    private void setOrderIndex(List data, Integer idx) {
        ((FittingAUser) data.get(idx)).OrderBy = idx;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        List data = adapter.getData();
        // Once dragging ends, renumber OrderBy to match the new list order
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Observable.range emits 0 to size-1 synchronously on subscribe, so all OrderBy values
            // are set before notifyDataSetChanged; an empty list emits nothing.
            Observable.range(0, data.size()).doOnNext(idx -> setOrderIndex(data, idx)).subscribe();
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int from = srcViewHolder.getAbsoluteAdapterPosition();
        int to = targetViewHolder.getAbsoluteAdapterPosition();
        // The backing list is swapped before notifyItemMoved so the animation matches the data.
        Collections.swap(adapter.getData(), from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Swipe dismissal is not acted on; this callback leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_fitting, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only a RESULT_OK result with request code 10 and non-null data is merged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (result.getRequestCode() == 10) {
            if (result.getData() == null) {
                return;
            }
            FittingAUser info = (FittingAUser) result.getData().getSerializableExtra("FittingAUser");
            // Picks the first adapter item whose Id equals the returned one; the edited fitting
            // must still be in the list.
            FittingAUser fitting = Observable.fromIterable(adapter.getData()).filter(s -> s.Id.equals(info.Id)).blockingFirst();
            // Only these six fields are copied; other fields, such as OrderBy, keep their in-list
            // values.
            fitting.CustomName = info.CustomName;
            fitting.IsPrint = info.IsPrint;
            fitting.CodeName = info.CodeName;
            fitting.Unit = info.Unit;
            fitting.Price = info.Price;
            fitting.Style = info.Style;
            adapter.notifyItemChanged(adapter.getData().indexOf(fitting));
            dataChanged = true;
        }
    }

    /**
     * Select-all is represented by secondRadio being checked; firstRadio stands for the other
     * state.
     */
    public boolean isSelectAllChecked() {
        return binding.secondRadio.isChecked();
    }

    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            binding.secondRadio.setChecked(true);
        } else {
            binding.firstRadio.setChecked(true);
        }
    }

    public final void openFittingEditor(FittingAUser fittingAUser) {
        Intent intent = new Intent(requireActivity(), SeriesSettingsFittingEditActivity.class);
        intent.putExtra("FittingAUser", fittingAUser);
        // 10 is the request code that onActivityResult matches on.
        launchForResult(intent, 10);
    }

    public boolean isChanged() {
        return dataChanged;
    }
    public List<FittingAUser> getFittings() {
        return fittings;
    }

    /**
     * Before the adapter exists the list is only stored and picked up by initRecyclerView;
     * afterwards the adapter is updated too. dataChanged is left unchanged.
     */
    public void setFittings(List<FittingAUser> fittings) {
        this.fittings = fittings;
        if (adapter != null) {
            adapter.setData(fittings);
        }
    }
}
