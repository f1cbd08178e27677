/*
 * Binds a tag item with a single mapped view. The TextView at slot 1 and the root LinearLayout at
 * slot 0 both go to ContainerTextBinding. The root is reached afterwards through the inherited
 * container field rather than a field of this class. invalidateAll() sets the dirty flag and
 * executeBindings() clears it, and no view is written after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class TagItemBinding extends ContainerTextBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.tvTag, 1);
            }

    public long mDirtyFlags = -1L;

    public TagItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 2: the root at slot 0 and the tag TextView at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    public TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout is passed to the superclass as an ordinary argument, so the
        // container field holds it.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // container was assigned by the superclass from bindings[0]. This clears the root's tag so
        // that setRootTag can attach this binding to the root.
        this.container.setTag(null);
        setRootTag(root);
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
