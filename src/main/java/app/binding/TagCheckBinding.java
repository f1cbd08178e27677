/*
 * Binds a panel whose root is a QMUI round linear layout that holds a title text, a check box and
 * a tag flow layout. The root goes straight to TagPanelBinding as roundLayout instead of being
 * kept in a field of its own. A dirty flag marks a rebind as pending until executeBindings clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class TagCheckBinding extends TagPanelBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tagTitleText, 1);
        sViewIds.put(R.id.checkBox, 2);
        sViewIds.put(R.id.tagLayout, 3);
    }
    public long dirtyFlags = -1L;

    public TagCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in 0, then the title text, check box and tag layout in 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    public TagCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, fills roundLayout, and the title text from slot 1 goes last to match
        // TagPanelBinding's parameters.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root's tag is cleared through roundLayout, since that field holds the root.
        this.roundLayout.setTag(null);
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
