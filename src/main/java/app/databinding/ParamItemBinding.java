/*
 * Binds a layout with two name texts and two parameter rows with counts to OutputItemBaseBinding.
 * The id table gives six views slots 1 to 6 of a seven-slot array filled by mapBindings. The
 * second constructor casts them in the base's parameter order, and the flag methods record only
 * whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class ParamItemBinding extends OutputItemBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvOtherName, 2);
        sViewsWithIds.put(R.id.llParam1, 3);
        sViewsWithIds.put(R.id.tvCount1, 4);
        sViewsWithIds.put(R.id.llParam2, 5);
        sViewsWithIds.put(R.id.tvCount2, 6);
    }
    // views
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

    public ParamItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public ParamItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // The order is llParam1 (3), llParam2 (5), tvCount1 (4), tvCount2 (6), tvName (1),
        // tvOtherName (2), so the two rows and their counts come before the names.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2]);
        // The root is a round linear layout rather than a plain one, so slot 0 must hold that type
        // or the cast throws ClassCastException. Its tag is then cleared and the binding is
        // recorded on root.
        this.rootLayout = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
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
