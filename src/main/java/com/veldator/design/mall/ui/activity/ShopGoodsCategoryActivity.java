/*
 * Lists product categories and lets the user add, edit or delete them. Adding and editing open
 * ShopGoodsCategoryAddActivity for a result, and request codes 10 and 11 tell the two apart. The
 * category returned in the "category" extra goes to the presenter as an add or an edit. A tap and
 * a long press both open the same bottom sheet, and the list loads once in onCreate, not on
 * resume.
 */
package com.veldator.design.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.mall.dto.Category;

import mall.ui.adapter.CategoryAdapter;
import app.base.ui.BaseActivity;
import app.binding.RecyclerTitleBarBinding;
import app.mall.callback.CategoryListener;
import app.mall.callback.CategoryView;
import app.dialog2.OptionsDialog;
import app.mall.presenter.CategoryPresenter;
import com.veldator.design.R;
import e8.ActivityResult;

import java.util.List;

public class ShopGoodsCategoryActivity extends BaseActivity<CategoryView>
        implements CategoryListener {

    public CategoryAdapter adapter;
    /**
     * The two codes must differ, because onActivityResult chooses between add and edit by
     * comparing against them.
     */
    public final int addRequestCode = 10;
    public final int editRequestCode = 11;

    private void onAddClick(View view) {
        openAddCategory();
    }

    /**
     * A tap and a long press lead to the same menu; showOptions just calls showOptionsMenu.
     */
    private void onCategoryClick(Category category, int i) {
        showOptionsMenu(category);
    }

    private void onCategoryLongClick(Category category, int i) {
        showOptions(category);
    }

    private void onOptionSelected(Category category, int i, OptionsDialog.Option option) {
        switch (option.getDisplayText()) {
            case "修改分类":
                // Passes the category as the "category" extra and waits for a result under
                // editRequestCode.
                launchForResult(new Intent(this, ShopGoodsCategoryAddActivity.class)
                        .putExtra("category", category), editRequestCode);
                break;
            case "删除分类":
                showInputDialog("确定删除该分类？", text -> deleteCategory(category, text));
                break;
        }
    }

    private void deleteCategory(Category category, String text) {
        // Only the categoryId is sent; the confirmation dialog's text is not used.
        presenter.showCategoryMessage(category.categoryId);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // Cancelled or failed results are dropped before the request code is checked.
        if (result.getResultCode() != Activity.RESULT_OK)
            return;

        // A result without data is ignored for both codes. The presenter receives the category
        // that comes back, not the one that was sent.
        if (result.getRequestCode() == editRequestCode && result.getData() != null) {
            Category data = (Category) result.getData().getSerializableExtra("category");
            presenter.showCategoryEdit(data);
        } else if (result.getRequestCode() == addRequestCode && result.getData() != null) {
            Category data = (Category) result.getData().getSerializableExtra("category");
            presenter.showCategoryAdd(data);
        }
    }

    public final void showOptions(Category category) {
        showOptionsMenu(category);
    }

    @Override
    public void showCategories(List<Category> list) {
        adapter.setList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerTitleBarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_goods_category);
        binding.setLifecycleOwner(this);
        binding.titleBar.addAction(R.drawable.add)
                .setOnClickListener(this::onAddClick);

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter = new CategoryAdapter(null));
        binding.list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        adapter.setEditMode(2);
        adapter.setOnItemClickListener(this::onCategoryClick);
        adapter.setOnItemLongClickListener(this::onCategoryLongClick);
        // The list loads once here; nothing reloads it on resume.
        presenter.execute3();
    }

    public final void openAddCategory() {
        launchForResult(new Intent(this, ShopGoodsCategoryAddActivity.class), addRequestCode);
    }

    //点击分类后底部弹出操作菜单选项
    public final void showOptionsMenu(Category category) {
        String[] options = {"修改分类", "删除分类"};
        new OptionsDialog(this)
                .setOptionsArray(options)
                .setBottomSheet((i, option) -> onOptionSelected(category, i, option))
                .show();
    }

    @Override
    public CategoryView createPresenter() {
        return new CategoryPresenter(this);
    }
}
