/*
 * Shows five tag groups, each in its own flow layout with a companion checkbox, and lets the user
 * select tags within each group. onCreateView inflates the binding and calls bindListeners, which
 * installs empty adapters and wires every checkbox and tag layout. fillModel later swaps in
 * adapters built from the supplied groups. A checkbox click selects or clears its whole group, and
 * a tag click toggles one tag and then sets the checkbox to whether the group is now fully
 * selected. The tag lists, with their selected flags, are what items returns and what isPristine
 * inspects.
 */
package app.mall.edit;

import app.binding.FiveCheckTagBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import mall.ui.adapter.TagFlowAdapter;

import java.util.List;

import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 标签筛选分页，提供多标签筛选功能。
 */
public class FilterTagPage extends ListFormFragment<List<TagFlowAdapter.Tag>> {
    /**
     * Null until onCreateView runs; fillModel and every listener read it, so they must only run
     * after the view is created.
     */
    public FiveCheckTagBinding tagBinding;

    /**
     * Adapter N backs the Nth tag layout and checkbox. The listeners read these fields at the
     * moment they fire, so adapters replaced by fillModel are picked up without rewiring anything.
     */
    public TagFlowAdapter tagAdapter1, tagAdapter2, tagAdapter3, tagAdapter4, tagAdapter5;

    /**
     * 第一个复选框的点击事件监听器。
     */
    private void onFirstBoxClicked(View box) {
        // A checked box selects every tag in group one, and an unchecked box clears them all.
        tagAdapter1.selectAll(((CheckBox) box).isChecked());
    }

    /**
     * 第二个复选框的点击事件监听器。
     */
    private void onSecondBoxClicked(View box) {
        tagAdapter2.selectAll(((CheckBox) box).isChecked());
    }

    /**
     * 第三个复选框的点击事件监听器。
     */
    private void onThirdBoxClicked(View box) {
        tagAdapter3.selectAll(((CheckBox) box).isChecked());
    }

    /**
     * 第四个复选框的点击事件监听器。
     */
    private void onFourthBoxClicked(View box) {
        tagAdapter4.selectAll(((CheckBox) box).isChecked());
    }

    /**
     * 第五个复选框的点击事件监听器。
     */
    private void onFifthBoxClicked(View box) {
        tagAdapter5.selectAll(((CheckBox) box).isChecked());
    }

    /**
     * 第一标签的点击事件监听器。
     */
    private boolean onFirstTagClicked(View view, int position, FlowLayout parent) {
        // After the toggle, the box mirrors the group: with three tags, selecting the last
        // unselected one checks the box, and deselecting any one unchecks it.
        tagAdapter1.toggleAt(position);
        this.tagBinding.firstCheckBox.setChecked(tagAdapter1.isAllSelected());
        return false;
    }

    /**
     * 第二标签的点击事件监听器。
     */
    private boolean onSecondTagClicked(View view, int position, FlowLayout parent) {
        tagAdapter2.toggleAt(position);
        this.tagBinding.secondCheckBox.setChecked(tagAdapter2.isAllSelected());
        return false;
    }

    /**
     * 第三标签的点击事件监听器。
     */
    private boolean onThirdTagClicked(View view, int position, FlowLayout parent) {
        tagAdapter3.toggleAt(position);
        this.tagBinding.thirdCheckBox.setChecked(tagAdapter3.isAllSelected());
        return false;
    }

    /**
     * 第四标签的点击事件监听器。
     */
    private boolean onFourthTagClicked(View view, int position, FlowLayout parent) {
        tagAdapter4.toggleAt(position);
        this.tagBinding.fourthCheckBox.setChecked(tagAdapter4.isAllSelected());
        return false;
    }

    /**
     * 第五标签的点击事件监听器。
     */
    private boolean onFifthTagClicked(View view, int position, FlowLayout parent) {
        tagAdapter5.toggleAt(position);
        this.tagBinding.fifthCheckBox.setChecked(tagAdapter5.isAllSelected());
        return false;
    }

    /**
     * 判断是否有复选的标签项。
     */
    public static boolean isItemChecked(TagFlowAdapter.Tag tagFlowItem) throws Throwable {
        // Declares the throws clause of an RxJava Predicate so it can be passed to any() as a
        // method reference.
        return tagFlowItem.selected;
    }

