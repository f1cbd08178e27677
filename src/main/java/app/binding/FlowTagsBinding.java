/*
 * Builds CheckRecyclerTagBinding's view fields for a scroll-view layout holding a check box, a tag
 * flow layout and a recycler view. The first constructor collects views by id into a four-slot
 * array, and the second casts those slots into the superclass. invalidateAll then marks one pass
 * pending, which executeBindings clears because nothing else is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FlowTagsBinding extends CheckRecyclerTagBinding {

    /**
     * Slots 1 to 3 plus root slot 0 give the array size of 4 used by the first constructor.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final ScrollView mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.checkBox, 1);
        sViewIds.put(R.id.tagFlowLayout, 2);
        sViewIds.put(R.id.recyclerView, 3);
    }

    public FlowTagsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    public FlowTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 3 (recyclerView) is passed
        // before slot 2 (tagFlowLayout).
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (RecyclerView) bindings[3]
                , (TagFlowLayout) bindings[2]
        );
        this.mRootView = (ScrollView) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
