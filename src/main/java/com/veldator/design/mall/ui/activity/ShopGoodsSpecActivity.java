/*
 * Runs a two-step spec editor, a ListPage for spec groups then a FilterTagPage for SKU tags,
 * showing one page at a time in fragmentContainer. The presenter loads the Goods passed as the
 * "goods" extra and calls back onGoodsSpecs, which fills step 0 and then step 1, so initSteps must
 * run before showGoodsDetail. Next validates the current page and either moves forward or, on the
 * last page, passes both pages' items to the presenter; Previous steps back without validating.
 * currentStep is the cursor shared by goNext, goPrevious and updateButtons.
 */
package com.veldator.design.mall.ui.activity;

import app.binding.RoundButtonBarBinding2;
import app.base.ui.BaseActivity;
import app.mall.callback.GoodsDetailView;
import app.mall.callback.GoodsSpecCallback;
import app.mall.edit.FilterTagPage;
import app.mall.edit.ListFormFragment;
import app.mall.edit.ListPage;
import app.mall.presenter.SpecEditPresenter;
import com.veldator.design.R;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.mall.dto.Goods;

import mall.ui.adapter.TagFlowAdapter;
import mall.ui.adapter.TagGroupAdapter;

import me.yokeyword.fragmentation.ISupportFragment;

import java.util.List;

public class ShopGoodsSpecActivity extends BaseActivity<GoodsDetailView> implements GoodsSpecCallback {

    public RoundButtonBarBinding2 binding;

    public List<? extends ListFormFragment<?>> steps;

    /**
     * Index into steps. It stays within 0..steps.size()-1 because goNext advances only below the
     * last index and goPrevious stops at 0.
     */
    public int currentStep = 0;


    @Override
    public GoodsDetailView createPresenter() {
        return new SpecEditPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_goods_spec);
        binding.setLifecycleOwner(this);
        // Without the goods extra there is nothing to edit, so the activity closes before any
        // steps are built or the presenter is called.
        if (!getIntent().hasExtra("goods")) {
            finish();
            return;
        }
        Goods goods = (Goods) getIntent().getSerializableExtra("goods");
        initSteps();
        presenter.showGoodsDetail(goods);
    }

    @Override
    public void onGoodsSpecs(List<TagGroupAdapter.TagGroup> specItems, List<List<TagFlowAdapter.Tag>> skuItems) {
        ((ListFormFragment) steps.get(0)).fillModel(specItems);
        ((ListFormFragment) steps.get(1)).fillModel(skuItems);
    }

    public final void initSteps() {
        binding.primaryButton.setOnClickListener(this::onNextClicked);
        binding.secondaryButton.setOnClickListener(this::onPreviousClicked);
        // New pages are created and handed to loadMultipleRootFragment only when no ListPage is attached yet. Otherwise the list is
        // built from findFragment for each page class.
        if (findFragment(ListPage.class) == null) {
            steps = io.reactivex.rxjava3.core.Observable.just(new ListPage(), new FilterTagPage()).toList().blockingGet();
            loadMultipleRootFragment(R.id.fragmentContainer, currentStep, steps.toArray(new ISupportFragment[0]));
        } else {
            // Reusing the pages already attached to the fragment manager avoids loading a second
            // pair on top of them.
            steps = io.reactivex.rxjava3.core.Observable.just(findFragment(ListPage.class),
                    findFragment(FilterTagPage.class)).toList().blockingGet();
        }
        updateButtons();
    }

    public final void goNext() {
        KeyboardUtils.hideSoftInput(this);
        boolean validated = steps.get(currentStep).validate();
        if (validated) {
            // With two steps this is true only when currentStep is 1, the last page. For example,
            // currentStep 0 gives 0 > 0, which is false, so the next page is shown instead of
            // saving.
            if (currentStep > steps.size() - 2) {
                // 保存
                ((GoodsDetailView) presenter).showGoodsSpecs(
                        (List<TagGroupAdapter.TagGroup>) steps.get(0).items(),
                        (List<List<TagFlowAdapter.Tag>>) steps.get(1).items());
            } else {
                showHideFragment(steps.get(++currentStep));
            }
        }
        // Also runs when validation fails; in that case the labels stay the same because
        // currentStep did not move.
        updateButtons();
    }

    public final void goPrevious() {
        KeyboardUtils.hideSoftInput(this);
        if (currentStep < 1) return;
        showHideFragment(steps.get(--currentStep));
        updateButtons();
    }

    public final void updateButtons() {
        binding.secondaryButton.setVisibility(currentStep > 0 ? View.VISIBLE : View.GONE);
        // On the last step the primary button shows the save label, matching the save branch in
        // goNext. The title shows a 1-based position, such as (2/2) on the second page.
        binding.primaryButton.setText(currentStep < steps.size() - 1 ? "下一步" : "保存");
        binding.titleBar.setTitle("设置规格(" + (currentStep + 1) + "/" + steps.size() + ")");
    }

    private void onNextClicked(View view) {
        goNext();
    }

    private void onPreviousClicked(View view) {
        goPrevious();

    }

    @Override
    public void onBackPressedSupport() {
        // Unless every step is still pristine, a confirmation dialog runs first and super.onBackPressedSupport() is
        // deferred to onLeaveConfirmed.
        long count = io.reactivex.rxjava3.core.Observable.fromIterable(steps).filter(ListFormFragment::isPristine).count().blockingGet();
        if (count != steps.size()) {
            showInputDialog("有内容未保存，确定放弃吗？", this::onLeaveConfirmed);
            return;
        }
        super.onBackPressedSupport();
    }

    private void onLeaveConfirmed(String text) {
        // Calls the superclass directly, so the pristine check is not repeated after the user
        // confirms.
        super.onBackPressedSupport();
    }
}
