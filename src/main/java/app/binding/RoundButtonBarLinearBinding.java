/*
 * Binds a LinearLayout root that holds a title bar, a button container and two round buttons.
 * mapBindings fills a five-slot array from the id table, and the constructor passes the slots to
 * RoundButtonBarBinding in its own parameter order. A dirty flag set during construction marks a
 * rebind as pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class RoundButtonBarLinearBinding extends RoundButtonBarBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        // Slots follow the ids: title bar 1, container 2, positive 3, negative 4. The root takes
        // slot 0.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.buttonContainer, 2);
        sViewIds.put(R.id.positiveButton, 3);
        sViewIds.put(R.id.negativeButton, 4);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public RoundButtonBarLinearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    public RoundButtonBarLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reverses that order, passing slot 4 (negative) first and slot 1 (title
        // bar) last.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and asks the base class to schedule executeBindings, which in this class
     * only resets the flag.
     */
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
