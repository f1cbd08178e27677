/*
 * Runs a four-page wizard that adds a product or edits the one passed in the "goods" extra. steps
 * holds the pages in display order and step indexes the visible one. The bar's positive and
 * negative buttons move forward and back, and refreshButtons updates their labels and the title.
 * On the last page every page writes into one Goods through applyData, and the presenter receives
 * it as an add or an edit; back asks for confirmation while any page reports changes.
 */
package com.veldator.design.mall.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.Goods;

import app.base.ui.BaseActivity;
import app.binding.RoundButtonBarBinding;
import app.mall.callback.CategoryListCallback;
import app.mall.callback.GoodsView;
import app.config2.UserSession;
import app.mall.edit.GoodsCategoryPage;
import app.mall.edit.GoodsDetailPage;
import app.mall.edit.GoodsFragment;
import app.mall.edit.GoodsTitleImagePage;
import app.mall.edit.PageBase;
import me.yokeyword.fragmentation.ISupportFragment;
import app.mall.presenter.GoodsPresenter2;
import com.veldator.design.R;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class ShopGoodsAddActivity extends BaseActivity<GoodsView>
        implements CategoryListCallback {

    /**
     * Index of the visible page. A "step" extra must lie in 0..3 because steps has four pages.
     */
    public int step = 0;
    public Goods goods;
    public RoundButtonBarBinding binding;

    public final void setupSteps() {
        binding.positiveButton.setOnClickListener(this::onNextClick);
        binding.negativeButton.setOnClickListener(this::onPrevClick);

        // New pages are created only when none is attached yet. After recreation, the fragment
        // manager's existing instances are reused so steps refers to the pages actually on screen.
        if (findFragment(GoodsTitleImagePage.class) == null) {
            steps = (List) Observable.just(new GoodsTitleImagePage(goods), new GoodsDetailPage(goods),
                    new GoodsFragment(goods), new GoodsCategoryPage(goods)).toList().blockingGet();
            loadMultipleRootFragment(R.id.pageContainer, step, steps.toArray(new ISupportFragment[0]));
        } else
            steps = (List) Observable.just(findFragment(GoodsTitleImagePage.class), findFragment(GoodsDetailPage.class),
                    findFragment(GoodsFragment.class), findFragment(GoodsCategoryPage.class)).toList().blockingGet();
        refreshButtons();
    }

    public List<PageBase<Goods>> steps;

    public static void saveGoodsTo(Goods goods, PageBase<Goods> a_) throws Throwable {
        a_.applyData(goods);
    }

    private void saveCurrentTo(PageBase<Goods> a_) throws Throwable {
        a_.applyData(goods);
    }

    //<editor-fold desc="按钮事件点击">

    private void onNextClick(View view) {
        goNext();
    }

    private void onPrevClick(View view) {
        goPrevious();
    }

    //</editor-fold>

    public static void fillCategories(List<Category> list, GoodsCategoryPage d0_) throws Throwable {
        d0_.updateCategories(list);
    }

    @Override
    public void onCategories(List<Category> list) {
        // Forwards the categories to the GoodsCategoryPage in steps, which setupSteps must have
        // built first.
        Observable.fromIterable(steps).ofType(GoodsCategoryPage.class)
                .doOnNext(d0_ -> fillCategories(list, d0_)).subscribe();
    }


    @Override
    public void onBackPressedSupport() {
        // If any page reports changes, the count falls short of steps.size() and the discard
        // dialog appears. Confirming calls super directly and skips this check.
        int flag = Observable.fromIterable(steps).filter(PageBase::hasNoChanges)
                .count().blockingGet().intValue();
        if (flag != steps.size()) {
            showInputDialog("有内容未保存，确定放弃吗？", this::onDiscardConfirmed);
        } else
            super.onBackPressedSupport();
    }

    private void onDiscardConfirmed(String s) {
        super.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_goods_add);
        binding.setLifecycleOwner(this);
        if (getIntent().hasExtra("goods"))
            goods = (Goods) getIntent().getSerializableExtra("goods");
        if (getIntent().hasExtra("step"))
            step = getIntent().getIntExtra("step", 0);
        setupSteps();
        presenter.execute3();
    }


    public final void goNext() {
        KeyboardUtils.hideSoftInput(this);
        if (steps.get(step).validateInput()) {
            // With four pages, step 3 > 2 saves, while step 2 moves on to page 3.
            if (step > steps.size() - 2) {    // last page?
                if (goods == null) {
                    Goods newGoods = new Goods();
                    newGoods.saasId = UserSession.getCurrentUser().saasId;
                    newGoods.storeId = newGoods.saasId;
                    // do save
                    Observable.fromIterable(steps).doOnNext(a_ -> saveGoodsTo(newGoods, a_)).subscribe();
                    presenter.showGoodsAdd(newGoods);
                } else {
                    Observable.fromIterable(steps).doOnNext(this::saveCurrentTo).subscribe();
                    // The goods object from the intent is updated in place before it is sent.
                    presenter.showGoodsEdit(goods);
                }
            } else {
                showHideFragment(steps.get(++step));
            }
        }
        refreshButtons();
    }

    public final void goPrevious() {
        KeyboardUtils.hideSoftInput(this);
        // No earlier page: returns without touching the buttons.
        if (step < 1)
            return;
        showHideFragment(steps.get(--step));
        refreshButtons();
    }

    public final void refreshButtons() {
        binding.negativeButton.setVisibility(step > 0 ? View.VISIBLE : View.GONE);
        binding.positiveButton.setText(step < steps.size() - 1 ? "下一步" : "保存");
        // Editing on step 1 of 4 gives "修改产品(2/4)"; a new product uses "添加" in place of "修改".
        binding.titleBar.setTitle((goods == null ? "添加" : "修改") + "产品(" + (step + 1) + "/" + steps.size() + ")");
    }


    @Override
    public GoodsView createPresenter() {
        return new GoodsPresenter2(this);
    }
}
