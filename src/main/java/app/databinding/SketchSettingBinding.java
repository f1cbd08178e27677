/*
 * Binds a ScrollView-rooted layout with six radio buttons, one switch and no expressions.
 * mapBindings fills an eight-slot array from sViewsWithIds, and the long constructor passes the
 * slots to ModeSettingBinding in that class's parameter order. It keeps the root in mboundView0
 * and finishes by invalidating, so a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class SketchSettingBinding extends ModeSettingBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbFourfold, 1);
        sViewsWithIds.put(R.id.rbSingle, 2);
        sViewsWithIds.put(R.id.swShowSketch, 3);
        sViewsWithIds.put(R.id.rbZero, 4);
        sViewsWithIds.put(R.id.rbOne, 5);
        sViewsWithIds.put(R.id.rbTwo, 6);
        sViewsWithIds.put(R.id.rbThree, 7);
    }

    public long mDirtyFlags = -1L;
    public final ScrollView mboundView0;

    public SketchSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public SketchSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order and is alphabetical by id name:
        // rbFourfold (1), rbOne (5), rbSingle (2), rbThree (7), rbTwo (6), rbZero (4), then the
        // swShowSketch switch (3).
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (Switch) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the one flag bit and calling requestRebind queues executeBindings; with no
     * expressions, that call only resets the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
