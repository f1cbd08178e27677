/*
 * Maps tvName, tvInfo and imageView4 to slots 1 to 3 of a four-slot array, casts them into the
 * base constructor, and takes slot 0 as the rounded root layout. It binds no variables, so its
 * only state is dirtyFlags. The flags are set at construction, cleared by executeBindings and read
 * by hasPendingBindings, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class ItemInfoBindingImpl extends ItemInfoBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvName, 1);
        viewIdMap.put(R.id.tvInfo, 2);
        viewIdMap.put(R.id.imageView4, 3);
    }

    public long dirtyFlags = -1L;
    public final QMUIRoundLinearLayout rootLayout;

    public ItemInfoBindingImpl(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 4, null, viewIdMap));
    }

    public ItemInfoBindingImpl(DataBindingComponent c, View root, Object[] ids) {
        // The base order is imageView4, tvInfo, tvName, so the slots are passed as 3, 2, 1.
        super(c, root, 0, (ImageView) ids[3], (TextView) ids[2], (TextView) ids[1]);
        rootLayout = (QMUIRoundLinearLayout) ids[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind only after every field is set.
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
