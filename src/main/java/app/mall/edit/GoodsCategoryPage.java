/*
 * Lets the user choose categories for a goods item from a list, pre-selecting those already in the
 * item's comma-separated categoryIds. onCreateView builds the list and updateCategories fills it.
 * validateInput requires at least one selection, and applyData writes the selected ids back as a
 * comma-joined string.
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
import com.veldator.design.mall.dto.Goods;

import java.util.List;

import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

import mall.ui.adapter.CategoryAdapter;

/**
 * 商品类别分页，用于类别选择
 */
public class GoodsCategoryPage extends PageBase<Goods> {
    public AbstractRecyclerBinding categoryBinding;

    public CategoryAdapter categoryAdapter;

    public GoodsCategoryPage() {
        super(null);
    }

    public GoodsCategoryPage(Goods item) {
        super(item);
    }

    /**
     * 更新商品类别，并根据商品已有的类别，适配已经选择的项。
     *
     * @param categories 所有商品类别
     */
    public void updateCategories(List<Category> categories) {
        // Wrapping both sides in commas makes the match whole-id. With categoryIds "3,12", the
        // text ",3,12," contains ",12," but not ",1,", so category 1 stays unselected. The
        // selected flag is set on the passed Category objects themselves.
        if (item != null) {
            Observable.fromIterable(categories)
                    .filter(category -> ("," + item.categoryIds + ",").contains("," + category.categoryId + ","))
                    .doOnNext(category -> category.selected = true).subscribe();
        }
        // Requires initRecycler to have run, since categoryAdapter is created there.
        categoryAdapter.setList(categories);
    }

    /**
     * 初始化类别视图和适配器。
     */
    public final void initRecycler() {
        this.categoryAdapter = new CategoryAdapter(null);
        categoryBinding.recyclerView.setAdapter(categoryAdapter);
        // Orientation 0 is DividerItemDecoration.HORIZONTAL.
        categoryBinding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 0));
    }

    @Override
    public void applyData(Goods goodsHistory) {
        // Joins the selected ids in list order, so selecting 3 and 12 gives "3,12". validateInput
        // is what rejects an empty selection.
        goodsHistory.categoryIds = Observable.fromIterable(this.categoryAdapter.getData())
                .filter(category -> category.selected)
                .map(category -> category.categoryId)
                .reduce((id1, id2) -> id1 + "," + id2)
                .blockingGet();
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
        boolean hasSelectedCategory = Observable.fromIterable(this.categoryAdapter.getData())
                .any(category -> category.selected)
                .blockingGet();
        if (!hasSelectedCategory) {
            showToast("未选择商品类别！");
        }
        return hasSelectedCategory;
    }
}