    @Override
    public boolean isPristine() {
        // Flattens the five tag lists into one stream and stops at the first selected tag; with no
        // tags at all, any() emits false.
        boolean hasSelection = Observable.just(
                        this.tagAdapter1.getTags(), this.tagAdapter2.getTags(),
                        this.tagAdapter3.getTags(), this.tagAdapter4.getTags(),
                        this.tagAdapter5.getTags())
                .flatMap(Observable::fromIterable)
                .any(FilterTagPage::isItemChecked)
                .blockingGet();
        // Pristine means that no tag in any group is selected.
        return !hasSelection;
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public List<List<TagFlowAdapter.Tag>> items() {
        // Returns the adapters' current tag lists in group order, so the selections made on screen
        // are included.
        return ObjectList5.of(
                this.tagAdapter1.getTags(),
                this.tagAdapter2.getTags(),
                this.tagAdapter3.getTags(),
                this.tagAdapter4.getTags(),
                this.tagAdapter5.getTags());
    }

    @Override
    public void fillModel(List<List<TagFlowAdapter.Tag>> tagGroupList) {
        // Needs at least five groups. With four, nothing changes and the empty adapters from
        // bindListeners stay in place; groups beyond the fifth are ignored.
        if (tagGroupList.size() < 5) {
            return;
        }
        this.tagAdapter1 = new TagFlowAdapter(tagGroupList.get(0));
        this.tagBinding.firstTagLayout.setAdapter(tagAdapter1);
        this.tagAdapter2 = new TagFlowAdapter(tagGroupList.get(1));
        this.tagBinding.secondTagLayout.setAdapter(tagAdapter2);
        this.tagAdapter3 = new TagFlowAdapter(tagGroupList.get(2));
        this.tagBinding.thirdTagLayout.setAdapter(tagAdapter3);
        this.tagAdapter4 = new TagFlowAdapter(tagGroupList.get(3));
        this.tagBinding.fourthTagLayout.setAdapter(tagAdapter4);
        this.tagAdapter5 = new TagFlowAdapter(tagGroupList.get(4));
        this.tagBinding.fifthTagLayout.setAdapter(tagAdapter5);
        // Syncs each checkbox with its new group once all adapters are set, so a group that
        // arrives fully selected shows a checked box.
        tagBinding.firstCheckBox.setChecked(tagAdapter1.isAllSelected());
        tagBinding.secondCheckBox.setChecked(tagAdapter2.isAllSelected());
        tagBinding.thirdCheckBox.setChecked(tagAdapter3.isAllSelected());
        tagBinding.fourthCheckBox.setChecked(tagAdapter4.isAllSelected());
        tagBinding.fifthCheckBox.setChecked(tagAdapter5.isAllSelected());
    }

    /**
     * 绑定标签分页的事件监听器。
     */
    public final void bindListeners() {
        // Placeholder adapters with no data keep the adapter fields non-null until fillModel
        // supplies real groups.
        this.tagAdapter1 = new TagFlowAdapter(null);
        this.tagAdapter2 = new TagFlowAdapter(null);
        this.tagAdapter3 = new TagFlowAdapter(null);
        this.tagAdapter4 = new TagFlowAdapter(null);
        this.tagAdapter5 = new TagFlowAdapter(null);
        this.tagBinding.firstCheckBox.setOnClickListener(this::onFirstBoxClicked);
        this.tagBinding.secondCheckBox.setOnClickListener(this::onSecondBoxClicked);
        this.tagBinding.thirdCheckBox.setOnClickListener(this::onThirdBoxClicked);
        this.tagBinding.fourthCheckBox.setOnClickListener(this::onFourthBoxClicked);
        this.tagBinding.fifthCheckBox.setOnClickListener(this::onFifthBoxClicked);
        this.tagBinding.firstTagLayout.setOnTagClickListener(this::onFirstTagClicked);
        this.tagBinding.secondTagLayout.setOnTagClickListener(this::onSecondTagClicked);
        this.tagBinding.thirdTagLayout.setOnTagClickListener(this::onThirdTagClicked);
        this.tagBinding.fourthTagLayout.setOnTagClickListener(this::onFourthTagClicked);
        this.tagBinding.fifthTagLayout.setOnTagClickListener(this::onFifthTagClicked);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before bindListeners, which reads tagBinding to attach its listeners.
        this.tagBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_spec_common, container, false);
        this.tagBinding.setLifecycleOwner(getViewLifecycleOwner());
        bindListeners();
        return this.tagBinding.getRoot();
    }
}
