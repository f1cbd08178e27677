/*
 * Lists the profile classes of one Series in a recycler with long-press drag reordering, and sends
 * the adapter's list to the presenter on save. Tapping an item opens
 * SeriesSettingsMaterialEditActivity with that item, and the returned object is merged into the
 * list entry with the same Id. Dragging swaps entries in the adapter's backing list, and when the
 * drag ends every entry's OrderBy is renumbered to its position; showList sorts incoming data by
 * the same field. The changed flag, set by item toggles and by returned edits, decides whether
 * leaving asks for confirmation.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData.Permission;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;

import java.util.Collections;
import java.util.List;

import app.adapter.ProfileClassAdapter;
import app.base.ui.BaseActivity;
import app.blanking.MaterialPresenter;
import app.cache.AppCache;
import app.databinding.RecyclerPageBinding3;
import e8.ActivityResult;

import mcrj.view.ProfileClassItemView;
import mcrj.view.ProfileClassView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 型材
 */
public class SeriesSettingsMaterialActivity extends BaseActivity<ProfileClassView> implements ProfileClassItemView,
        com.yanzhenjie.recyclerview.touch.OnItemMoveListener,
        com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener {

    
    public RecyclerPageBinding3 binding;
    
    public ProfileClassAdapter adapter;
    public Series series;
    
    /**
     * Used as the editor's request code and checked as the literal 10 in onActivityResult, so both
     * must change together.
     */
    public final int editRequestCode = 10;
    
    /**
     * Set when any item toggle fires or an edit comes back, and never cleared in this class.
     */
    public boolean changed;
    
    @Override
    public ProfileClassView createPresenter() {
        return new MaterialPresenter(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_series_settings_material);
        binding.setLifecycleOwner(this);
        
        Intent intent = getIntent();
        if (!intent.hasExtra("series")) {
            finish();
            return;
        }
        series = (Series) intent.getSerializableExtra("series");
    
        if (AppCache.hasPermission(Permission.编辑系列))
            binding.topBar.setRightIcon(R.mipmap.ic_confirm).setOnClickListener(this::onSaveClick);
        
        binding.recycler.setAdapter(adapter = new ProfileClassAdapter(null));
        binding.recycler.setOnItemMoveListener(this);
        binding.recycler.setOnItemStateChangedListener(this);
        binding.recycler.setLongPressDragEnabled(true);
        adapter.setListener(this::onItemChanged);
        adapter.setOnItemClickListener(this::onItemClick);
        
        presenter.showSeriesProfiles(series);
    }
    
    /** 保存 */
    private void onSaveClick(View view) {
        saveProfiles();
    }
    
    /**
     * Any toggle counts as a change, whatever the item's new state.
     */
    private void onItemChanged(ProfileClassU item, boolean checked) {
        changed = true;
    }
    
    private void onItemClick(ProfileClassU item, int pos) {
        openEditor(item);
    }
    
    public final void openEditor(ProfileClassU item) {
        Intent intent = new Intent(this, SeriesSettingsMaterialEditActivity.class)
                .putExtra("profileClassU", item);
        launchForResult(intent, editRequestCode);
    }
    
    public final void saveProfiles() {
        presenter.showProfileClasses(adapter.getData());
    }
    
    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK)
            return;
        
        switch (result.getRequestCode()) {
            case 10:
                // A result without an Intent is dropped before its extra is read.
                if (result.getData() == null) return;
                ProfileClassU data = (ProfileClassU) result.getData().getSerializableExtra("profileClassU");
                // Matches by Id rather than by position. blockingFirst throws
                // NoSuchElementException if no entry has that Id.
                ProfileClassU item = Observable.fromIterable(adapter.getData()).filter(it -> it.Id.equals(data.Id)).blockingFirst();
                // Fields are copied onto the adapter's own entry, so the list keeps that element
                // and its OrderBy.
                item.Name = data.Name;
                item.CostomName = data.CostomName;
                item.IsPrint = data.IsPrint;
                item.CodeName = data.CodeName;
                item.Length = data.Length;
                item.Weight = data.Weight;
                item.Price = data.Price;
                item.Type = data.Type;
                item.Separate = data.Separate;
    
                adapter.notifyItemChanged(adapter.getData().indexOf(item));
                changed = true;
                
                break;
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        List<ProfileClassU> data = adapter.getData();
        // State 0 is the ItemTouchHelper idle state, reached when a drag is released. For example,
        // a list dragged into the order C, A, B gets OrderBy 0, 1 and 2.
        if (actionState == 0) {
            // renumber the sort order after a drag has ended
            Observable.range(0, data.size()).doAfterNext(i -> {
                // subscribe makes the range emit synchronously, so every entry is renumbered
                // before the full refresh below.
                data.get(i).OrderBy = i;
            }).subscribe();
    
            adapter.notifyDataSetChanged();
    
        }
    }
    
    @Override
    public void showList(List<ProfileClassU> models) {
        // Sorts ascending by OrderBy, so entries stored with OrderBy 2, 0 and 1 are shown in the
        // order 0, 1, 2.
        List<ProfileClassU> collect = Observable.fromIterable(models).toSortedList((o1, o2) -> Integer.compare(o1.OrderBy, o2.OrderBy)).blockingGet();
        adapter.setData(collect);
    }
    
    @Override
    public void onBack() {
        if (changed && AppCache.hasPermission(Permission.编辑系列))
            showInputDialog("参数已变更，是否舍弃更改？", s -> super.onBack());
        else
            super.onBack();
    }
    
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int from = srcHolder.getAbsoluteAdapterPosition();
        int to = targetHolder.getAbsoluteAdapterPosition();
        // The backing list is swapped at once, so later moves in the same drag see current
        // positions. The notify is posted to run after the current callback returns.
        Collections.swap(adapter.getData(), from, to);
        binding.recycler.post(() -> adapter.notifyItemMoved(from, to));
        // Returning true accepts the move.
        return true;
    }
    
    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        
    }
}
