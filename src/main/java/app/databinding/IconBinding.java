/*
 * Binds a two-slot layout: a root ConstraintLayout at index 0 and one ImageView at index 1, looked
 * up by id. The array constructor passes the ImageView to IconBaseBinding, clears the root's tag,
 * attaches the binding to the root and marks it dirty. From then on, markDirty, executeBindings
 * and hasPendingBindings toggle dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class IconBinding extends IconBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public IconBinding(DataBindingComponent bindingComp, View root) {
        // Size 2 is one past the single mapped index, 1.
        this(bindingComp, root, mapBindings(bindingComp, root, 2,
                null, viewIndexById));
    }

    public IconBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        super(bindingComp, root, 0, (ImageView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1, so hasPendingBindings() is true until executeBindings() clears it.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.ivIcon, 1);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
