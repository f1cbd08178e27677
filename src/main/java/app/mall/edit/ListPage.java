/*
 * Shows a list of tag groups in a RecyclerView. fillModel hands the groups to the adapter, and
 * items returns the adapter's current data, so edits made in the list are what the caller reads
 * back. It always reports itself pristine and valid.
 */
package app.mall.edit;

import app.binding.CheckRecyclerTagBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import mall.ui.adapter.TagGroupAdapter;

import java.util.List;

import com.veldator.design.R;
/**
 * 标签列表分页，以列表形式展示标签项。
 */
public class ListPage extends ListFormFragment<TagGroupAdapter.TagGroup> {
    public CheckRecyclerTagBinding listBinding;

    public TagGroupAdapter listAdapter;

    /**
     * 初始化列表分页的适配器。
     */
    public final void setupList() {
        // Starts empty; fillModel must come after onCreateView, which creates this adapter.
        this.listAdapter = new TagGroupAdapter(null);
        listBinding.recyclerView.setAdapter(listAdapter);
    }

    @Override
    public boolean isPristine() {
        return true;
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public List<TagGroupAdapter.TagGroup> items() {
        return listAdapter.getData();
    }

    @Override
    public void fillModel(List<TagGroupAdapter.TagGroup> tagGroupList) {
        listAdapter.setList(tagGroupList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_spec_series, container, false);
        listBinding.setLifecycleOwner(getViewLifecycleOwner());
        setupList();
        return listBinding.getRoot();
    }
}
