/*
 * Attaches a layout with a title bar, a SignView and a row holding confirm and clear buttons to
 * SignBaseBinding. The id table maps five views into a six-slot array built by mapBindings, and
 * the second constructor casts them into the base. Beyond that, nothing is bound except a
 * pending-rebind flag.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class SignBinding extends SignBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.signView, 2);
        sViewsWithIds.put(R.id.linearLayout6, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
        sViewsWithIds.put(R.id.btnClear, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SignBinding(androidx.databinding.DataBindingComponent bindingComponent,
                       View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public SignBinding(androidx.databinding.DataBindingComponent bindingComponent,
                       View root, Object[] bindings) {
        // The base takes the clear button (slot 5) before the confirm button (slot 4). Both are
        // Buttons, so swapping these slots would compile and swap the two buttons' fields.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[5],
                (android.widget.Button) bindings[4],
                (android.widget.LinearLayout) bindings[3],
                (com.veldator.design.ui.view.SignView) bindings[2],
                (com.veldator.design.base.ui.view.TitleBar) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 and requests a rebind; executeBindings later clears them without
     * touching any view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
