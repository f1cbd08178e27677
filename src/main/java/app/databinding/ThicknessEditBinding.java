/*
 * Binds a thickness-edit layout. The table places the top bar, type label, thickness field, degree
 * row and degree field in slots 1 to 5, and the array constructor casts them into
 * ThicknessEditBaseBinding's fields and keeps the root LinearLayout. markDirty() marks a rebind as
 * pending until executeBindings() clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class ThicknessEditBinding extends ThicknessEditBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with all bits set; markDirty() in the constructor replaces the value with 1.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        viewIds.put(R.id.topBar, 1);
        viewIds.put(R.id.tvType, 2);
        viewIds.put(R.id.etThick, 3);
        viewIds.put(R.id.llDegree, 4);
        viewIds.put(R.id.etDegree, 5);
    }

    public ThicknessEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public ThicknessEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The degree field from slot 5 comes first and the thickness field from slot 3 second,
        // followed by the degree row (4), the title bar (1) and the type label (2), matching the
        // superclass's parameter order.
        super(bindingComponent, root, 0, (EditText) bindings[5], (EditText) bindings[3], (LinearLayout) bindings[4], (TitleBar) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Clears every flag under the same lock that hasPendingBindings() reads, so a reader never sees a half-written
     * long.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }
}
