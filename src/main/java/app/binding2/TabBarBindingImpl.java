/*
 * Binds a tab bar layout. mapBindings places the content container and the tab layout in slots 1
 * and 2 of a three-slot array, and the constructor passes them to the base class and keeps the
 * root from slot 0. invalidateAll then leaves a rebind pending. That rebind only clears the dirty
 * flags, because the layout has no expressions.
 */
package app.binding2;

import android.view.View;

import com.veldator.design.R;
public class TabBarBindingImpl extends TabBarBinding  {

    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabContainer, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Pending-binding flags, cleared when the bindings are executed
    public long mDirtyFlags = -1L;

    public TabBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, tabContainer at 1 and tabLayout at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public TabBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id tabContainer becomes the contentLayout field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.flyco.tablayout.CommonTabLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags from -1 to 0x1 and requests a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No binding expressions; only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

}
