/*
 * Links a layout with a title bar, a sliding tab strip and a ViewPager to TabPagerBinding2.
 * mapBindings collects the root and three mapped views into a four-slot array, the second
 * constructor casts them into the base, and the flag methods only track a pending rebind.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class TabPagerLayoutBinding extends TabPagerBinding2 {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TabPagerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public TabPagerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The base order is tab strip, title bar, pager, so the slots are passed as 2, 1, 3. Each
        // has its own type, so a wrong slot fails the cast at run time.
        super(bindingComponent, root, 0,
                (com.flyco.tablayout.SlidingTabLayout) bindings[2],
                (com.veldator.design.base.ui.view.TitleBar) bindings[1],
                (androidx.viewpager.widget.ViewPager) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called from the constructor, it leaves a pending rebind that executeBindings then clears.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
