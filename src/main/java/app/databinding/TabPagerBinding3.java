/*
 * Binds a tabbed layout. The table maps the top bar, tab strip and ViewPager to slots 1 to 3, and
 * the array constructor casts them into TabPagerBaseBinding2's fields and keeps the root
 * ConstraintLayout. markDirty() then leaves a rebind pending until executeBindings() runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class TabPagerBinding3 extends TabPagerBaseBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    static {
        viewIds.put(R.id.topBar, 1);
        viewIds.put(R.id.tab, 2);
        viewIds.put(R.id.viewPager, 3);
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the tab strip first, so slot 2 goes before slot 1 (the title bar)
        // and slot 3 (the pager). A view whose class does not match its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (SlidingTabLayout) bindings[2], (TitleBar) bindings[1], (ViewPager) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 1, so hasPendingBindings() returns true until executeBindings() sets it back to 0.
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Runs outside the lock so the monitor is not held while the rebind is scheduled.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Writing 0 is the only work done here; no view is updated.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
