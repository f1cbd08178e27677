/*
 * Shows the Fitting objects from the "fitting_list" intent extra as tags in a flow layout, one tag
 * per Fitting's Name. setupTags builds a list of names in the same order as fittings. Tapping a
 * tag passes that fitting's Id to the presenter, removes the entry at that position from both
 * lists and refreshes the layout. The FittingListView callbacks do nothing.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.Fitting;

import java.util.List;

import app.blanking.FittingPresenter;

import mcrj.view.FittingView;
import mcrj.view.FittingListView;

import app.databinding.TagPageBinding;

import app.base.ui.BaseActivity;

import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.rxjava3.core.Observable;

/**
 * Shows the settlement keywords as tags; tapping a tag deletes it.
 */
public class SettlementKeywordActivity extends BaseActivity<FittingView> implements FittingListView {

    public TagPageBinding  binding;
    /**
     * Kept index-aligned with the names list built in setupTags; deleteTag removes the same
     * position from both.
     */
    public List<Fitting>   fittings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settlement_keyword);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Without the list there are no tags to show, so the screen closes before setupTags runs.
        if (!intent.hasExtra("fitting_list")) { finish(); return; }
        fittings = (List<Fitting>) intent.getSerializableExtra("fitting_list");

        setupTags();
    }

    @Override
    public FittingView createPresenter() { return new FittingPresenter(this); }

    // ── Tag list display ──────────────────────────────────────────────────────

    public final void setupTags() {
        // This same list is passed to the adapter and later edited by deleteTag, so its order must
        // stay aligned with fittings.
        List<String> names = Observable.fromIterable(fittings)
                .map(SettlementKeywordActivity::getFittingName)
                .toList().blockingGet();

        final com.zhy.view.flowlayout.TagAdapter<String> adapter
                = new com.zhy.view.flowlayout.TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout for its layout params but not attached; the
                // layout adds the returned view itself.
                View view = LayoutInflater.from(SettlementKeywordActivity.this)
                        .inflate(R.layout.item_tag, binding.tfKeyword, false);
                ((TextView) view.findViewById(R.id.tvTag)).setText(s);
                return view;
            }
        };
        binding.tfKeyword.setAdapter(adapter);

        // Tapping a tag deletes it
        binding.tfKeyword.setOnTagClickListener((view, position, parent) -> deleteTag(names, view, position, parent));
    }

    private boolean deleteTag(List<String> names, View view, int position, FlowLayout parent) {
        // The Id is read before the removal below, so the presenter gets the fitting that was
        // actually tapped.
        presenter.showFittingName(fittings.get(position).Id);
        fittings.remove(position);
        names.remove(position);
        // Makes the flow layout redraw from names after the removal; without it the deleted tag
        // would stay visible.
        binding.tfKeyword.onChanged();
        return false;
    }

    public static String getFittingName(Fitting it) throws Throwable {
        return it.Name;
    }

    public static TagPageBinding getBinding(SettlementKeywordActivity it) {
        return it.binding;
    }

    // ── FittingListView ───────────────────────────────────────────────────────

    @Override public void showFittings(List<Fitting> list) { }
    @Override public void showList(List<Fitting> list) { }
}
