/*
 * Maps a ConstraintLayout-rooted layout onto EditRadioBinding. The id table gives eight views
 * slots 1 to 8, mapBindings gathers them with the root into a nine-slot array, and the second
 * constructor casts each slot into the base fields. The other methods keep a dirty flag that is
 * raised on construction and cleared by executeBindings, with no data to bind.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class EditRadioLayoutBinding extends EditRadioBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.linearLayout4, 2);
        sViewsWithIds.put(R.id.etMinArea, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.rbConnerSingle, 5);
        sViewsWithIds.put(R.id.rbConnerDouble, 6);
        sViewsWithIds.put(R.id.rbOddReal, 7);
        sViewsWithIds.put(R.id.rbOddMax, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EditRadioLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public EditRadioLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // Slot order follows the base parameters, not the table: editText is slot 3 (etMinArea),
        // label is slot 4 (textView3), connerDoubleRadio is slot 6 (rbConnerDouble) and
        // connerSingleRadio is slot 5 (rbConnerSingle).
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[3],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.RadioButton) bindings[6],
                (android.widget.RadioButton) bindings[5],
                (android.widget.RadioButton) bindings[8],
                (android.widget.RadioButton) bindings[7],
                (android.widget.TextView) bindings[4],
                (com.veldator.design.base.ui.view.TitleBar) bindings[1]);
        // Slot 0 is the root. Clearing its tag and calling setRootTag attaches this binding to
        // root so it can be retrieved from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // No observed fields exist, so every change returns false and causes no rebind.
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
