/*
 * Binds a ScrollView root that holds five groups, each with a round layout, a check box and a tag
 * flow layout. mapBindings fills a sixteen-slot array from the id table, and the constructor
 * regroups the slots by view type for FiveCheckTagBinding. The ScrollView is kept separately as
 * rootScroll. A dirty flag set during construction stays up until executeBindings, which binds no
 * variables and only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class ScrollCheckTagBinding extends FiveCheckTagBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        // Ids are numbered group by group as round layout, check box, tag layout, so group n takes
        // slots 3n-2, 3n-1 and 3n; for example, group 4 takes slots 10, 11 and 12.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.firstRoundLayout, 1);
        sViewIds.put(R.id.firstCheckBox, 2);
        sViewIds.put(R.id.firstTagLayout, 3);
        sViewIds.put(R.id.secondRoundLayout, 4);
        sViewIds.put(R.id.secondCheckBox, 5);
        sViewIds.put(R.id.secondTagLayout, 6);
        sViewIds.put(R.id.thirdRoundLayout, 7);
        sViewIds.put(R.id.thirdCheckBox, 8);
        sViewIds.put(R.id.thirdTagLayout, 9);
        sViewIds.put(R.id.fourthRoundLayout, 10);
        sViewIds.put(R.id.fourthCheckBox, 11);
        sViewIds.put(R.id.fourthTagLayout, 12);
        sViewIds.put(R.id.fifthRoundLayout, 13);
        sViewIds.put(R.id.fifthCheckBox, 14);
        sViewIds.put(R.id.fifthTagLayout, 15);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.ScrollView rootScroll;

    public ScrollCheckTagBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: five groups of three views, plus the ScrollView root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIds));
    }

    public ScrollCheckTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // FiveCheckTagBinding groups its parameters by kind, so this call first reads slot 3n-1
        // for every check box (2, 5, 8, 11, 14), then slot 3n-2 for the round layouts, then slot
        // 3n for the tag layouts.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[10]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[13]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[6]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[12]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[15]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag after mapping; setRootTag links the binding to the root view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }
}
