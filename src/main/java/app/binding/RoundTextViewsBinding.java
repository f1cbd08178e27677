/*
 * Fills TextViewsBinding from a rounded linear-layout root. Five text-view ids map to slots 1 to
 * 5, mapBindings collects them beside the root in slot 0, and the second constructor casts each
 * slot into the superclass. With nothing bound, the dirty flag just records that the pass
 * requested by invalidateAll has not yet run through executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class RoundTextViewsBinding extends TextViewsBinding {

    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final QMUIRoundLinearLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.phoneText, 1);
        sViewIds.put(R.id.valueText, 2);
        sViewIds.put(R.id.addressText, 3);
        sViewIds.put(R.id.nameText, 4);
        sViewIds.put(R.id.labelText, 5);
    }

    public RoundTextViewsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    public RoundTextViewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapping by slot: 4 (nameText) to nameText, 2 (valueText) to valueText, 5 (labelText) to
        // labelText, 1 (phoneText) to hintText, 3 (addressText) to statusText.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mRootView = (QMUIRoundLinearLayout) bindings[0];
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
            // True from construction until the first executeBindings, and again after any later
            // invalidateAll.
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
