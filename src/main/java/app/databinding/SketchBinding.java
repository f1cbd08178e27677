/*
 * Binds a sketch layout whose root is a ConstraintLayout. The ImageView and RecyclerView IDs map
 * to slots 1 and 2. The constructor fetches them with mapBindings, passes them to
 * ImageRecyclerBinding, and keeps the root from slot 0. After construction only mDirtyFlags
 * changes: invalidateAll() sets it, and executeBindings() clears it without writing to either
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class SketchBinding extends ImageRecyclerBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.ivSketch, 1);
                viewIds.put(R.id.recycler, 2);
            }

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public SketchBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 3: two mapped IDs plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    public SketchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivSketch comes from slot 1 and recycler from slot 2, in the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules a rebind once the fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 makes hasPendingBindings() return false until invalidateAll() sets the flag again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // Pending as long as the dirty flags are set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout observes no fields.
    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int propertyId) {
        return false;
    }
}
