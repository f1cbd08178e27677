/*
 * Binds a confirm dialog layout to the view fields of ItemBaseBinding, with no data expressions
 * bound. The layout is a constraint layout holding a close icon, a title, a button row, and
 * confirm and cancel buttons. The constructor gets a six-slot array from mapBindings, passes slots
 * 1 to 5 to the base and keeps slot 0 as rootLayout3. It then calls invalidateAll so that a rebind
 * is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class DialogConfirmBinding extends ItemBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.btnClose, 1);
        viewIdIndex.put(R.id.tvTitle, 2);
        viewIdIndex.put(R.id.linearLayout5, 3);
        viewIdIndex.put(R.id.btnConfirm, 4);
        viewIdIndex.put(R.id.btnCancel, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public long mDirtyFlags = -1L;

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }
    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in alphabetical order of their layout ids (btnCancel, btnClose,
        // btnConfirm, linearLayout5, tvTitle), so slot 5 comes first. A cast throws
        // ClassCastException at construction if the view in the layout has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
