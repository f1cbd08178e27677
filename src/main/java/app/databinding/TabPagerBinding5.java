/*
 * Binds a four-slot layout: the root ConstraintLayout at index 0, then a TitleBar, a
 * SlidingTabLayout and a ViewPager at 1 to 3 by id. The two-argument constructor runs mapBindings
 * and hands the array to the array constructor. That constructor passes the views to
 * TabPagerBaseBinding3, clears the root's tag, attaches the binding to the root and marks it
 * dirty. markDirty, executeBindings and hasPendingBindings share dirtyFlags under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class TabPagerBinding5 extends TabPagerBaseBinding3 {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public TabPagerBinding5(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, mapBindings(bindingComp, root, 4,
                null, viewIndexById));
    }

    public TabPagerBinding5(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Slot 2 goes first because the superclass takes the tab layout before the title bar; slot
        // 3 stays last.
        super(bindingComp, root, 0, (SlidingTabLayout) bindings[2], (TitleBar) bindings[1],
                (ViewPager) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1; either way hasPendingBindings() returns true until executeBindings() runs.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.topBar, 1);
        viewIndexById.put(R.id.tab, 2);
        viewIndexById.put(R.id.viewPager, 3);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock covers only the flag write.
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
