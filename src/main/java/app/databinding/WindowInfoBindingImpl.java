/*
 * Builds a WindowInfoBinding2 from an inflated item view. viewIdMap puts the eight text view ids
 * in slots 1 to 8, mapBindings fills a nine-slot array, and the array constructor casts each slot
 * into the base constructor, taking slot 0 as the rounded root layout. With no bound variables,
 * the only runtime state is dirtyFlags, guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class WindowInfoBindingImpl extends WindowInfoBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvWindowNumber, 1);
        viewIdMap.put(R.id.tvSeries, 2);
        viewIdMap.put(R.id.tvAreaInfo, 3);
        viewIdMap.put(R.id.tvFrameColor, 4);
        viewIdMap.put(R.id.tvGlassInfo, 5);
        viewIdMap.put(R.id.tvCount, 6);
        viewIdMap.put(R.id.tvUnitPrice, 7);
        viewIdMap.put(R.id.tvTotalPrice, 8);
    }

    /**
     * Starts at -1, so pending bindings are reported even before markDirty replaces it with 0x1.
     */
    public long dirtyFlags = -1L;
    public final QMUIRoundLinearLayout rootLayout;

    public WindowInfoBindingImpl(DataBindingComponent c, View root) {
        // 9 is the root slot plus the eight mapped ids.
        this(c, root, ViewDataBinding.mapBindings(c, root, 9, null, viewIdMap));
    }

    public WindowInfoBindingImpl(DataBindingComponent c, View root, Object[] ids) {
        // The base order is alphabetical, so tvAreaInfo (slot 3) is passed first and
        // tvWindowNumber (slot 1) last.
        super(c, root, 0, (TextView) ids[3], (TextView) ids[6], (TextView) ids[4],
                (TextView) ids[5], (TextView) ids[2], (TextView) ids[8], (TextView) ids[7],
                (TextView) ids[1]);
        rootLayout = (QMUIRoundLinearLayout) ids[0];
        rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field exists to report a change.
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
        // Leaves the views untouched and only marks that nothing is pending.
        synchronized (this) { dirtyFlags = 0x0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set. executeBindings() clears them, and markDirty sets them again.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
