/*
 * Lets the user choose categories for a trade case, pre-selecting the ids found in the case's
 * comma-separated categoryIds. onCreateView builds the list, and updateCategories fills and marks
 * it. validateInput requires a selection, and applyData joins the selected ids back into
 * categoryIds.
 */
package app.mall.edit;

import app.binding.AbstractRecyclerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.TranCase;

import java.util.Arrays;
import java.util.List;

import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

import mall.ui.adapter.CategoryAdapter;

/**
 * 交易案例类别表单分页
 */
public class TranCaseCategoryPage extends PageBase<TranCase> {
    public AbstractRecyclerBinding categoryBinding;

    public CategoryAdapter categoryAdapter;

    public TranCaseCategoryPage() {
        super(null);
    }

    public TranCaseCategoryPage(TranCase item) {
        super(item);
    }

    /**
     * 更新商品类别，并根据交易案例已有的类别，适配已经选择的项。
     *
     * @param categories 所有交易案例类别
     */
    public void updateCategories(List<Category> categories) {
        if (item != null) {
            // Splitting gives exact id tokens: "3,12" becomes ["3","12"], which contains "12" but
            // not "1". Matching categories get selected set on the passed objects themselves.
            Observable.fromIterable(categories)
                    .filter(category -> Arrays.asList(item.categoryIds.split(",")).contains(category.categoryId))
                    .doOnNext(category -> category.selected = true)
                    .subscribe();
        }
        // categoryAdapter must already exist, so initRecycler has to run first.
        categoryAdapter.setList(categories);
    }

    /**
     * 初始化类别视图和适配器。
     */
    public final void initRecycler() {
        this.categoryAdapter = new CategoryAdapter(null);
        categoryBinding.recyclerView.setAdapter(categoryAdapter);
        categoryBinding.recyclerView.addItemDecoration(
                new DividerItemDecoration(requireContext(), 0));
    }

    @Override
    public void applyData(TranCase transactionHistory) {
        // Joins the selected ids in list order, so selecting 3 and 12 gives "3,12". validateInput
        // is what rejects an empty selection.
        transactionHistory.categoryIds = Observable.fromIterable(categoryAdapter.getData())
                .filter(category -> category.selected)
                .map(category -> category.categoryId)
                .reduce((id1, id2) -> id1 + "," + id2).blockingGet();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.categoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_category, container, false);
        this.categoryBinding.setLifecycleOwner(getViewLifecycleOwner());
        initRecycler();
        return this.categoryBinding.getRoot();
    }

    /**
     * 判断这个页面没有任何需要修改项
     */
    @Override
    public boolean hasNoChanges() {
        // Reports no changes, whatever is selected.
        return true;
    }

    @Override
    public boolean validateInput() {
        // Stops at the first selected category; an empty list gives false and shows the toast.
        boolean hasSelectedCategory = Observable.fromIterable(this.categoryAdapter.getData())
                .any(category -> category.selected)
                .blockingGet();
        if (!hasSelectedCategory) {
            showToast("未选择商品类别！");
        }
        return hasSelectedCategory;
    }
}
