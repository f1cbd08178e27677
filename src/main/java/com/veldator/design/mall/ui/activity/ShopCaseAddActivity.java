/*
 * Runs a three-page wizard that adds a success case (TranCase) or edits the one passed in. steps
 * holds the pages in display order and step is the index of the visible one. The two round buttons
 * move between pages, and refreshButtons keeps the labels and title matched to step. On the last
 * page every page writes its input into one TranCase through applyData, and the presenter receives
 * it as a new case or as an edit; a back press asks for confirmation while any page reports
 * changes.
 */
package com.veldator.design.mall.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.mall.dto.Category;
import com.veldator.design.mall.dto.TranCase;

import app.base.ui.BaseActivity;
import app.binding.RoundButtonBinding;
import app.mall.callback.CategoryListView;
import app.mall.callback.TranCaseView;
import app.config2.UserSession;
import app.mall.edit.PageBase;
import app.mall.edit.TranCaseCategoryPage;
import app.mall.edit.TranCaseFragment;
import app.mall.edit.TranCaseMediaFragment;
import me.yokeyword.fragmentation.ISupportFragment;
import app.mall.presenter.CaseEditPresenter;
import com.veldator.design.R;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * 进行成功案例添加
 */
public class ShopCaseAddActivity extends BaseActivity<TranCaseView>
        implements CategoryListView {

    /**
     * Index into steps of the visible page. It may come from the "step" intent extra, which must
     * lie in 0..2 because steps holds three pages.
     */
    public int step = 0;
    /**
     * Null means a new case; otherwise it is the case from the "case" extra, and goNext writes the
     * pages' input back into it.
     */
    public TranCase tranCase;
    public RoundButtonBinding binding;

    public final void setupSteps() {
        binding.roundButtonFirst.setOnClickListener(this::onNextClick);
        binding.roundButtonSecond.setOnClickListener(this::onPrevClick);

        // New pages are created and attached only when none is attached yet. After the activity is
        // recreated, the fragment manager still holds the pages, so the existing instances are
        // looked up instead and steps points at the fragments actually on screen.
        if (findFragment(TranCaseFragment.class) == null) {
            steps = (List) Observable.just(new TranCaseFragment(tranCase), new TranCaseMediaFragment(tranCase),
                    new TranCaseCategoryPage(tranCase)).toList().blockingGet();
            loadMultipleRootFragment(R.id.pageContainer, step, steps.toArray(new ISupportFragment[0]));
        } else
            steps = (List) Observable.just(findFragment(TranCaseFragment.class), findFragment(TranCaseMediaFragment.class),
                    findFragment(TranCaseCategoryPage.class)).toList().blockingGet();
        refreshButtons();
    }

    public List<PageBase<TranCase>> steps;

    /**
     * Declared to throw Throwable so it can serve as an RxJava Consumer in doOnNext.
     */
    public static void saveCaseTo(TranCase tc, PageBase<TranCase> a_) throws Throwable {
        a_.applyData(tc);
    }

    private void saveCurrentTo(PageBase<TranCase> a_) throws Throwable {
        a_.applyData(tranCase);
    }

    //<editor-fold desc="按钮事件点击">

    private void onNextClick(View view) {
        goNext();
    }

    private void onPrevClick(View view) {
        goPrevious();
    }

    //</editor-fold>

    public static void fillCategories(List<Category> list, TranCaseCategoryPage h_) throws Throwable {
        h_.updateCategories(list);
    }

    @Override
    public void showCategories(List<Category> list) {
        // Iterates steps, so it relies on setupSteps having already built the pages.
        Observable.fromIterable(steps).ofType(TranCaseCategoryPage.class)
                .doOnNext(h_ -> fillCategories(list, h_)).subscribe();
    }


    @Override
    public void onBackPressedSupport() {
        // Counts the pages that report no changes. Back goes through directly only when every page
        // counts, which includes an empty steps list (0 == 0).
        int flag = Observable.fromIterable(steps).filter(PageBase::hasNoChanges)
                .count().blockingGet().intValue();
        if (flag != steps.size()) {
            showInputDialog("有内容未保存，确定放弃吗？", this::onDiscardConfirmed);
        } else
            super.onBackPressedSupport();
    }

    /**
     * Calls the superclass handler so the unsaved-changes check is skipped once the user confirms;
     * the dialog text is not used.
     */
    private void onDiscardConfirmed(String s) {
        super.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_case_add);
        binding.setLifecycleOwner(this);
        if (getIntent().hasExtra("case"))
            tranCase = (TranCase) getIntent().getSerializableExtra("case");
        if (getIntent().hasExtra("step"))
            step = getIntent().getIntExtra("step", 0);
        setupSteps();
        presenter.execute3();
    }


    public final void goNext() {
        KeyboardUtils.hideSoftInput(this);
        if (steps.get(step).validateInput()) {
            // With three pages, step 2 > 1 takes the save path, while step 1 moves on to page 2.
            if (step > steps.size() - 2) {    // last page?
                if (tranCase == null) {
                    TranCase tc = new TranCase();
                    tc.saasId = UserSession.getCurrentUser().saasId;
                    // do save
                    Observable.fromIterable(steps).doOnNext(a_ -> saveCaseTo(tc, a_)).subscribe();
                    presenter.updateTranCase(tc);
                } else {
                    Observable.fromIterable(steps).doOnNext(this::saveCurrentTo).subscribe();
                    presenter.showTranCaseDetail(tranCase);
                }
            } else {
                showHideFragment(steps.get(++step));
            }
        }
        // Also runs when validation fails or after a save; step is unchanged in both cases, so the
        // buttons stay as they were.
        refreshButtons();
    }

    public final void goPrevious() {
        KeyboardUtils.hideSoftInput(this);
        // Already on the first page: nothing happens and the buttons are not refreshed.
        if (step < 1)
            return;
        showHideFragment(steps.get(--step));
        refreshButtons();
    }

    public final void refreshButtons() {
        binding.roundButtonSecond.setVisibility(step > 0 ? View.VISIBLE : View.GONE);
        // Shows "下一步" (next) before the last page and "保存" (save) on it. The title counts from 1,
        // so step 0 of 3 gives "(1/3)".
        binding.roundButtonFirst.setText(step < steps.size() - 1 ? "下一步" : "保存");
        binding.titleBar.setTitle("成功案例(" + (step + 1) + "/" + steps.size() + ")");
    }


    @Override
    public TranCaseView createPresenter() {
        return new CaseEditPresenter(this);
    }
}
