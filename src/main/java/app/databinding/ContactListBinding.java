/*
 * Binds the contact list layout, which has no data expressions, to the view fields of
 * ContactListBaseBinding. mapBindings walks the inflated tree into a nine-slot array, placing each
 * view whose id appears in viewIdIndex at that slot and the root at slot 0. The constructor casts
 * the slots into the base fields and the rootLayout field. mDirtyFlags then records whether a
 * rebind is pending: invalidateAll sets it and requests one, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class ContactListBinding extends ContactListBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.topBar, 1);
        viewIdIndex.put(R.id.tvName, 2);
        viewIdIndex.put(R.id.llPhone, 3);
        viewIdIndex.put(R.id.tvPhone, 4);
        viewIdIndex.put(R.id.tvAddress, 5);
        viewIdIndex.put(R.id.searchBar, 6);
        viewIdIndex.put(R.id.tab, 7);
        viewIdIndex.put(R.id.viewPager, 8);
    }
    public final android.widget.LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ContactListBinding(DataBindingComponent bindingComponent, View root) {
        // The count is 9 because the eight indexed ids take slots 1 to 8 and the root takes slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdIndex));
    }
    public ContactListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not the slot order. For example,
        // slot 3, llPhone, becomes phoneLayout, and slot 1, topBar, becomes topBar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.veldator.design.base.ui.view.SearchBar) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[7]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
