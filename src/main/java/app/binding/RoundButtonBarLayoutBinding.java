/*
 * Fills RoundButtonBarBinding2 from a linear-layout root. The id table puts the title bar, button
 * bar and both rounded buttons in slots 1 to 4, mapBindings gathers them beside the root in slot
 * 0, and the second constructor casts each slot into the superclass. A single dirty bit marks that
 * the initial pass is pending, and with no variables executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RoundButtonBarLayoutBinding extends RoundButtonBarBinding2 {

    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.buttonBar, 2);
        sViewIds.put(R.id.secondaryButton, 3);
        sViewIds.put(R.id.primaryButton, 4);
    }

    public RoundButtonBarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    public RoundButtonBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (primaryButton) is passed before slot 3 (secondaryButton) because arguments
        // follow the superclass parameter order.
        super(bindingComponent, root, 0
                , (QMUIRoundButton) bindings[4]
                , (QMUIRoundButton) bindings[3]
                , (LinearLayout) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.mRootView = (LinearLayout) bindings[0];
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
