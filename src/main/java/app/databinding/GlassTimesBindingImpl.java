/*
 * Builds a binding for the layout holding topBar, container and tvGlassTimes. It maps their ids
 * into a four-slot array and passes them to HeaderBindingBase. It keeps its own dirtyFlags, which
 * start at -1, are set to 0x1 by markDirty during construction, and are cleared by
 * executeBindings. hasPendingBindings therefore stays true until the first rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class GlassTimesBindingImpl extends HeaderBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.topBar, 1);
        // container takes slot 2, which the constructor passes first, cast to LinearLayout.
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.tvGlassTimes, 3);
    }

    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public GlassTimesBindingImpl(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 4, null, viewIdMap));
    }

    public GlassTimesBindingImpl(DataBindingComponent c, View root, Object[] ids) {
        // The super arguments come from slots 2, 1 and 3 in that order, not in slot order.
        super(c, root, 0, (LinearLayout) ids[2], (TitleBar) ids[1], (TextView) ids[3]);
        // Slot 0 is the root, and the cast fails unless it is a ConstraintLayout.
        rootLayout = (ConstraintLayout) ids[0];
        rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Flags the bindings as dirty and schedules a rebind.
    public void markDirty() {
        synchronized (this) { dirtyFlags = 0x1L; }
        requestRebind();
    }

    // No variables are bound, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) { dirtyFlags = 0x0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
