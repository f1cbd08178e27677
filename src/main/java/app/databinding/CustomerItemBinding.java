/*
 * Binds a list item layout whose rounded linear-layout root holds a check box and four text views
 * (name, phone, type, remark); it carries no data expressions. mapBindings fills a six-slot array
 * from the tree. The constructor hands slots 1 to 5 to the base class, keeps slot 0 as rootLayout
 * and then marks everything dirty. mDirtyFlags stays non-zero until executeBindings runs, so
 * hasPendingBindings reports true from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class CustomerItemBinding extends CheckTextBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.checkBox, 1);
        viewIdIndex.put(R.id.tvName, 2);
        viewIdIndex.put(R.id.tvPhone, 3);
        viewIdIndex.put(R.id.tvType, 4);
        viewIdIndex.put(R.id.tvRemark, 5);
    }
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public CustomerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, then checkBox, tvName, tvPhone, tvType and tvRemark at 1 to 5,
        // as listed in viewIdIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }
    public CustomerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters (first, fourth, second, third): tvName, tvType,
        // tvPhone, tvRemark. These TextViews share a type, so a swap here would still compile and
        // bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then records this binding on the root view
        // so the binding can be looked up from that view.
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
